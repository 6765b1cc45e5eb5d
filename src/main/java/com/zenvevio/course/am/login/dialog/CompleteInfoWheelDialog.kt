/*
 * Shows a bottom-anchored wheel picker over a list of strings and returns the chosen index and
 * text to a listener. The caller sets datas, then intSelect, title and listener before showing it.
 * The view then builds the wheel from those fields. Wheel scrolls keep intSelect and stringSelect
 * current. The OK button reports them, while the close button only reports a cancel.
 */
package com.zenvevio.course.am.login.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.zenvevio.course.am.R
import com.zenvevio.course.am.base.BaseDialogFragment
import com.zenvevio.course.am.base.BasePresenter
import com.zenvevio.course.am.widget.citypicker.WheelRecyclerView
import android.widget.TextView

class CompleteInfoWheelDialog : BaseDialogFragment<BasePresenter<*>>() {
    override fun getLayoutId(): Int = R.layout.fragment_complete_info_wheel

    var datas: List<String>? = null
    var intSelect: Int = 0
        set(value) {
            datas?.let { stringSelect = it[value] }
            field = value
        }
    var stringSelect: String = ""
    var title: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.Dialog_FullScreen)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val wheel = view.findViewById<WheelRecyclerView>(R.id.wheel)
        val tv_title = view.findViewById<TextView>(com.dorlario.zml.R.id.tv_title)
        val tv_close = view.findViewById<TextView>(R.id.tv_close)
        val tv_ok = view.findViewById<TextView>(R.id.tv_ok)
        // Without data, the wheel is left empty and has no listener, so OK returns whatever
        // intSelect and stringSelect already hold.
        datas?.let {
            wheel?.setData(it)
            wheel?.setSelect(intSelect)
            wheel?.setOnSelectListener(object : WheelRecyclerView.OnSelectListener {
                override fun onSelect(index: Int, s: String) {
                    // This goes through the setter, which looks the text up again. The next line
                    // then overwrites it with the wheel's own string.
                    intSelect = index
                    stringSelect = s
                }

            })
        }
        tv_title.text = title
        tv_close.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }
        tv_ok.setOnClickListener {
            // The dialog closes before the listener is told, and the listener receives the last
            // selection the wheel reported.
            dismiss()
            listener?.onOk(intSelect, stringSelect)
        }
    }

    var listener: WheelDialogListeneer? = null

    companion object {
        const val TAG = "CompleteInfoWheelDialog"
    }

    interface WheelDialogListeneer {
        fun onCancel()
        fun onOk(postiong: Int, s: String)
    }
}
