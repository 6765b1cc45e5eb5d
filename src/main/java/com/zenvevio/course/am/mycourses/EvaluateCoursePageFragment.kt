/*
 * Shows one subject's evaluation lessons inside a parent course page and handles entering a class
 * from them. loadData asks the presenter for lessons. getTestLessonSuccess then builds either a
 * hand-made scroll column of lesson cards or, when the list is null or empty, a RecyclerView guide
 * list. Scrolling in either view adds into totalDy, which is passed to a CoursesOneFragment parent
 * so it can size its header and switch its tab shadow. Entering a class goes through
 * testClassEnterRoom's gates and then CheckClassReady, whose callbacks ask for screen-capture
 * permission (answered in onActivityResult), fill ClassParamsUtils and open the lesson screen.
 */
package com.zenvevio.course.am.mycourses

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.RequiresApi
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyvozo.lib.basic.utils.ClassParamsUtils
import com.cyvozo.lib.basic.utils.PreferencesUtils
import com.cyvozo.lib.basic.utils.ToastUtil
import com.cyvozo.lib.basic.utils.encrypt.RSA
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog
import com.zenvevio.course.am.R
import com.zenvevio.course.am.base.BaseMvpFragment
import com.zenvevio.course.am.constants.AgentConstant
import com.zenvevio.course.am.constants.FullLinkPointConstant
import com.zenvevio.course.am.currentlesson.CurrentLessonActivity
import com.zenvevio.course.am.currentlesson.EvaluationLessonActivity
import com.zenvevio.course.am.dialog.BlackDeviceDialog
import com.zenvevio.course.am.download.widget.MyItemAnimator
import com.zenvevio.course.am.framework.FrameActivity
import com.zenvevio.course.am.mycourses.adapter.CourseSubjectListAdapter
import com.zenvevio.course.am.mycourses.bean.BeforeStartBean
import com.zenvevio.course.am.mycourses.bean.CourseHasBean
import com.zenvevio.course.am.mycourses.bean.CourseSubjectAmountBean
import com.zenvevio.course.am.mycourses.bean.TestLessonBean
import com.zenvevio.course.am.mycourses.presenter.EvaluateCoursePresenter
import com.zenvevio.course.am.mycourses.view.EvaluateCourseView
import com.zenvevio.course.am.mycourses.view.IHasLessonGuide
import com.zenvevio.course.am.mycourses.widget.EvaluateCourseStepView
import com.zenvevio.course.am.mycourses.widget.EvaluateLessonCardView
import com.zenvevio.course.am.mycourses.widget.EvaluateTeacherView
import com.zenvevio.course.am.usercenter.dialog.CallDialog

import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 测评课
 */
class EvaluateCoursePageFragment : BaseMvpFragment<EvaluateCoursePresenter>(), EvaluateCourseView, IHasLessonGuide {
    // views of fragment_home_evaluate_course
    private val loadingLayout: LoadingLayout? get() = view?.findViewById(R.id.loadingLayout)
    /**
     * These getters look the view up on every access, and requireView throws if it is called when
     * the fragment has no view.
     */
    private val smartLayout: SmartRefreshLayout get() = requireView().findViewById(R.id.smartLayout)
    private val frameLayout: FrameLayout get() = requireView().findViewById(R.id.frameLayout)
    private val blackDeviceLayout: View get() = requireView().findViewById(R.id.blackDeviceLayout)
    /**
     * Comes from the arguments in onActivityCreated; its subject keys the presenter request and
     * the parent's height adjustment.
     */
    private var courseSubjectAmountBean: CourseSubjectAmountBean? = null// 当前科目的上课信息
    private var recyclerView: RecyclerView? = null
    private var subjectPageAdapter: CourseSubjectListAdapter? = null
    /**
     * Holds the sum of negated scroll deltas since the last loadData, so scrolling content from 0
     * to 120 leaves it at -120.
     */
    var totalDy = 0//此时的滑动伪值数据
        private set //向上滑动为负数
    /**
     * Created in onActivityCreated; onResume dereferences it with !!, so it must be set before a
     * resume that needs a permission retry.
     */
    private var checkClassReady: CheckClassReady? = null
    /**
     * Holds the first lesson of the latest list, and enterClass reads its fields into the class
     * parameters.
     */
    private var lesson: TestLessonBean? = null
    private var scrollView: NestedScrollView? = null
    private var totalContainer: LinearLayout? = null
    /**
     * The last scrollY seen by the NestedScrollView listener, restored after each rebuild so a
     * refresh keeps the reading position.
     */
    private var lastScrollY: Int = 0
    /**
     * Set by the jumpSetting callback and consumed once in onResume, so permissions are requested
     * again after returning from settings.
     */
    private var reAcquirePermission: Boolean = false
    private var isFirstLoad = true
    /**
     * Updated from the result of request 105 and copied into ClassParamsUtils when a class is
     * entered.
     */
    private var canScreenShot: Boolean = false// 是否获得了录屏权限
    /**
     * Fetched lazily the first time screen-capture permission is needed, then reused.
     */
    private var mediaProjectionManager: MediaProjectionManager? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_evaluate_course
    }

    override fun createPresenter(): EvaluateCoursePresenter {
        return EvaluateCoursePresenter(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both values are read back from the bundle that getInstance writes.
        courseSubjectAmountBean = arguments?.getSerializable(BUNDLE_DATA) as CourseSubjectAmountBean
        courseHasBean = arguments?.getSerializable(BUNDLE_COURSE_HAS_BEAN) as CourseHasBean?

        val config = LoadingConfig.Builder().builder()
        loadingLayout?.setLoadingConfig(config)
        // Status 0 shows the loading state; the reload button and pull-to-refresh both route to
        // loadData.
        loadingLayout?.setStatus(0)//加载中
        loadingLayout?.setOnReloadListener(LoadingLayout.onReloadListener { loadData() })
        smartLayout.setOnRefreshListener { loadData() }
        // 上课权限和录屏权限的申请回调
        checkClassReady = CheckClassReady(mActivity, object : CheckClassReady.ClassReadyCallBack {
            override fun jumpSetting() {
                //回到页面时重新申请权限
                reAcquirePermission = true
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shotPermission() {
                //跳转申请录屏权限界面
                try {
                    // The system service is resolved only once, and only while an activity is
                    // attached.
                    if (mediaProjectionManager == null) {
                        activity?.let {
                            mediaProjectionManager = it.getSystemService(
                                    Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                        }
                    }
                    mediaProjectionManager?.let {
                        // Request code 105 is matched in onActivityResult, which records whether
                        // capture was granted and resumes the check with reCheck.
                        startActivityForResult(it.createScreenCaptureIntent(), 105)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun enterAIClass() {

            }

            // Without a start bean nothing happens. The fields are read from the saved first
            // lesson, not from the lesson passed to testClassEnterRoom; only the first lesson's
            // step view calls testClassEnterRoom.
            override fun enterClass(startBean: BeforeStartBean?, classTypeCode: Int) {
                startBean ?: return//要求必须不为空
                lesson?.let {
                    // Class type 2 opens the evaluation screen with request code 102 and skips
                    // filling the class parameters.
                    if (classTypeCode == 2) {//进入测评环节
                        EvaluationLessonActivity.openEvaluationLessonActivity(activity,
                                102,
                                it.lessonUID)
                        return
                    }
                    // 需要时解密班主任电话
                    val headPhone = if (it.isNeedRSAHeadTeacherPhone) RSA.decryptByPublicKey(it.headTeacherPhone) else it.headTeacherPhone
                    // The shared class-parameter singleton is filled from both the lesson and the
                    // start bean before the lesson screen is opened.
                    ClassParamsUtils.getInstance()
                            .setLessonId(it.lessonId)
                            .setLessonUid(it.lessonUID)
                            .setLessonType(it.type)
                            .setStartTime(it.startTime)
                            .setEndTime(it.endTime)
                            .setDuration(it.lastMin)
                            .setSubject(it.subject)
                            .setSubjectText(it.subjectText)
                            .setTeacherId(it.teaId)
                            .setTeacherName(it.teacherDetail?.name)
                            .setTeacherMobile(headPhone)
                            .setCanGame(startBean.isCanGame)
                            .setHasTencentChannel(it.isHasTencentChannel)
                            .setHasZegoChannel(startBean.isHasZegoChannel)
                            .setHasTencentV2Channel(startBean.isHasTencentV2Channel)//腾讯课堂2.0
                            .setCanScreenShot(canScreenShot)//录屏状态
                            .setAutoRefresh(startBean.isAutoRefresh)//是否自动刷新页面
                            .setClassGameUrl(startBean.classGameUrl)
                            .setFinishClassTime(startBean.finishClassTime)
                            .setEnterLessonTip(it.enterLessonTip)
                            .setNeedRecess(it.isNeedRecess)
                            .setNewTools(startBean.isNewTools)//新老课堂


                    CurrentLessonActivity.openCurrentLessonActivity(activity,
                            102)//跳转到课堂界面
                }
            }
        })
    }

    fun isShowTabShadow(): Boolean {
        // True whenever the content has moved from its position at the last load; for example,
        // totalDy -30 gives true and 0 gives false.
        return Math.abs(totalDy) > 0
    }

    override fun onResume() {
        super.onResume()
        // Reassigning the hint re-runs setUserVisibleHint, so a visible page reloads on every
        // resume.
        if (userVisibleHint)
            userVisibleHint = true
        if (reAcquirePermission) {
            // The flag is cleared before requesting, so one return from settings triggers exactly
            // one new request.
            reAcquirePermission = false
            checkClassReady!!.getPermission()
        }

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint) {
            // loadingLayout is null before the view exists or after it is gone, so hints that
            // arrive then do not load.
            if (loadingLayout != null) {
                loadingLayout?.setStatus(0)//加载中
                loadData()
            }
        }
    }

    private fun loadData() {
        // The scroll offset is reset because the content is about to be rebuilt; if there is no
        // subject bean, no request is sent.
        totalDy = 0 //此时的滑动伪值数据
        courseSubjectAmountBean?.let {
            presenter.getTestLesson(it.subject)
        }
    }

    override fun getTestLessonSuccess(bean: List<TestLessonBean>?) {
        // Stops the pull-to-refresh spinner and marks loading as done (status 2) before choosing
        // which page to show.
        smartLayout.finishRefresh()
        loadingLayout?.setStatus(2)//加载成功
        if (bean.isNullOrEmpty()) {
            showNullDataPage()
        } else {
            showListData(bean)
        }
    }

    override fun getTestLessonFailed() {
        smartLayout.finishRefresh()
        // Status -1 shows the failure page, whose reload listener calls loadData again.
        loadingLayout?.setStatus(-1)//加载失败
    }

    override fun previewGuide(guideFragment: PreviewCoursewareGuideFragment?) {//课程预览引导
        // A null guide, or one that is already showing, is ignored, so repeated calls do not stack
        // dialogs.
        if (guideFragment == null || guideFragment.isShowing)
            return
        // Stores false under class_preview_guide before the guide is shown.
        PreferencesUtils.putBoolean("class_preview_guide", false)
        guideFragment.show(childFragmentManager, "PreviewCoursewareGuideFragment")

    }

    private fun showListData(lessonBeans: List<TestLessonBean>) {
        // Without a context, for example after the fragment is detached, nothing is built.
        val activity = context ?: return
        // Each successful load throws away the previous views and builds a new NestedScrollView
        // holding a vertical LinearLayout.
        frameLayout.removeAllViews()
        scrollView = NestedScrollView(activity)
        var layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        totalContainer = LinearLayout(activity)
        totalContainer?.orientation = LinearLayout.VERTICAL
        scrollView?.addView(totalContainer, layoutParams)
        layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        frameLayout.addView(scrollView, layoutParams)
        // Each scroll step subtracts its delta; going from scrollY 40 to 100 lowers totalDy by 60.
        // The parent is updated only when it is a CoursesOneFragment.
        scrollView?.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            totalDy -= scrollY - oldScrollY
            if (parentFragment is CoursesOneFragment) {
                val fragment = parentFragment as CoursesOneFragment
                //在这里需要设置一些配置，让父类界面的变化比较合理(比如高度)，需要根据父类的最大高度以及子类此时的高度计算
                fragment.setAutoHeightLayoutParams(courseSubjectAmountBean?.subject, totalDy)
                //在这里需要判断是否需要设置 TabLayout 阴影显示
                fragment.setTabShadowShow(isShowTabShadow())
            }
            lastScrollY = scrollY
        }
        // Only the first lesson is saved to lesson and drives the blacklist banner, the
        // all-finished header and the full card set; the rest get compact cards.
        var index = 0
        for (lessonBean in lessonBeans) {
            if (index == 0) {
                lesson = lessonBean//保存第一个lesson
                updateBlackDeviceLayout(lesson)//检测是否是黑名单设备
                // This runs while totalContainer is still empty, but the header is inserted at
                // index 0, so it stays on top after the cards are added.
                setFirstCourseEndLayout(lesson)
                showFirstData(lessonBean)
            } else {
                showOtherData(lessonBean)
            }
            ++index
        }
        if (scrollView != null) {
            //滚动到最后一次滑动的位置
            scrollView?.post { scrollView?.scrollTo(0, lastScrollY) }
        }
    }

    /**
     * Read from the arguments; only the call-teacher button on the guide list uses it.
     */
    private var courseHasBean: CourseHasBean? = null //课程情况和引导页需要的参数

    private fun showNullDataPage() {// 上课指南_暂无上课指南
        val activity = context ?: return
        frameLayout.removeAllViews()
        //------------------------- 下面的是一个列表 -------------------------
        recyclerView = RecyclerView(activity)
        val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        frameLayout.addView(recyclerView, layoutParams)
        val linearLayoutManager = LinearLayoutManager(activity)// 需要设置布局管理器
        linearLayoutManager.recycleChildrenOnDetach = true// 需要设置防卡顿(优化)
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.itemAnimator = MyItemAnimator()// 动画效果
        subjectPageAdapter = CourseSubjectListAdapter(activity, this@EvaluateCoursePageFragment)
        recyclerView?.adapter = subjectPageAdapter
        recyclerView?.addOnScrollListener(RvScrollListener())
        subjectPageAdapter?.setOnAppointmentClickListener(View.OnClickListener {// 跳转到预约试听界面
            // Both analytics events are logged on every tap, but navigation happens only when the
            // host activity is a FrameActivity.
            AgentConstant.onEvent("3_1dui1_daishang_ljst")
            AgentConstant.onEvent("3_1dui1_mykecheng_kcgh_ljst")
            val ac: FragmentActivity? = getActivity()
            if (ac != null && ac is FrameActivity) {
                ac.goToMakeAppointment(courseSubjectAmountBean?.subject, "上课列表立即试听")
            }
        })

        subjectPageAdapter?.setOnCallTeacherClickListener(View.OnClickListener {
            //课程界面拨打老师电话
            if (courseHasBean != null && courseHasBean?.sellerMobile != null) {
                val content = "拨打" + (
                        if (courseHasBean?.sellerName == null) "" else courseHasBean?.sellerName) + "老师电话"
                var phoneNumber = courseHasBean?.sellerMobile
                // The number is decrypted only when needRSAMobile is true; otherwise it is dialed
                // as stored.
                if (courseHasBean?.needRSAMobile == true) {
                    phoneNumber = RSA.decryptByPublicKey(phoneNumber)
                }
                showMobileDialog(content, phoneNumber)
            } else {
                ToastUtil.showShortToast("未获取到电话信息，请刷新重试")
            }
        })
        // Passes the subject bean and its curriculum plan to the adapter, which decides what the
        // guide list shows.
        subjectPageAdapter?.setPageInfo(courseSubjectAmountBean,
                courseSubjectAmountBean?.curriculumPlanningDTO)//传送数据，控制外界展示以及引导页需要的参数传送
    }

    private fun showFirstData(lessonBean: TestLessonBean) {
        context?.let {
            val evaluateLessonCardView = EvaluateLessonCardView(it)
            evaluateLessonCardView.showData(lessonBean, false)
            // The order of addView calls sets the vertical order: lesson card, then teacher view,
            // then step view.
            totalContainer?.addView(evaluateLessonCardView)

            // The teacher view is added only when the teacher has a non-empty name.
            if (lessonBean.teacherDetail != null && !TextUtils.isEmpty(lessonBean.teacherDetail?.name)) {
                //教师信息
                val evaluateTeacherView = EvaluateTeacherView(it)
                evaluateTeacherView.showData(lessonBean)
                totalContainer?.addView(evaluateTeacherView)
            }
            val evaluateCourseStepView = EvaluateCourseStepView(it)
            evaluateCourseStepView
                    .setOnEnterClassListener(object : EvaluateCourseStepView.OnEnterClassListener {
                        override fun onClick(lesson: TestLessonBean?) {
                            // The step view's enter button is the only path from this page into
                            // testClassEnterRoom.
                            testClassEnterRoom(lesson)
                        }
                    }).showData(lessonBean)
            totalContainer?.addView(evaluateCourseStepView)
        }
    }

    private fun testClassEnterRoom(lessonBean: TestLessonBean?) {//进教室的按钮监听
        //处理此时进教室的逻辑
        lessonBean ?: return
        // The gates run in order: blacklisted device, then lessons that cannot be taken here, then
        // the 20-minute start window. Each one shows its own dialog and stops.
        if (lessonBean.isBlackListDevice) {
            BlackDeviceDialog().show(childFragmentManager, "BlackDeviceDialog")
            return
        }
        if (lessonBean.isChildBu) {//此时无法进入上课页面
            val style = CommonDialogStyle.StyleBuilder()
                    .setHasTitle(false)
                    .setContentText("为保证上课质量，请使用电脑/Pad安装掌门少儿软件进行上课。")
                    .setHasLeftBtn(false)
                    .setBtnRightText("我知道了")
                    .build()
            WithoutFoxDialog(context, style, object : WithoutFoxDialog.dialogOnClickListener {
                override fun leftBtnOnclick(dialog: Dialog) = Unit
                override fun rightBtnOnclick(dialog: Dialog) = dialog.dismiss()
            }).show()
            return
        }
        // Integer division truncates, so a start 20 min 59 s away gives 20 and passes. A start 21
        // minutes away gives 21 and is blocked. A lesson that has already started gives a negative
        // value and passes.
        val min = (lessonBean.startTime - System.currentTimeMillis()) / 1000 / 60
        if (min > 20) {
            val style = CommonDialogStyle("课前20分钟才可进入教室\n请耐心等待哦～",
                    null, " 我知道了", false, 0, 0, 0, 3, "友情提示",
                    true, 0)
            WithoutFoxDialog(context, style,
                    object : WithoutFoxDialog.dialogOnClickListener {
                        override fun leftBtnOnclick(dialog: Dialog) {
                            dialog.dismiss()
                        }

                        override fun rightBtnOnclick(dialog: Dialog) {
                            dialog.dismiss()
                        }
                    }).show()
            return
        }
        // The uid for full-link tracking and the class info must be set before check runs, since
        // the callbacks act on this lesson.
        FullLinkPointConstant.setUid(lessonBean.lessonUID)//设置全链路打点
        checkClassReady?.setClassInfo(lessonBean.lessonUID, lessonBean.type, lessonBean.courseMode)
        checkClassReady?.check(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 105 is handled here. A denial still continues the check, and canScreenShot
        // just records false.
        if (105 == requestCode) {// 录屏权限的回调，不管成功失败，继续上课
            canScreenShot = resultCode == Activity.RESULT_OK
            checkClassReady?.reCheck()
        }
    }

    private fun showOtherData(lessonBean: TestLessonBean) {
        context?.let {
            val evaluateLessonCardView = EvaluateLessonCardView(it)
            // Later lessons use the compact card style (true) with a light grey background. The
            // Long literal needs toInt because 0xFFFAFAFA is above Int.MAX_VALUE.
            evaluateLessonCardView.showData(lessonBean, true)
            evaluateLessonCardView.setLayoutBg(0xFFFAFAFA.toInt())
            totalContainer?.addView(evaluateLessonCardView)
        }
    }

    private fun showMobileDialog(content: String, mobile: String?) {//电话拨打的弹框
        // The dialog is shown in the child fragment manager under the tag "call".
        CallDialog(content, mobile).show(childFragmentManager, "call")
    }

    private fun updateBlackDeviceLayout(lessonBean: TestLessonBean?) {
        //检测是否需要展开的黑名单设备的样式
        if (lessonBean?.isBlackListDevice == true) {
            blackDeviceLayout.visibility = View.VISIBLE
        } else {
            blackDeviceLayout.visibility = View.GONE
        }
    }

    /**
     * 如果课程 preBtnState == 3 or 0，且 clientState == "2" || "3"，
     * 且 homeworkState = 0、2 或 3，且 seen == true 时，
     * 在列表顶部展示全部完成的布局
     */
    private fun setFirstCourseEndLayout(lessonBean: TestLessonBean?) {
        // Every condition must hold and seen must be true. For example, preBtnState 0, clientState
        // "3", homeworkState 2 and seen true show the header, while homeworkState 1 does not.
        if (null != lessonBean && (lessonBean.preBtnState == 3 || lessonBean.preBtnState == 0) && (
                        lessonBean.clientState == "2" || lessonBean.clientState == "3")
                && (lessonBean.homeworkState == 0 || lessonBean.homeworkState == 2 || lessonBean.homeworkState == 3)
                && lessonBean.seen != null) {
            if (lessonBean.seen == true) {
                // The view is inflated without attaching it, then inserted at index 0 so it sits
                // above the lesson cards.
                val view = LayoutInflater.from(context)
                        .inflate(R.layout.view_evaluate_all_finish, totalContainer, false)
                totalContainer?.addView(view, 0)
            }

        }
    }

    private inner class RvScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // dy is positive when the list content moves up, so totalDy goes negative, the same
            // sign rule as the scroll view listener.
            totalDy -= dy
            if (parentFragment is CoursesOneFragment) {
                val fragment = parentFragment as CoursesOneFragment
                //在这里需要设置一些配置，让父类界面的变化比较合理(比如高度)，需要根据父类的最大高度以及子类此时的高度计算
                fragment.setAutoHeightLayoutParams(courseSubjectAmountBean?.subject, totalDy)
                //在这里需要判断是否需要设置 TabLayout 阴影显示
                fragment.setTabShadowShow(isShowTabShadow())
            }
        }
    }

    companion object {
        private const val BUNDLE_DATA = "bundle_data"
        private const val BUNDLE_COURSE_HAS_BEAN = "courseHasBean"

        /**
         * Writes the two arguments that onActivityCreated reads back. courseHasBean may be null,
         * which the call-teacher button treats as having no phone.
         */
        @JvmStatic
        fun getInstance(bean: CourseSubjectAmountBean,
                        courseHasBean: CourseHasBean?): EvaluateCoursePageFragment {
            val fragment = EvaluateCoursePageFragment()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_DATA, bean)
            bundle.putSerializable(BUNDLE_COURSE_HAS_BEAN, courseHasBean)
            fragment.arguments = bundle
            return fragment
        }
    }
}
