/*
 * Collects a trial-lesson booking (grade, subject, and optionally a time and a teacher style) from
 * the InviteBean in the fragment arguments, then passes the choices as a map to bookingAction.
 * newInstance stores the arguments, and onActivityCreated sizes the window, fills the grade and
 * subject from the bean and wires each row to a picker dialog. Each picker's confirmAction writes
 * one of the select fields, and the book button reads those fields. The subject tags are rebuilt
 * whenever the grade changes, and the back icon asks for confirmation before closing.
 */
package com.zenvevio.course.am.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyvozo.lib.basic.utils.ScreenUtils
import com.cyvozo.lib.basic.utils.ToastUtil
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog
import com.cyvozo.lib.basic.widgets.tagwidget.Tag
import com.cyvozo.lib.basic.widgets.tagwidget.TagLayoutConfig
import com.cyvozo.lib.basic.widgets.tagwidget.TagLayoutView
import com.zenvevio.course.am.R
import com.zenvevio.course.am.application.AgentUserStatus
import com.zenvevio.course.am.base.BaseDialogFragment
import com.zenvevio.course.am.base.BasePresenter
import com.zenvevio.course.am.homepage.bean.InviteBean
import com.zenvevio.course.am.login.presenter.ResourcePresenter

class BookingTryLessonDialog : BaseDialogFragment<BasePresenter<*>>() {

    /**
     * Null when arguments or the key are missing; then the whole setup block below is skipped,
     * selectGrade stays null and the book button only shows the select_grade toast.
     */
    private val inviteBean: InviteBean? by lazy {
        arguments?.getSerializable(ARG_INVITE_BEAN) as InviteBean?
    }

    /**
     * Shared state: picker callbacks and tag clicks write these fields, and the book button reads
     * them when building the request.
     */
    var selectGrade: String? = null
    var selectSubject: String? = null
    var selectDayTime: String? = null
    var selectWeekTime: String? = null
    var selectTeacherStyle: String? = null

    /**
     * Must be set by the caller before the book button is pressed; if it is null, no map is sent
     * but the dialog still dismisses.
     */
    var bookingAction: ((HashMap<String, Any>) -> Unit)? = null

    /**
     * Built lazily because it needs the fragment's context, which exists by the time init first
     * reads it in onActivityCreated.
     */
    private val tagConfig: TagLayoutConfig by lazy {
        TagLayoutConfig(context).apply {
            showModel = TagLayoutConfig.ShowModel.ROUNDED_RECTANGLE
            textColor = 0xFF333333.toInt()
            borderColor = 0xFFE3E3E3.toInt()
            backgroundColor = 0xFFFFFFFF.toInt()
            checkedBorderColor = 0xFFF32735.toInt()
            checkedTextColor = 0xFFF32735.toInt()
            checkedBackgroundColor = 0xFFFFEFF0.toInt()
            horizontalSpacing = ScreenUtils.dp2px(15f)
            verticalSpacing = ScreenUtils.dp2px(14f)
            // Two tags per row
            widthHeightStrategy = object : TagLayoutConfig.WidthHeightStrategy {
                // Subtracts one horizontal gap before halving; e.g. itemMaxWidth 700 px at density
                // 2 gives (700 - 30) / 2 = 335 px per tag.
                override fun getWidth(tag: Tag<*>?, itemMaxWidth: Int): Int {
                    return (itemMaxWidth - ScreenUtils.dp2px(15f)) / 2
                }

                override fun getHeight(tag: Tag<*>?, itemMaxHeight: Int): Int {
                    return ScreenUtils.dp2px(36f)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_booking_try_lesson
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Stretches the window to full screen with a transparent background so the layout draws
        // its own panel over a half-strength dim.
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.5f)
            setCanceledKeyBack(true)
        }

        inviteBean?.let { inviteBean ->
            selectGrade = inviteBean.grade

            // Prefers the bean's subject and falls back to the subject argument only when it is
            // null; the grade block below then reassigns selectSubject.
            selectSubject = inviteBean.subject.let {
                it
            } ?: arguments?.getString(ARG_SUBJECT)
            // The tag view must be initialised with the config and listener before showTags is
            // called on it; tapping a tag makes its text the selected subject.
            requireView().findViewById<TagLayoutView>(R.id.subject_tag_layout)
                    .init(tagConfig, object : TagLayoutView.OnTagClickListener<String> {
                        override fun onMaxChoiceNum() {
                        }

                        override fun onTagClick(view: View?, tag: Tag<String>) {
                            selectSubject = tag.text
                        }
                    })


            (requireView().findViewById<TextView>(R.id.gradeSelectTV)).run {
                text = inviteBean.grade
                // Keeps only the gradeSubject entries whose grade matches the bean's grade; only
                // the first match's subject list is used.
                val gradeSubject = inviteBean.gradeSubject
                var subjectList = ArrayList<InviteBean.GradeSubjectBean>()
                for (gradeSubjectBean in gradeSubject) {
                    if (gradeSubjectBean.grade == inviteBean.grade) {
                        subjectList.add(gradeSubjectBean)
                    }
                }
                if (subjectList.isNotEmpty() && subjectList[0].subject.isNotEmpty()) {
                    // Shortest subject name first
                    var subjects = subjectList[0].subject
                    if (subjects.size > 1) {
                        // sortBy sorts the bean's own list in place and is stable, so ["Physics",
                        // "Math", "English"] becomes ["Math", "Physics", "English"], and Math
                        // becomes the preselected default.
                        subjects.sortBy {
                            it.length
                        }
                    }
                    selectSubject = subjects[0]
                    requireView().findViewById<TagLayoutView>(R.id.subject_tag_layout).showTags(getTagList(subjects, selectSubject))
                    // When the grade has no subjects, the tag area is hidden and selectSubject is
                    // null, so booking stops at the select_subject toast.
                    requireView().findViewById<LinearLayout>(R.id.subject_tag_layout).visibility = View.VISIBLE
                } else {
                    selectSubject = null
                    requireView().findViewById<LinearLayout>(R.id.subject_tag_layout).visibility = View.GONE
                }


                // Offers every grade in gradeSubject order (duplicates kept) and passes the
                // current selectGrade so the picker can mark it.
                requireView().findViewById<RelativeLayout>(R.id.gradeSelectRL).setOnClickListener {
                    var stringList = arrayListOf<String>()
                    for (gradeSubjectBean in gradeSubject) {
                        stringList.add(gradeSubjectBean.grade)
                    }

                    childFragmentManager?.run {
                        val dialog = SelectGradeDialog.newInstance(stringList, selectGrade)
                        dialog.confirmAction = {
                            if (isShowing()) {
                                selectGrade = it
                                (requireView().findViewById<TextView>(R.id.gradeSelectTV))?.run {
                                    text = selectGrade

                                    // Repeats the initial derivation for the new grade, so any
                                    // subject tapped earlier is replaced by the shortest subject
                                    // of the new grade.
                                    var subjectList = ArrayList<InviteBean.GradeSubjectBean>()
                                    for (gradeSubjectBean1 in gradeSubject) {
                                        if (gradeSubjectBean1.grade == selectGrade) {
                                            subjectList.add(gradeSubjectBean1)
                                        }
                                    }

                                    if (subjectList.isNotEmpty() && subjectList[0].subject.isNotEmpty()) {
                                        var subjects = subjectList[0].subject
                                        if (subjects.size > 1) {
                                            subjects.sortBy {
                                                it.length
                                            }
                                        }
                                        selectSubject = subjects[0]
                                        (requireView().findViewById<LinearLayout>(R.id.subject_tag_layout))?.visibility = View.VISIBLE
                                        requireView().findViewById<TagLayoutView>(R.id.subject_tag_layout)?.showTags(getTagList(subjects, selectSubject))
                                    } else {
                                        selectSubject = null
                                        (requireView().findViewById<LinearLayout>(R.id.subject_tag_layout))?.visibility = View.GONE
                                    }
                                }
                            }
                        }
                        dialog.show(this, "SelectGradeDialog")
                    }
                }
            }

            requireView().findViewById<RelativeLayout>(R.id.rl_booking_time).setOnClickListener {
                val weekTime = inviteBean.weekTime
                val dayTime = inviteBean.dayTime
                // The time picker opens only when the bean supplies both the week and the day
                // lists.
                if (weekTime == null || dayTime == null) return@setOnClickListener
                childFragmentManager?.run {
                    val dialog = SelectTimeDialog.newInstance(weekTime, dayTime)
                    dialog.confirmAction = { weekTime, dayTime ->
                        if (isShowing()) {
                            selectWeekTime = weekTime
                            selectDayTime = dayTime
                            (requireView().findViewById<TextView>(R.id.tv_booking_time))?.run {
                                // Joined without a separator, so weekTime "Mon" and dayTime "AM"
                                // show as "MonAM"; the darker colour marks the row as chosen.
                                text = "$weekTime$dayTime"
                                setTextColor(Color.parseColor("#333333"))
                            }
                        }
                    }
                    dialog.show(this, "SelectTimeDialog")
                }
            }

            requireView().findViewById<RelativeLayout>(R.id.rl_booking_teacher_style).setOnClickListener {
                val teacherStyles = inviteBean.teacherStyle
                if (teacherStyles == null || teacherStyles.isEmpty()) {
                    return@setOnClickListener
                }
                childFragmentManager?.run {
                    // Reuses the grade picker for teacher styles and always preselects the first
                    // style, not the current selectTeacherStyle.
                    val dialog = SelectGradeDialog.newInstance(teacherStyles, teacherStyles[0])
                    dialog.confirmAction = {
                        if (isShowing()) {
                            selectTeacherStyle = it
                            (requireView().findViewById<TextView>(R.id.tv_booking_teacher_style))?.run {
                                text = it
                                setTextColor(Color.parseColor("#333333"))
                            }
                        }
                    }
                    dialog.show(this, "SelectGradeDialog")
                }
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            // Records the cancel tap before the confirmation prompt appears.
            AgentUserStatus.onUserPayEvent("0_ydbmtk_qx")

            val commonDialogStyle = CommonDialogStyle(
                    getString(R.string.exit_booking_learn_tip),
                    getString(R.string.confirmed),
                    getString(R.string.cancel),
                    true, 0,
                    R.color.black_333, R.color.color_FFEF4C4F,
                    Gravity.CENTER, getString(R.string.tip), true, 0)

            WithoutFoxDialog(context, commonDialogStyle, object : WithoutFoxDialog.dialogOnClickListener {
                override fun leftBtnOnclick(dialog: Dialog) {
                    AgentUserStatus.onUserPayEvent("0_ydbmtk_ecqrk_qx")
                    // Outside the listener object, dismiss() resolves to this fragment, so the
                    // left button closes both the booking dialog and the prompt; the right button
                    // closes only the prompt.
                    dismiss()
                    dialog.dismiss()
                }

                override fun rightBtnOnclick(dialog: Dialog) {
                    AgentUserStatus.onUserPayEvent("0_ydbmtk_ecqrk_qd")
                    dialog.dismiss()
                }
            })?.run {
                dialogView?.apply {
                    (findViewById<LinearLayout>(R.id.containerLL))?.run {
                        // The !! throws if the fragment is detached when the prompt is built.
                        background = ContextCompat.getDrawable(this@BookingTryLessonDialog.context!!, R.drawable.custom_dialog_bg_radius_10)
                    }
                    (findViewById<TextView>(com.dorlario.zml.R.id.tv_title)).paint.isFakeBoldText = true
                }
                show()
            }
        }

        requireView().findViewById<Button>(R.id.bookIB).setOnClickListener {
            // Checks run in order (grade, subject, then ResourcePresenter availability); the first
            // failure shows a toast and returns without dismissing, so the user can correct it.
            if (selectGrade.isNullOrBlank()) {
                ToastUtil.showShortToast(getString(R.string.select_grade))
                return@setOnClickListener
            }

            if (selectSubject.isNullOrBlank()) {
                ToastUtil.showShortToast(getString(R.string.select_subject))
                return@setOnClickListener
            }

            if (ResourcePresenter.get() == null) {
                ToastUtil.showLongToast(getString(R.string.network_error))
                return@setOnClickListener
            }

            AgentUserStatus.onUserPayEvent("0_ydbmtk_ljbm")

            bookingAction?.run {
                val params = hashMapOf<String, Any>()

                // Time and teacher style are sent only when chosen; unchosen ones are left out.
                params["grade"] = selectGrade.toString()
                // toString() runs on values already checked as non-blank, so these entries are
                // always real text.
                params["subject"] = selectSubject.toString()
                selectWeekTime?.let { params["weekTime"] = it }
                selectDayTime?.let { params["dayTime"] = it }
                selectTeacherStyle?.let { params["teacherStyle"] = it }

                // Invoked synchronously before dismissal, so the caller receives the map while
                // this fragment is still attached.
                this.invoke(params)
            }

            // Allowing state loss lets the dismissal go through even if the host has already saved
            // its state.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Builds one tag per text in list order with indexes 0, 1, 2…, and marks as selected every tag
     * equal to defaultString. A null list yields an empty list.
     */
    private fun getTagList(tagTexts: List<String>?, defaultString: String?): List<Tag<*>> {
        val tags = ArrayList<Tag<*>>()
        var index = 0
        tagTexts?.forEach {
            tags.add(Tag<String>().apply {
                text = it
                if (it == defaultString) {
                    isSelected = true
                }
                this.index = index++
            })
        }
        return tags
    }

    companion object {

        const val ARG_INVITE_BEAN = "arg_invite_bean"
        const val ARG_SUBJECT = "arg_subject"

        /**
         * The bean travels as a Serializable argument, and a null subject is stored as an empty
         * string.
         */
        fun newInstance(inviteBean: InviteBean, subject: String?): BookingTryLessonDialog {
            val fragment = BookingTryLessonDialog()
            val args = Bundle()
            args.putSerializable(ARG_INVITE_BEAN, inviteBean)
            args.putString(ARG_SUBJECT, subject ?: "")
            fragment.arguments = args
            return fragment
        }
    }
}
