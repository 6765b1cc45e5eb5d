/*
 * Renders a lesson card from a TestLessonBean, in one of two modes: a compact header only, or a
 * header with homework, class-report and more-options controls. showData stores the mode flag and
 * the bean through the inherited setTestLesson before any rendering, because setCourseInfo and
 * setButtonLayout both read them. Clicks report an event string to AgentUserStatus and then hand
 * off to inherited go* navigation helpers. The view owns at most one PopupWindow at a time, which
 * it replaces on each open and dismisses when the view is detached.
 */
package com.zenvevio.course.am.mycourses.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import com.cyvozo.lib.basic.utils.ScreenUtils
import com.cyvozo.lib.basic.utils.TimeUtils
import com.cyvozo.lib.basic.widgets.customview.CustomTextView
import com.zenvevio.course.am.R
import com.zenvevio.course.am.application.AgentUserStatus
import com.zenvevio.course.am.mycourses.bean.TestLessonBean
import android.widget.ImageView

/**
 * 测评课程评价卡片
 */
class EvaluateLessonCardView : BaseEvaluateView {
    // views of view_evaluate_lesson_card
    private val totalLayout: View get() = findViewById(R.id.totalLayout)
    /**
     * Each of these getters calls findViewById on every access and caches nothing, so they resolve
     * only after the constructor has inflated the layout into this view.
     */
    private val operateLayout: View get() = findViewById(R.id.operateLayout)
    private val lessonCardBg: ImageView get() = findViewById(R.id.lessonCardBg)
    private val homeworkReportTv: TextView get() = findViewById(R.id.homeworkReportTv)
    private val lessonReportTv: TextView get() = findViewById(R.id.lessonReportTv)
    private val moreOperateIv: ImageView get() = findViewById(R.id.moreOperateIv)
    private val classLabel1: CustomTextView get() = findViewById(R.id.classLabel1)
    private val classLabel2: CustomTextView get() = findViewById(R.id.classLabel2)
    private val lessonSubjectTv: TextView get() = findViewById(R.id.lessonSubjectTv)
    private val lessonIntroTv: TextView get() = findViewById(R.id.lessonIntroTv)

    /**
     * Delegates with null attributes and style 0.
     */
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr) {
        // Passing attachToRoot as true adds the inflated layout as children of this view, which is
        // what lets the findViewById getters above find their targets.
        LayoutInflater.from(context).inflate(R.layout.view_evaluate_lesson_card, this, true)
    }

    /**
     * Holds the popup that is currently open so that a new open, a click on its item or a detach
     * can dismiss it.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Read by setCourseInfo, so showData must set it before rendering; the teacher name prefix
     * appears only in the operate mode.
     */
    private var showOperateBtn = false

    /**
     * A null bean still switches the layout and background, but setCourseInfo then leaves the
     * header text as it was.
     */
    fun showData(testLesson: TestLessonBean?, showOperateBtn: Boolean) {
        this.showOperateBtn = showOperateBtn
        setTestLesson(testLesson)
        if (showOperateBtn) {
            showOperateLayout()
        } else {
            notShowOperateLayout()
        }
    }

    fun setLayoutBg(color: Int) {
        totalLayout.setBackgroundColor(color)
    }

    /*显示右边三个操作按钮*/
    private fun showOperateLayout() {
        operateLayout.visibility = View.VISIBLE
        //设置背景
        lessonCardBg.setImageResource(R.mipmap.evaluate_card_bottom_bg)
        //设置课程头部信息
        setCourseInfo()
        //设置按钮布局
        setButtonLayout()
    }

    /*设置按钮布局*/
    private fun setButtonLayout() {
        //设置按钮布局
        val isDoHomeWork = testLesson?.homeworkState == 1
        // The label and the click branch follow isDoHomeWork as captured when this runs: state 1
        // opens homework, and any other visible state opens the report.
        homeworkReportTv.text = if (isDoHomeWork) "做作业" else "作业报告"
        // States 0 and 4 hide the button. A null bean compares unequal to 0, 1 and 4, so it shows
        // the "作业报告" label.
        if (testLesson?.homeworkState == 0) {
            //隐藏作业按钮
            homeworkReportTv.visibility = View.GONE
        } else if (testLesson?.homeworkState == 4) {
            //隐藏作业按钮
            homeworkReportTv.visibility = View.GONE
        } else {
            homeworkReportTv.visibility = View.VISIBLE
            homeworkReportTv.setOnClickListener {
                // The IDs are read from the bean when the button is clicked, not when the listener
                // is set.
                val homeworkId = testLesson?.homeworkDetail?.homeworkId
                val ila = testLesson?.homeworkDetail?.ila
                if (isDoHomeWork) {
                    //做作业
                    AgentUserStatus.onUserPayEvent("click_cepingke_cepingcard_homework")
                    goDoHomework(homeworkId, ila)
                } else {
                    //作业报告
                    AgentUserStatus.onUserPayEvent("click_cepingke_cepingcard_homeworkreport")
                    goHomeworkReport(homeworkId, ila)
                }
            }
        }

        //课堂情况点击事件
        lessonReportTv.setOnClickListener {
            AgentUserStatus.onUserPayEvent("click_cepingke_cepingcard_report")
            goClassReport()
        }
        //回放按钮
        moreOperateIv.setOnClickListener {
            showMorePopupWindow()
        }
    }

    /*不显示右边三个操作按钮*/
    private fun notShowOperateLayout() {
        operateLayout.visibility = View.GONE
        //设置背景
        lessonCardBg.setImageResource(R.mipmap.evaluate_card_top_bg)
        //设置课程头部信息
        setCourseInfo()
    }

    /*设置课程头部信息*/
    private fun setCourseInfo() {
        // Label 1 gets null as its colour, so it keeps whatever colours it already had; a
        // courseMode of 2 selects "测1V2", and any other value selects "测".
        testLesson?.let {
            setLabelView(classLabel1,
                    if (it.courseMode == 2) "测1V2" else "测",
                    null
            )
            setLabelView(classLabel2,
                    it.subjectText,
                    it.subjectColor
            )
            lessonSubjectTv.text = it.subject
            // The teacher prefix is used only when the operate mode is on and teacherDetail and
            // its name are both non-null; otherwise only the time range is shown.
            val introText = if (showOperateBtn && it.teacherDetail != null) {
                if (it.teacherDetail.name != null) {
                    "${it.teacherDetail.name}老师 | ${getFormatTime(it.startTime, it.endTime)}"
                } else {
                    getFormatTime(it.startTime, it.endTime)
                }
            } else {
                getFormatTime(it.startTime, it.endTime)
            }
            lessonIntroTv.text = introText

        }
    }

    /*课程标签属性*/
    private fun setLabelView(labelView: CustomTextView, text: String?, color: String?) {
        labelView.text = text
        // A null colour, or one that Color.parseColor rejects (the exception is caught), leaves
        // the label's previous border and text colours in place.
        if (color != null) {
            try {
                val parseColor = Color.parseColor(color)
                labelView.setBorderAndTextColor(parseColor, parseColor)
            } catch (e: Exception) {
            }
        }
    }

    private fun getFormatTime(startTime: Long, endTime: Long): String {
        // Yields the start as month/day, weekday and time, then "-", then only the end's hour and
        // minute, so the end is assumed to fall on the same day.
        return TimeUtils.getTime(startTime, "MM/dd EEE HH:mm") + "-" + TimeUtils.getTime(endTime,
                "HH:mm")
    }

    /**
     * 显示更多操作浮窗
     */
    private fun showMorePopupWindow() {
        // Dismissing first keeps only one popup on screen when the more icon is tapped repeatedly.
        popupWindow?.dismiss()
        val contentView = TextView(context).apply {
            text = "课程回放"
            setTextColor(0xff333333.toInt())  // 条目文字颜色
            textSize = 14f
            // The content size matches the 116×58 dp window size given below, so the bubble
            // background fills the popup exactly.
            width = ScreenUtils.dp2px(116f)
            height = ScreenUtils.dp2px(58f)
            gravity = Gravity.CENTER
            setBackgroundResource(R.mipmap.evaluation_bubble)
            setOnClickListener {
                AgentUserStatus.onUserPayEvent("click_cepingke_cepingcard_playback")
                goPlayReview()
                popupWindow?.dismiss()
            }
        }
        popupWindow = PopupWindow(contentView,
                ScreenUtils.dp2px(116f),
                ScreenUtils.dp2px(58f)).apply {
            isOutsideTouchable = true
        }
        // The offsets shift the popup 26 dp left and 10 dp up from the icon's bottom-left corner,
        // so the bubble overlaps the icon.
        popupWindow?.showAsDropDown(moreOperateIv,
                -ScreenUtils.dp2px(26f),
                -ScreenUtils.dp2px(10f)
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dismissing here keeps the popup from staying on screen after its anchor view has left
        // the window.
        if (popupWindow != null && popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
    }
}
