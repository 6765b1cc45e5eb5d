/*
 * Builds one report card from chained setters that each return this: a header with an icon, an ok
 * mark, a title, an intro and a right button, then optional ability-level and teacher-remark
 * sections. setReportEnable switches all report sections on or off together and shows the expand
 * background when they are off. setReportDetail then narrows the sections down to what the report
 * bean actually contains, so it must run after setReportEnable(true), or that call will make every
 * section visible again. The remark is either a voice clip played by MediaPlayTimerView or a
 * three-line ExpandableTextView, and its "查看全部" suffix leads to the inherited goClassReport.
 */
package com.zenvevio.course.am.mycourses.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.DrawableRes

import com.cyvozo.lib.basic.utils.ScreenUtils
import com.zenvevio.course.am.R
import com.zenvevio.course.am.afterwork.widget.listmediaplay.TimerMediaBean
import com.zenvevio.course.am.mycourses.bean.TestLessonBean
import android.widget.ImageView
import android.widget.TextView
import com.zenvevio.course.am.afterwork.widget.listmediaplay.MediaPlayTimerView

class EvaluateReportCardView : BaseEvaluateView {
    // views of view_evaluate_step_report
    private val stepIconIv: ImageView get() = findViewById(R.id.stepIconIv)
    /**
     * These getters look the view up on every access, so they are valid only once the constructor
     * has inflated view_evaluate_step_report into this view.
     */
    private val stepOkIv: ImageView get() = findViewById(R.id.stepOkIv)
    private val expandTitleTv: TextView get() = findViewById(R.id.expandTitleTv)
    private val expandIntroTv: TextView get() = findViewById(R.id.expandIntroTv)
    private val rightBtnTv: TextView get() = findViewById(R.id.rightBtnTv)
    private val abilityTitleTv: TextView get() = findViewById(R.id.abilityTitleTv)
    private val abilityDetailTv: TextView get() = findViewById(R.id.abilityDetailTv)
    private val evaluateTeacherTitleTv: TextView get() = findViewById(R.id.evaluateTeacherTitleTv)
    private val evaluateDetailTv: ExpandableTextView get() = findViewById(R.id.evaluateDetailTv)
    private val evaluateMediaDetailView: MediaPlayTimerView get() = findViewById(R.id.evaluateMediaDetailView)
    private val expandBgIv: ImageView get() = findViewById(R.id.expandBgIv)
    private val topDividerView: DividerView get() = findViewById(R.id.topDividerView)
    private val bottomDividerView: DividerView get() = findViewById(R.id.bottomDividerView)

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr) {
        // With attachToRoot set to true, the layout's views become children of this card.
        LayoutInflater.from(context).inflate(R.layout.view_evaluate_step_report, this, true)
    }

    /**
     * Stores the bean in the base class, where the inherited helpers such as goClassReport are
     * defined.
     */
    fun setTestLessonBean(testLessonBean: TestLessonBean?): EvaluateReportCardView {
        setTestLesson(testLessonBean)
        return this
    }

    /**
     * Sets the icon as the view background rather than as the image source; the listener is
     * attached only to the right button, not to the whole card.
     */
    fun showData(@DrawableRes leftIconResId: Int, isOk: Boolean, title: String, intro: String,
            onClickListener: OnClickListener
    ): EvaluateReportCardView {
        stepIconIv.setBackgroundResource(leftIconResId)
        stepOkIv.visibility = if (isOk) View.VISIBLE else View.GONE
        expandTitleTv.text = title
        expandIntroTv.text = intro
        rightBtnTv.setOnClickListener(onClickListener)
        return this
    }

    //设置评级等内容
    fun setReportDetail(lessonReportBean: TestLessonBean.LessonReportBean?) {
        // A null bean changes nothing, so the visibility left by setReportEnable stays as it was.
        if (lessonReportBean != null) {
            // The ability section appears only when both stuLevel and levelDesc are non-empty;
            // otherwise both of its views are hidden.
            if (!TextUtils.isEmpty(lessonReportBean.stuLevel) && !TextUtils.isEmpty(
                    lessonReportBean.levelDesc)) {
                if (!TextUtils.isEmpty(lessonReportBean.targetLevel)) {
                    // For example, stuLevel "A" and targetLevel "B" give "A（B）" of length 4: index
                    // 0 to 1 is bold, and 1 to 4 is grey at 12 sp.
                    val withParentheses = SpannableString(
                            lessonReportBean.stuLevel + "（" + lessonReportBean.targetLevel + "）")
                    if (lessonReportBean.stuLevel != null) {
                        withParentheses.setSpan(StyleSpan(Typeface.BOLD),
                                0,
                                lessonReportBean.stuLevel.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        withParentheses.setSpan(
                                ForegroundColorSpan(Color.parseColor("#999999")),
                                lessonReportBean.stuLevel.length,
                                withParentheses.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        withParentheses.setSpan(
                                AbsoluteSizeSpan(ScreenUtils.sp2px(12F).toInt()),
                                lessonReportBean.stuLevel.length,
                                withParentheses.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    abilityTitleTv.text = withParentheses
                } else {
                    // Without a target level, the whole title is set to bold through the typeface
                    // instead of through a span.
                    abilityTitleTv.typeface = Typeface.DEFAULT_BOLD
                    abilityTitleTv.text = lessonReportBean.stuLevel
                }
                abilityDetailTv.text = lessonReportBean.levelDesc
                abilityTitleTv.visibility = View.VISIBLE
                abilityDetailTv.visibility = View.VISIBLE
            } else {
                abilityTitleTv.visibility = View.GONE
                abilityDetailTv.visibility = View.GONE
            }
            // Any remarkType other than 0, 1 or 2 changes none of the remark views.
            when (lessonReportBean.remarkType) {
                0 -> {
                    evaluateMediaDetailView.visibility = View.GONE
                    evaluateDetailTv.visibility = View.GONE
                    evaluateTeacherTitleTv.visibility = View.GONE
                }
                1 -> {
                    val timerMediaBean = TimerMediaBean()
                    // The duration arrives in seconds and is stored in milliseconds, so 45 becomes
                    // 45000.
                    timerMediaBean.setTimerMedia_totalTime(
                            lessonReportBean.voiceRemarkDurationSecond * 1000) //转换为毫秒
                    timerMediaBean.setTimerMedia_url(lessonReportBean.voiceRemarkUrl)
                    evaluateMediaDetailView.setBean(timerMediaBean)
                    // The teacher title's visibility is not touched here, so it stays as
                    // setReportEnable left it.
                    evaluateMediaDetailView.visibility = View.VISIBLE
                    evaluateDetailTv.visibility = View.GONE
                }
                2 -> {
                    //显示文字评语
                    evaluateDetailTv.visibility = View.VISIBLE
                    evaluateMediaDetailView.visibility = View.GONE
                    // The remark is cut to three lines, and tapping the "查看全部" suffix opens the
                    // class report instead of expanding the text in place.
                    evaluateDetailTv.maxLines = 3
                    evaluateDetailTv.openSuffix = "查看全部"
                    evaluateDetailTv.openDrawableResId = R.mipmap.evaluate_see_detail_arrow
                    evaluateDetailTv.setOriginalText(lessonReportBean.remark)
                    evaluateDetailTv.setOnOpenSuffixClickListener(object :
                            ExpandableTextView.OnOpenSuffixClickListener {
                        override fun onOpenClick() {
                            goClassReport()
                        }
                    })
                }
            }
        }
    }

    //设置是否包含评级
    fun setReportEnable(isEnable: Boolean): EvaluateReportCardView {
        // Turning the card on makes both the voice and the text remark views visible;
        // setReportDetail has to run afterwards to hide the one that does not apply.
        if (isEnable) {
            rightBtnTv.visibility = View.VISIBLE
            abilityTitleTv.visibility = View.VISIBLE
            abilityDetailTv.visibility = View.VISIBLE
            evaluateTeacherTitleTv.visibility = View.VISIBLE
            evaluateDetailTv.visibility = View.VISIBLE
            evaluateMediaDetailView.visibility = View.VISIBLE
            expandBgIv.visibility = View.GONE
        } else {
            rightBtnTv.visibility = View.GONE
            abilityTitleTv.visibility = View.GONE
            abilityDetailTv.visibility = View.GONE
            evaluateTeacherTitleTv.visibility = View.GONE
            evaluateDetailTv.visibility = View.GONE
            evaluateMediaDetailView.visibility = View.GONE
            //显示展开等背景样式，不显示具体评级等内容
            expandBgIv.visibility = View.VISIBLE
        }
        return this
    }

    //是否显示头部分割线
    fun hideTopDividerLine(hidden: Boolean): EvaluateReportCardView {
        // Unlike the bottom line, the top line can be shown again by passing false.
        topDividerView.visibility = if (hidden) View.GONE else View.VISIBLE
        return this
    }

    //隐藏底部分割线
    fun hideBottomDividerLine(): EvaluateReportCardView {
        // Only hides the bottom line; nothing in this class shows it again.
        bottomDividerView.visibility = View.GONE
        return this
    }

    //顶部分割线颜色
    fun setTopDividerLineColor(color: Int): EvaluateReportCardView {
        topDividerView.setBgColor(color)
        return this
    }

    //底部分割线颜色
    fun setBottomDividerLineColor(color: Int): EvaluateReportCardView {
        bottomDividerView.setBgColor(color)
        return this
    }
}
