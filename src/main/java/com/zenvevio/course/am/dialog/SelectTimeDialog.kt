/*
 * Shows a full-screen, dimmed dialog fragment with a left wheel and a right wheel, each filled
 * from a list in the arguments, and returns the two chosen strings through confirmAction. The
 * current values live in leftTime and rightTime. Each is set to its list's first item when its
 * wheel is filled, and the wheel's select listener replaces it after that. Confirm calls
 * confirmAction with both values and then dismisses, while cancel only dismisses.
 */
package com.zenvevio.course.am.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.zenvevio.course.am.R
import com.zenvevio.course.am.base.BaseDialogFragment
import com.zenvevio.course.am.base.BasePresenter
import com.zenvevio.course.am.widget.citypicker.WheelRecyclerView

class SelectTimeDialog : BaseDialogFragment<BasePresenter<*>>() {

    companion object {
        const val TAG = "SelectTimeDialog"
        const val ARG_TIME_LEFT = "arg_time_left"
        const val ARG_TIME_RIGHT = "arg_time_right"
        const val ARG_DEFAULT_GRADE = "arg_default_grades"
        fun newInstance(timeLeft: List<String>, timeRight: List<String>): SelectTimeDialog {
            val dialog = SelectTimeDialog()
            val bundle = Bundle()
            bundle.putStringArrayList(ARG_TIME_LEFT, ArrayList(timeLeft))
            bundle.putStringArrayList(ARG_TIME_RIGHT, ArrayList(timeRight))
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * This receives the left value and then the right value. If a list argument is missing, its
     * value stays an empty string.
     */
    var confirmAction: ((leftValue: String, rightValue: String) -> Unit)? = null
    private var leftTime = ""
    private var rightTime = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.5f)
            setCanceledKeyBack(true)
            setCanceledOnTouchOutside(true)
        }
        arguments?.run {
            getStringArrayList(ARG_TIME_LEFT)?.let {
                requireView().findViewById<WheelRecyclerView>(R.id.rv_left_time).setData(it)
                // it[0] requires a non-empty list. Because the wheel is then set to index 0, the
                // stored value matches the item on display before the user scrolls.
                leftTime = it[0]
                requireView().findViewById<WheelRecyclerView>(R.id.rv_left_time).setSelect(0)
                requireView().findViewById<WheelRecyclerView>(R.id.rv_left_time).setOnSelectListener { id, text ->
                    text?.let {
                        // Null text from the left wheel keeps the last left value.
                        leftTime = text
                    }
                }
            }
        }
        arguments?.run {
            getStringArrayList(ARG_TIME_RIGHT)?.let {
                requireView().findViewById<WheelRecyclerView>(R.id.rv_right_time).setData(it)
                // The same rule applies to the right wheel: the list must be non-empty, and the
                // value starts at index 0 to match the wheel.
                rightTime = it[0]
                requireView().findViewById<WheelRecyclerView>(R.id.rv_right_time).setSelect(0)
                requireView().findViewById<WheelRecyclerView>(R.id.rv_right_time).setOnSelectListener { id, text ->
                    text?.let {
                        // Null text from the right wheel keeps the last right value.
                        rightTime = text
                    }
                }
            }
        }
        requireView().findViewById<TextView>(R.id.confirmTV).setOnClickListener {
            // Both values are read at click time, so the caller gets the latest wheel selections,
            // and the callback fires before the dialog closes.
            confirmAction?.invoke(leftTime, rightTime)
            dismissAllowingStateLoss()
        }
        requireView().findViewById<TextView>(R.id.cancelTV).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_select_time
    }
}
