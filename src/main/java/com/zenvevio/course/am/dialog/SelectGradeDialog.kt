/*
 * Shows a full-screen, dimmed dialog fragment with a wheel of grade names and hands the chosen
 * grade to confirmAction. newInstance stores the list and the default grade in the arguments.
 * onActivityCreated reads them back, fills the wheel, preselects the default, and keeps the
 * current choice in a local variable that the listeners capture. Confirm passes that value to
 * confirmAction, logs an event and dismisses. Cancel logs a different event and dismisses without
 * calling back.
 */
package com.zenvevio.course.am.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.zenvevio.course.am.R
import com.zenvevio.course.am.application.AgentUserStatus
import com.zenvevio.course.am.base.BaseDialogFragment
import com.zenvevio.course.am.base.BasePresenter
import com.zenvevio.course.am.widget.citypicker.WheelRecyclerView

class SelectGradeDialog : BaseDialogFragment<BasePresenter<*>>() {

    companion object {
        const val TAG = "SelectGradeDialog"
        const val ARG_GRADES = "arg_grades"
        const val ARG_DEFAULT_GRADE = "arg_default_grades"
        fun newInstance(grades: List<String>, defaultGrade: String?): SelectGradeDialog {
            val dialog = SelectGradeDialog()
            val bundle = Bundle()
            bundle.putStringArrayList(ARG_GRADES, ArrayList(grades))
            // A null default is stored as an empty string, which indexOf will not find unless the
            // list contains one.
            bundle.putString(ARG_DEFAULT_GRADE, defaultGrade?:"")
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * The caller sets this after newInstance. It is a plain field and is not part of the
     * arguments.
     */
    var confirmAction: ((selectGrade: String) -> Unit)? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.5f)
            setCanceledKeyBack(true)
            setCanceledOnTouchOutside(true)
        }
        // The value starts as the default grade and is replaced by the item the wheel shows when
        // the list has one.
        var selectGrade = arguments?.getString(ARG_DEFAULT_GRADE)?:""
        arguments?.run {
            getStringArrayList(ARG_GRADES)?.let {
                requireView().findViewById<WheelRecyclerView>(R.id.gradeRV).setData(it)
                val defaultGrade = arguments?.getString(ARG_DEFAULT_GRADE)
                // indexOf returns -1 for a default that is not in the list, and the wheel then
                // falls back to index 0. For example, grades [A, B, C] with default "B" select
                // index 1, and default "" selects index 0.
                val selectIndex = it.indexOf(defaultGrade)
                requireView().findViewById<WheelRecyclerView>(R.id.gradeRV).setSelect(if(selectIndex!=-1) selectIndex else 0)
                // The isNotEmpty guard is needed because an empty list has no index 0; in that
                // case selectGrade keeps the default string.
                if (it.isNotEmpty()) selectGrade = it[if(selectIndex!=-1) selectIndex else 0]
                requireView().findViewById<WheelRecyclerView>(R.id.gradeRV).setOnSelectListener { id, text ->
                    text?.let {
                        // Null text from the wheel is ignored, so the previous choice stays in
                        // place.
                        selectGrade = text
                    }
                }
            }
        }
        requireView().findViewById<TextView>(R.id.confirmTV).setOnClickListener {
            // The callback runs before dismiss and receives whatever selectGrade held last.
            confirmAction?.invoke(selectGrade)
            AgentUserStatus.onUserPayEvent("0_ydbmtk_xzstnjfc_qd")
            dismissAllowingStateLoss()
        }
        requireView().findViewById<TextView>(R.id.cancelTV).setOnClickListener {
            AgentUserStatus.onUserPayEvent("0_ydbmtk_xzstnjfc_qx")
            dismissAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_select_drade
    }
}
