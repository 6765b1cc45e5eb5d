/*
 * Builds a vertical column of lesson-step cards from a TestLessonBean: a title, an optional
 * preview step, the class step, an optional homework step and a review step. Each step is drawn as
 * either an ExpandedStepCardView or an UnexpandedStepCardView. The choice depends on how far
 * startTime is from now (TWENTY_MINUTES), clientState, preBtnState, homeworkState, the report
 * flags and seen. The cards are kept in fields so later steps can adjust the card above them, and
 * so the countdown can update or rebuild them. The countdown starts only in onAttachedToWindow, so
 * showData must run before attachment for a timer to start.
 */
package com.zenvevio.course.am.mycourses.widget

import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.cyvozo.lib.basic.utils.ScreenUtils
import com.cyvozo.lib.basic.utils.TimeUtils
import com.zenvevio.course.am.R
import com.zenvevio.course.am.application.AgentUserStatus
import com.zenvevio.course.am.db.bean.LessonInfoBean
import com.zenvevio.course.am.mycourses.PreviewCoursewareActivity
import com.zenvevio.course.am.mycourses.bean.TestLessonBean

class EvaluateCourseStepView : BaseEvaluateView {
    /**
     * Only this constructor sets vertical orientation; the three-argument constructor does not set
     * it here.
     */
    constructor(context: Context) : this(context, null, 0) {
        orientation = LinearLayout.VERTICAL
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * These fields hold the cards currently in the layout. Later builders read them to set the
     * icon margin of the card above, and updateTimeTv removes them before rebuilding.
     */
    private var titleView: TextView? = null
    private var previewView: View? = null
    private var courseView: View? = null
    private var homeworkView: View? = null
    /**
     * Created and started in onAttachedToWindow, and cancelled on detach or when it finishes.
     */
    private var timeCountDown: TimeCountDown? = null

    //心跳的时间差(本地时间-服务器时间)
    private var timeDiffLocalAndServer: Long = 0

    //上次记录的服务器时间
    private var lastCurrentTime: Long = 0

    /**
     * A null lesson is ignored. The order of the builders matters: preview inserts at index 1
     * under the title, the class card inserts at index 1 or 2 right after it, and homework and
     * review append to the end.
     */
    fun showData(testLesson: TestLessonBean?) {
        if (testLesson != null) {
            initTimeDiff(testLesson)
            this.testLesson = testLesson
            showTitleItem()
            showPreviewItem()
            showCourseStateItem()
            showHomeworkItem()
            showReviewItem()
        }
    }

    /**
     * The default 18 px-converted bottom padding is overwritten later by showPreviewItem or
     * showCourseStateItem, depending on whether the next card is expanded.
     */
    private fun showTitleItem() {
        titleView = TextView(context)
        titleView?.text = "上课流程"
        titleView?.textSize = 20f
        titleView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView?.setTextColor(0xFF333333.toInt())
        titleView?.setPadding(ScreenUtils.dp2px(16f), ScreenUtils.dp2px(20f), 0, ScreenUtils.dp2px(18f))
        addView(titleView)
    }

    /**
     * A preBtnState of 0 means there is no preview step, so nothing is added and previewView stays
     * null.
     */
    private fun showPreviewItem() = testLesson?.let { testLesson ->
        if (testLesson.preBtnState == 0) return@let
        // The click handler reads getTestLesson() when it is clicked, not the lesson captured at
        // build time.
        val listener = OnClickListener {
            val onUserPayEvent = when {
                // The event name depends on preBtnState: 1 and 2 have their own names, and any
                // other value uses the third name.
                getTestLesson()?.preBtnState == 1 -> "click_cepingke_classprocess_preview"
                getTestLesson()?.preBtnState == 2 -> "click_cepingke_classprocess_continuepreview"
                else -> "click_cepingke_classprocess_previewed"
            }
            AgentUserStatus.onUserPayEvent(onUserPayEvent)
            PreviewCoursewareActivity.start(context, getTestLesson()!!.lessonId,
                    getTestLesson()!!.lessonUID,
                    getTestLesson()!!.teaId,
                    getTestLesson()!!.teacherName)
        }
        // Only state 3 counts as done for the title. For both text choices below, states 1 and 2
        // get their own texts, and every other non-zero state falls through to the finished texts.
        val isPreviewDone = testLesson.preBtnState == 3
        val previewTitle = if (isPreviewDone) "已预习" else "预习"
        val bottomLeftIntroText = if (testLesson.preBtnState == 1) {
            "提前预习上课更轻松"
        } else if (testLesson.preBtnState == 2) {
            "预习还未完成"
        } else {
            "已完成预习"
        }
        //预习的三种状态对应的按钮文案
        val bottomRightTv = if (testLesson.preBtnState == 1) {
            "去预习"
        } else if (testLesson.preBtnState == 2) {
            "继续预习"
        } else {
            "再次预习"
        }//距开课不足20分钟时，预习卡片收起

        // Uses the local clock. A start 10 minutes away gives 600,000 < 1,200,000 and a collapsed,
        // reached card. Starts already in the past are negative and also give the collapsed card.
        val secondStepView = if (testLesson.startTime - System.currentTimeMillis() < TWENTY_MINUTES) {
            UnexpandedStepCardView(context).also {
                it.setStepReached(true)
                        .hideTopDividerLine(true)
                        .setBottomDividerLineColor(lightDividerColor)
                        .showData(R.mipmap.evaluate_preview_icon,
                                isPreviewDone,
                                previewTitle,
                                bottomLeftIntroText,
                                bottomRightTv,
                                listener)
            }
        } else {
            var previewProgressText = ""
            // A page count strictly between 0 and the total shows progress, for example 3 of 10
            // gives "3/10页". Reaching the total (10 of 10) shows only the total, "共10页". A total
            // of 0 leaves the text empty.
            if (testLesson.preCurrentPage > 0 && testLesson.preCurrentPage < testLesson.preTotalPage) {
                previewProgressText = testLesson.preCurrentPage.toString() + "/" + testLesson.preTotalPage + "页"
            } else if (testLesson.preTotalPage > 0) {
                previewProgressText = "共" + testLesson.preTotalPage + "页"
            }//距开课20分钟以上时，预习卡片展开并显示预习进度

            ExpandedStepCardView(context).also {
                it.hideTopDividerLine(true)
                        .setRightBottomTv(previewProgressText)
                        .setBottomDividerLineColor(normalDividerColor)
                        .showData(R.mipmap.evaluate_preview_icon,
                                isPreviewDone,
                                previewTitle,
                                bottomLeftIntroText,
                                R.mipmap.evalute_courseware_default_bg,
                                bottomRightTv,
                                listener)
            }
        }
        // Index 1 puts the card directly under the title, which stays at index 0 even when
        // updateTimeTv rebuilds this card.
        addView(secondStepView, 1)
        previewView = secondStepView
        // The title gets bottom padding above a collapsed card and none above an expanded one.
        titleView?.setPadding(ScreenUtils.dp2px(16f), ScreenUtils.dp2px(20f), 0, if (secondStepView is UnexpandedStepCardView) ScreenUtils.dp2px(18f) else 0)
    }

    /**
     * clientState "2" or "3" counts as class done. The remaining branches decide between a
     * collapsed card, the report card and the expanded enter-classroom card.
     */
    private fun showCourseStateItem() = testLesson?.let { testLesson ->
        val isClassDone = "2" == testLesson.clientState || "3" == testLesson.clientState
        val bottomLeftIntroText = if (isClassDone) "已上课" else "上课"
        val listener = OnClickListener {
            AgentUserStatus.onUserPayEvent("click_cepingke_classprocess_report")
            goClassReport()
        }
        // Without a preview card the class card sits right after the title at index 1, otherwise
        // after the preview at index 2.
        val position = if (testLesson.preBtnState == 0) 1 else 2
        //无预习步骤时隐藏上方分割线
        val isViewGone = testLesson.preBtnState == 0
        // Example: with preBtnState 0, clientState "0" and the start one hour away, this is false,
        // so the expanded card with the countdown text is used even though more than 20 minutes
        // remain.
        val isShowUncardView = testLesson.startTime - System.currentTimeMillis() >= TWENTY_MINUTES && (testLesson.preBtnState != 0 || "0" != testLesson.clientState)
        if (isShowUncardView || isClassDone) {
            // The card is shown in its not-reached state with empty button text and no listener.
            if (testLesson.preBtnState != 0 && testLesson.startTime - System.currentTimeMillis() > TWENTY_MINUTES) {
                //有预习步骤且距开课大于20分钟，显示"1对1讲解答题技巧"
                val secondStepView = UnexpandedStepCardView(context)
                secondStepView.setStepReached(false)
                        .hideTopDividerLine(isViewGone)
                        .setTopDividerLineColor(normalDividerColor)
                        .setBottomDividerLineColor(normalDividerColor)
                        .showData(R.mipmap.evaluate_class_icon,
                                isClassDone,
                                bottomLeftIntroText,
                                "1对1讲解答题技巧",
                                "", null)
                addView(secondStepView, position)
                courseView = secondStepView
            } else {
                var bottomRightIntroText = "根据学情定制专属课程规划"
                // The report card is used when the class is done, there is no homework step, and
                // the report is either missing or not yet viewed.
                if (isClassDone && testLesson.homeworkState == 0 && !(testLesson.testLessonReport != null && testLesson.testLessonReport!!.isViewed)) {
                    //已上课、作业状态为0且报告未查看时，显示报告卡片
                    bottomRightIntroText = if (testLesson.testLessonReport != null) {
                        if (testLesson.testLessonReport!!.isEnable) {
                            if (testLesson.testLessonReport!!.isViewed) "根据学情定制专属课程规划" else "定制你的专属课程规划"
                        } else {
                            "正在定制你的专属课程规划..."
                        }
                    } else {
                        "正在定制你的专属课程规划..."
                    }
                    val evaluateCardView = EvaluateReportCardView(context)
                    evaluateCardView.setTestLessonBean(getTestLesson())
                            .setReportEnable(testLesson.testLessonReport != null && testLesson.testLessonReport!!.isEnable)
                            .hideTopDividerLine(isViewGone)
                            .setTopDividerLineColor(lightDividerColor)
                            .setBottomDividerLineColor(if (testLesson.seen != null && testLesson.seen!!) lightDividerColor else normalDividerColor)
                            .showData(R.mipmap.evaluate_class_icon,
                                    isClassDone,
                                    bottomLeftIntroText,
                                    bottomRightIntroText,
                                    listener)
                    if (testLesson.testLessonReport != null && testLesson.testLessonReport!!.isEnable) {
                        evaluateCardView.setReportDetail(testLesson.testLessonReport)
                    }
                    addView(evaluateCardView, position)
                    courseView = evaluateCardView
                    // Gives the preview card above a bottom icon margin, which applies only if it
                    // is collapsed.
                    setIconBottomMargin(previewView)
                } else if (isClassDone) {
                    bottomRightIntroText = if (testLesson.testLessonReport != null) {
                        if (testLesson.testLessonReport!!.isEnable) {
                            if (testLesson.testLessonReport!!.isViewed) bottomRightIntroText else "定制你的专属课程规划"
                        } else {
                            "正在定制你的专属课程规划..."
                        }
                    } else {
                        "正在定制你的专属课程规划..."
                    }
                    //报告不可用时隐藏"课程报告"按钮
                    val secondStepView = UnexpandedStepCardView(context)
                    secondStepView.setStepReached(true)
                            .hideTopDividerLine(isViewGone)
                            .setTopDividerLineColor(lightDividerColor)
                            .setBottomDividerLineColor(lightDividerColor)
                            .hideRightBtn(testLesson.testLessonReport == null || !testLesson.testLessonReport!!.isEnable)
                            .showData(R.mipmap.evaluate_class_icon,
                                    isClassDone,
                                    bottomLeftIntroText,
                                    bottomRightIntroText,
                                    "课程报告",
                                    listener)
                    addView(secondStepView, position)
                    courseView = secondStepView
                }
            }
        } else {
            // "0" gets a countdown or start text, "1" an in-progress text, and any other state an
            // empty text.
            val bottomRightIntroText = if ("0" == testLesson.clientState) {
                getCourseIntro(testLesson.startTime - System.currentTimeMillis())
            } else if ("1" == testLesson.clientState) {
                "课程进行中..."
            } else {
                ""
            }
            val secondStepView = ExpandedStepCardView(context)
            // The enter button is hidden on blacklisted devices or while the start is more than 20
            // minutes away. A click forwards the current lesson to onEnterClassListener if one has
            // been set.
            secondStepView.hideRightBtn(testLesson.isBlackListDevice || testLesson.startTime - System.currentTimeMillis() > TWENTY_MINUTES)
                    .hideTopDividerLine(isViewGone)
                    .setTopDividerLineColor(lightDividerColor)
                    .setBottomDividerLineColor(normalDividerColor)
                    .showData(R.mipmap.evaluate_class_icon,
                            isClassDone,
                            bottomLeftIntroText,
                            bottomRightIntroText,
                            R.mipmap.evalute_courseware_default_bg,
                            "进入教室",
                            View.OnClickListener { onEnterClassListener?.onClick(getTestLesson()) })
            addView(secondStepView, position)
            courseView = secondStepView
            setIconBottomMargin(previewView)
        }
        // When there is no preview card, the title padding is decided here by the same
        // collapsed/expanded rule that showPreviewItem uses.
        if (testLesson.preBtnState == 0) {
            if (courseView is UnexpandedStepCardView) {
                titleView?.setPadding(ScreenUtils.dp2px(16f), ScreenUtils.dp2px(20f), 0, ScreenUtils.dp2px(18f))
            } else {
                titleView?.setPadding(ScreenUtils.dp2px(16f), ScreenUtils.dp2px(20f), 0, 0)
            }
        }

    }

    /**
     * Because && binds tighter than ||, the countdown text appears when the start is more than 20
     * minutes away with no preview step, or is 1 ms to just under 20 minutes away. For example,
     * 300,000 falls in 1 until 1,200,000. Zero or less gives the start text, and other values give
     * an empty string.
     */
    private fun getCourseIntro(remindTime: Long): String {
        return if (remindTime > TWENTY_MINUTES && testLesson != null && testLesson!!.preBtnState == 0 || remindTime in 1 until TWENTY_MINUTES) {
            "距上课" + TimeUtils.getRemindTime(remindTime)
        } else if (remindTime <= 0) {
            "课程即将开始"
        } else {
            ""
        }
    }

    /**
     * A homeworkState of 0 means there is no homework step.
     */
    private fun showHomeworkItem() = testLesson?.let { testLesson ->
        if (testLesson.homeworkState == 0) return@let
        // States 2 and 3 fill the second showData argument, the slot the other steps fill with
        // their done flags.
        val isDoingHomework = testLesson.homeworkState == 2 || testLesson.homeworkState == 3
        val isClassDone = "2" == testLesson.clientState || "3" == testLesson.clientState
        // The ID and ila are captured when the card is built, so the click handlers below use
        // these values, not a later bean.
        val homeworkId = getTestLesson()?.homeworkDetail?.homeworkId
        val ila = getTestLesson()?.homeworkDetail?.ila
        // An expanded card is used for a finished class with state 1 or 4. State 4 hides the
        // button and blanks the progress. Otherwise the progress reads, for example, "完成情况：3/5"
        // for 3 answered of 5.
        val homeworkView = if (isClassDone && (testLesson.homeworkState == 1 || testLesson.homeworkState == 4)) {
            val bottomLeftIntroText = "作业"
            val bottomRightTv = if (testLesson.homeworkState == 4) "" else "完成情况：" + testLesson.homeworkDetail?.answeredAmount + "/" + testLesson.homeworkDetail?.questionAmount
            val bottomRightIntroText = if (testLesson.homeworkState == 4) "老师正在布置作业..." else "练习强化上课知识点"
            ExpandedStepCardView(context).also {
                it.setRightBottomTv(bottomRightTv)
                        .hideRightBtn(testLesson.homeworkState == 4)
                        .setTopDividerLineColor(lightDividerColor)
                        .setBottomDividerLineColor(if (testLesson.seen != null && testLesson.seen!!) lightDividerColor else normalDividerColor)
                        .showData(R.mipmap.evaluate_homework_icon,
                                isDoingHomework,
                                bottomLeftIntroText,
                                bottomRightIntroText,
                                R.mipmap.evalute_homework_default_bg, "做作业", View.OnClickListener {
                            goDoHomework(homeworkId, ila)
                        })
            }
        } else {
            // The collapsed card is marked reached, shows its report button and uses light
            // dividers only after the class is done.
            val bottomLeftIntroText = if (testLesson.homeworkState == 2) "已做作业" else "作业"
            val bottomRightIntroText = "练习强化上课知识点"
            UnexpandedStepCardView(context).also {
                it.setStepReached(isClassDone)
                        .hideRightBtn(!isClassDone)
                        .setTopDividerLineColor(if (isClassDone) lightDividerColor else normalDividerColor)
                        .setBottomDividerLineColor(if (isClassDone) lightDividerColor else normalDividerColor)
                        .showData(R.mipmap.evaluate_homework_icon,
                                isDoingHomework,
                                bottomLeftIntroText,
                                bottomRightIntroText,
                                "作业报告", View.OnClickListener {
                            goHomeworkReport(homeworkId, ila)
                        })
            }
        }
        addView(homeworkView)
        this.homeworkView = homeworkView
        // Only an expanded homework card changes the margin of the class card above it.
        if (homeworkView is ExpandedStepCardView) {
            setIconBottomMargin(courseView)
        }
    }


    /**
     * The review step is always added when a lesson is set. It has no bottom divider because it is
     * the last card.
     */
    private fun showReviewItem() = testLesson?.let { testLesson ->
        val isDoingHomework = testLesson.homeworkState == 2 || testLesson.homeworkState == 3
        //回放是否已开始生成
        val isStartGenerate = isDoingHomework || testLesson.homeworkState == 0 && (testLesson.testLessonReport != null && testLesson.testLessonReport!!.isViewed)
        val isReviewReady = testLesson.seen != null && testLesson.seen!!
        val isShowReviewShrink = "3" == testLesson.clientState
        val listener = OnClickListener {
            AgentUserStatus.onUserPayEvent("click_cepingke_classprocess_playback")
            goPlayReview()
        }
        // The expanded card needs seen to be explicitly false, so a null seen gives the collapsed
        // card. Its button and play button show only for clientState "3".
        val reviewView = if (isStartGenerate && testLesson.seen != null && !testLesson.seen!!) {
            val bottomRightIntroText = if (isShowReviewShrink) "快速复习上课内容" else "课程回放正在生成中..."
            ExpandedStepCardView(context).also {
                it.hideBottomDividerLine()
                        .hideRightBtn(!isShowReviewShrink)
                        .setPlayBtn(isShowReviewShrink, getTestLesson())
                        .setTopDividerLineColor(lightDividerColor)
                        .setRightBottomTv(getReviewFormatTime(testLesson.lessonDuration))
                        .showData(R.mipmap.evaluate_review_icon,
                                isReviewReady,
                                "复习",
                                bottomRightIntroText,
                                R.mipmap.evalute_review_default_bg,
                                "课程回放",
                                listener)
            }
        } else {
            val bottomRightIntroText = "快速复习上课内容"
            UnexpandedStepCardView(context).also {
                // The card is marked reached when generation has started or clientState is "3".
                // The same condition picks the light top divider.
                it.setStepReached(if (isStartGenerate || "3" == testLesson.clientState) true else false)
                        .hideBottomDividerLine()
                        .hideRightBtn(!isShowReviewShrink)
                        .setTopDividerLineColor(if (isStartGenerate || "3" == testLesson.clientState) lightDividerColor else normalDividerColor)
                        .showData(R.mipmap.evaluate_review_icon,
                                isReviewReady,
                                "复习",
                                bottomRightIntroText,
                                "课程回放",
                                listener)
            }

        }
        addView(reviewView)
        if (reviewView is ExpandedStepCardView) {
            setIconBottomMargin(homeworkView)
        }
    }

    /**
     * 转换为 hh:mm:ss 格式(不足一小时时为 mm:ss)
     */
    private fun getReviewFormatTime(time: Long): String {
        // The input is milliseconds. A value of 3,725,000 gives 1 h, 2 min and 5 s, so "01:02:05".
        // A value of 65,000 gives "01:05". Zero or a negative value gives an empty string, so the
        // card shows no duration. Hours of 100 or more are printed in full.
        if (time <= 0) return ""
        val HOUR = 1000 * 60 * 60.toLong()
        val MINUTE = 1000 * 60.toLong()
        val hours = time / HOUR
        val minutes = time % HOUR / MINUTE
        val seconds = time % MINUTE / 1000
        var lessonDuration = ""
        if (hours > 0) {
            lessonDuration += if (hours < 10) "0$hours:" else "$hours:"
        }
        lessonDuration += if (minutes < 10) {
            "0$minutes:"
        } else {
            "$minutes:"
        }
        lessonDuration += if (seconds < 10) {
            "0$seconds"
        } else {
            seconds
        }
        return lessonDuration
    }

    /**
     * Only a collapsed card gets the margin of 16. An expanded card or null is ignored by the safe
     * cast.
     */
    private fun setIconBottomMargin(topView: View?) {
        (topView as? UnexpandedStepCardView)?.setIconBottomMargin(16)
    }

    companion object {
        /**
         * ARGB ints handed to the cards' divider setters.
         */
        const val lightDividerColor = 0xFFFFB87B.toInt()
        const val normalDividerColor = 0xFFDDDDDD.toInt()
        /**
         * 1,200,000 ms as an Int, compared against Long millisecond differences.
         */
        const val TWENTY_MINUTES = 1000 * 60 * 20
    }

    private var onEnterClassListener: OnEnterClassListener? = null
    /**
     * Only one listener is kept, and each call replaces it. Returns this so calls can be chained.
     */
    fun setOnEnterClassListener(onEnterClassListener: OnEnterClassListener): EvaluateCourseStepView {
        this.onEnterClassListener = onEnterClassListener
        return this
    }

    interface OnEnterClassListener {
        fun onClick(testLesson: TestLessonBean?)
    }

    /**
     * 根据距上课的剩余时间更新上课卡片
     */
    private fun updateTimeTv(remindTime: Long) {
        // On the first tick at or under 20 minutes, if the class card is not yet expanded, both
        // preview and class cards are removed and rebuilt. The rebuild rereads the local clock, so
        // the cards switch to their near-start forms. After that the card is expanded, so later
        // ticks take the update path below.
        if (remindTime <= TWENTY_MINUTES && courseView !is ExpandedStepCardView) {
            removeView(previewView)
            removeView(courseView)
            showPreviewItem()
            showCourseStateItem()
            return
        }
        if (courseView != null && courseView is ExpandedStepCardView) {
            (courseView as ExpandedStepCardView).hideRightBtn(remindTime > TWENTY_MINUTES)
                    .setIntroTextView(getCourseIntro(remindTime), 0xFF333333.toInt())
        }
    }

    /**
     * Called from onFinish. It replaces the countdown text with the start text.
     */
    private fun timeCountDownFinish() {
        timeCountDown?.cancel()
        if (courseView != null && courseView is ExpandedStepCardView) {
            (courseView as ExpandedStepCardView).setIntroTextView("课程即将开始", 0xFF333333.toInt())
        }
    }

    /**
     * An inner class, so the ticks can call this view's updateTimeTv and timeCountDownFinish.
     */
    inner class TimeCountDown(millisInFuture: Long,
                              countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            updateTimeTv(millisUntilFinished)
        }

        override fun onFinish() {
            timeCountDownFinish()
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a lesson that has not started (clientState "0") on a device that is not blacklisted
        // gets a timer.
        if (testLesson == null || "0" != testLesson?.clientState || testLesson?.isBlackListDevice!!) {
            return
        }
        // If diffTime is zero or less, CountDownTimer.start calls onFinish at once instead of
        // ticking.
        val diffTime = getDiffTime(testLesson)
        // Cancels any earlier timer, so reattaching never leaves two timers updating the same
        // cards.
        timeCountDown?.cancel()
        timeCountDown = TimeCountDown(diffTime, 1000)
        timeCountDown?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticks from touching the cards while the view is off screen.
        timeCountDown?.cancel()
    }

    /**
     * 记录本地与服务器的时间差(服务器时间大于0且与上次记录的不同时才更新)
     */
    private fun initTimeDiff(lessonBean: LessonInfoBean?) {
        // A server time of zero or less is ignored, as is a repeat of the last value. Example:
        // local 1,000,500 and server 1,000,000 give a difference of 500.
        lessonBean?.let {
            if (it.currentTime > 0 && it.currentTime != lastCurrentTime) {
                lastCurrentTime = it.currentTime
                timeDiffLocalAndServer = System.currentTimeMillis() - it.currentTime
            }
        }
    }

    /*
    * 倒计时必须根据服务器时间与本地时间的差值来计算
    * */
    private fun getDiffTime(lessonBean: LessonInfoBean?): Long {
        return lessonBean?.let {
            // This is startTime minus the estimated server now. With a difference of 500 and local
            // 1,000,500, the server now is 1,000,000, so a start of 1,600,000 leaves 600,000. A
            // null bean gives 0.
            it.startTime - System.currentTimeMillis() + timeDiffLocalAndServer
        } ?: 0
    }
}
