/*
 * Shows one subject's lesson list in two sections: upcoming lessons and finished lessons with
 * downloadable replays. A refresh fetches both sections at once through the presenter, and the
 * first page is shown only once both callbacks have arrived. The fragment also keeps list rows in
 * step with download progress, RxBus delete events and EventBus thaw events. A scroll listener
 * tracks tagged section headers to pin a small or large title bar over the list. Tapping a lesson
 * goes through CheckClassReady, which can ask for screen-capture permission and then calls back
 * into enterClass or enterAIClass.
 */
package com.zenvevio.course.am.mycourses;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.ClassParamsUtils;
import com.zenvevio.lib.core.utils.ClickUtils;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.utils.encrypt.RSA;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.cyvozo.portrait.classroom.PortraitParams;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.ai.AIClassRoomActivity;
import com.zenvevio.course.am.ai.bean.AIStateBean;
import com.zenvevio.course.am.ai.presenter.AIClassStatePresenter;
import com.zenvevio.course.am.application.ChannelHelper;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.course.am.constants.FullLinkPointConstant;
import com.zenvevio.course.am.currentlesson.EvaluationLessonActivity;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.download.DownLoadPresenter;
import com.zenvevio.course.am.download.activity.BatchDownloadActivity;
import com.zenvevio.course.am.download.bean.BatchDownloadBean;
import com.zenvevio.course.am.download.bean.BatchDownloadRequestBean;
import com.zenvevio.course.am.download.bean.TeacherBean;
import com.zenvevio.course.am.download.event.DownloadDeleteEvent;
import com.zenvevio.course.am.download.event.ThawErrorEvent;
import com.zenvevio.course.am.download.event.ThawingEvent;
import com.zenvevio.course.am.download.loader.IDownloadStateChangeListener;
import com.zenvevio.course.am.download.widget.MyItemAnimator;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.mycourses.adapter.CourseSubjectListAdapter;
import com.zenvevio.course.am.mycourses.bean.BeforeStartBean;
import com.zenvevio.course.am.mycourses.bean.CourseInfoListBean;
import com.zenvevio.course.am.mycourses.bean.CourseSubjectAmountBean;
import com.zenvevio.course.am.mycourses.presenter.CourseSubjectPagePresenter;
import com.zenvevio.course.am.mycourses.view.CourseSubjectPageView;
import com.zenvevio.course.am.mycourses.view.IHasLessonGuide;
import com.zenvevio.course.am.mycourses.viewholder.AlreadyCourseViewHolder;
import com.zenvevio.course.am.usercenter.dialog.CallDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * @类描述：学科页面fragment
 */

public class CourseSubjectPageFragment extends BaseMvpFragment<CourseSubjectPagePresenter> implements CourseSubjectPageView, LoadingLayout.onReloadListener, IDownloadStateChangeListener, CheckClassReady.ClassReadyCallBack, IHasLessonGuide, AIClassStatePresenter.IStateListener, OnRefreshLoadMoreListener {

    /**
     * Title-bar states used by setTitleState. WILL_* pin the upcoming-section header and ALREADY_*
     * pin the finished-section header. *_SMALL shows the compact bar llTitleSmall and *_LARGE
     * shows llTitle. NO_LARGE_NO_SMALL hides both.
     */
    private static final int NO_LARGE_NO_SMALL = 0;
    private static final int WILL_SMALL = 1;
    private static final int WILL_LARGE = 2;
    private static final int ALREADY_SMALL = 3;
    private static final int ALREADY_LARGE = 4;

    public static final String BUNDLE_DATA = "bundle_data";
    /**
     * Request code for the screen-capture consent screen started in shotPermission and matched in
     * onActivityResult.
     */
    public static final int SCREEN_SHOT_CODE = 19;

    private CourseSubjectAmountBean subjectAmountBean;
    private LoadingLayout loadingLayout;
    private SmartRefreshLayout smartLayout;
    private RecyclerView recyclerView;
    private CourseSubjectListAdapter subjectPageAdapter;
    /**
     * Makes sure the first data load runs once, on the first moment the fragment is both visible
     * and has its views. setUserVisibleHint clears it after that load.
     */
    private boolean isFirstLoad = true;
    private LessonInfoBean mInfoBean;
    private TeacherBean teacherBean;
    /**
     * Page size sent with both the upcoming and the finished-lesson requests. The finished list's
     * end-of-list marker compares against the same value, 10.
     */
    private int pageSize = 10;
    /**
     * Page cursor for the finished-lesson list. The refresh-layout footer advances it in
     * onLoadMore, and it is checked against pageCount, which comes from the last review response.
     */
    private int pageNo = 1;
    /**
     * Page cursor for the upcoming list. It is advanced only by the adapter's "load more" click
     * and is bounded by willPageCount from the last response.
     */
    private int willPageNo = 1;
    /**
     * Both flags are cleared when their request is sent and set when its success callback runs.
     * The first-page UI is finalised by whichever callback arrives second and sees the other flag
     * already true.
     */
    private boolean isWillCompleted ;
    private boolean isReviewCompleted ;
    private int pageCount;
    private int willPageCount;
    private CheckClassReady checkClassReady;
    private Subscription rxSub;
    private DownLoadPresenter downLoadPresenter;
    /**
     * Running sum of the negated dy values, so it goes negative as the content scrolls up. The
     * parent fragment reads it to resize its header.
     */
    private int totalDy;//滑动距离，监听recycleview的滑动
    /**
     * Comes from the upcoming-lesson response and is passed to every CheckClassReady check and
     * AI-permission request.
     */
    private boolean showPadFrm;
    private LinearLayoutManager layoutManager;
    /**
     * True only for the page whose subject equals "全部". Only that page listens for AI class state
     * and re-fetches it on pull-to-refresh.
     */
    private boolean isAllPage;

    private RelativeLayout llTitleSmall;
    private TextView tvTitleSmall;
    private TextView tvBatchSmall;
    private LinearLayout llTitle;
    private TextView tvTitle;
    private TextView tvBatch;
    /**
     * Current pinned-title state, one of the constants above. The scroll listener writes it and
     * setTitleState renders it, and the shared click listener reads it to decide what its button
     * does.
     */
    private int mTitleState;
    private String mTitleText;
    /**
     * Title text of the upcoming-section header once it has been scrolled past, or null if none
     * has been seen since the last refresh. A null value makes a finished-section header show the
     * large bar instead of the small one.
     */
    private String willTitleText;
    private boolean isAITestSuccess;
    private MediaProjectionManager mediaProjectionManager;
    /**
     * Set from the result of the screen-capture consent screen and copied into ClassParamsUtils
     * when a lesson is entered.
     */
    private boolean canScreenShot = false;
    private boolean reAcquirePermission = false;

    public int getTotalDy() {
        return totalDy;
    }

    /**
     * Shared by the small and large title-bar buttons. In an upcoming-section state the button
     * requests AI class permission; in a finished-section state it opens batch download. In
     * NO_LARGE_NO_SMALL the click does nothing.
     */
    private View.OnClickListener onClickListener = v -> {
        switch (mTitleState) {
            case WILL_LARGE:
            case WILL_SMALL:
                checkClassReady.getAIPermission(showPadFrm);
                break;
            case ALREADY_SMALL:
            case ALREADY_LARGE:
                Intent intent = new Intent(getContext(), BatchDownloadActivity.class);
                startActivity(intent);
                AgentConstant.onEvent("3_1dui1_hf_plxz");
                break;
        }
    };

    /**
     * Places the subject bean in the arguments bundle under BUNDLE_DATA. onActivityCreated reads
     * it back, and without it the page stops at loading status 1.
     */
    public static CourseSubjectPageFragment getInstance(CourseSubjectAmountBean subjectBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_DATA, subjectBean);
        CourseSubjectPageFragment courseSubjectPageFragment = new CourseSubjectPageFragment();
        courseSubjectPageFragment.setArguments(bundle);
        return courseSubjectPageFragment;
    }

    @Override
    protected CourseSubjectPagePresenter createPresenter() {
        return new CourseSubjectPagePresenter(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_page;
    }

    /**
     * Only looks up views and wires the two title-bar buttons here. Adapter and listener setup
     * waits for onActivityCreated, and that method needs these fields to be set already.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingLayout = view.findViewById(R.id.load_view);
        smartLayout = view.findViewById(R.id.smart_layout);
        recyclerView = view.findViewById(R.id.rv_list);
        llTitleSmall = view.findViewById(R.id.ll_title_small);
        tvTitleSmall = view.findViewById(R.id.tv_title_small);
        tvBatchSmall = view.findViewById(R.id.tv_batch_small);
        tvBatchSmall.setOnClickListener(onClickListener);
        llTitle = view.findViewById(R.id.ll_title);
        tvTitle = view.findViewById(com.dorlario.zml.R.id.tv_title);
        tvBatch = view.findViewById(R.id.tv_batch);
        tvBatch.setOnClickListener(onClickListener);
        // Registration for the @Subscribe thaw handlers below. It is balanced by the unregister
        // call in onDestroy.
        EventBusHelper.register(this);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        checkClassReady = new CheckClassReady(getContext(), this);
        LoadingConfig config = new LoadingConfig.Builder().builder();
        loadingLayout.setLoadingConfig(config);
        loadingLayout.setStatus(0);
        Bundle bundle = getArguments();
        if (bundle == null) {
            loadingLayout.setStatus(1);
            return;
        }
        subjectAmountBean = (CourseSubjectAmountBean) bundle.getSerializable(BUNDLE_DATA);
        loadingLayout.setOnReloadListener(this);
        // Recycling children on detach lets the RecyclerView pool reuse row views when the list is
        // detached.
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        MyItemAnimator myItemAnimator = new MyItemAnimator();
        recyclerView.setItemAnimator(myItemAnimator);
        smartLayout.setOnRefreshLoadMoreListener(this);
        smartLayout.setFooterHeight(80);
        smartLayout.setFooterInsetStart(30);
        subjectPageAdapter = new CourseSubjectListAdapter(getContext(), this);
        recyclerView.setAdapter(subjectPageAdapter);
        recyclerView.addOnScrollListener(new RvScrollListener());
        subjectPageAdapter.setPageInfo(subjectAmountBean, subjectAmountBean.getCurriculumPlanningDTO());
        // "Load more" for the upcoming section. The page counter is increased first and a request
        // goes out only while it stays within willPageCount. For example, with willPageCount 3,
        // the first two clicks fetch pages 2 and 3.
        subjectPageAdapter.setOnLoadMoreClickListener(v -> {
            willPageNo++;
            if (willPageNo <= willPageCount) {
                AgentConstant.onEvent("3_1dui1_daishang_more");
                getWillLesson();
            }
        });

        // Builds a call dialog from the teacher last received with the upcoming list. The mobile
        // number is passed through RSA.decryptByPublicKey when the bean flags it as encrypted. A
        // missing name becomes an empty string.
        subjectPageAdapter.setOnCallTeacherClickListener(v -> {
            AgentConstant.onEvent("3_1dui1_daishang_ljlx");
            if (teacherBean != null) {
                String name = teacherBean.getName() == null ? "" : teacherBean.getName();
                String title = "拨打" + name + "老师电话";
                String mobile = teacherBean.getMobile();
                if (teacherBean.isNeedRSAMobile()) {
                    mobile = RSA.decryptByPublicKey(mobile);
                }
                showMobileDialog(title, mobile);
            } else {
                ToastUtil.showShortToast("未获取到电话信息，请刷新重试");
            }
        });

        // Ignores fast double taps, then records the tapped lesson for enterClass and starts the
        // readiness check. A null bean is passed on as empty uid and type with course mode 1, but
        // mInfoBean is still replaced.
        subjectPageAdapter.setOnEnterCourseClickListener(lessonInfoBean -> {
            if (ClickUtils.isFastDoubleClick()) return;
            FullLinkPointConstant.setUid(lessonInfoBean != null ?  lessonInfoBean.getUid() : "");
            checkClassReady.setClassInfo(lessonInfoBean != null ? lessonInfoBean.getUid() : "", lessonInfoBean != null ? lessonInfoBean.getType() : "", lessonInfoBean != null ? lessonInfoBean.getCourseMode() : 1);
            mInfoBean = lessonInfoBean;
            checkClassReady.check(showPadFrm);
        });

        subjectPageAdapter.setOnBatchClickListener(v -> {
            Intent intent = new Intent(getContext(), BatchDownloadActivity.class);
            startActivity(intent);
        });

        subjectPageAdapter.setOnAppointmentClickListener(v -> {
            AgentConstant.onEvent("3_1dui1_daishang_ljst");
            AgentConstant.onEvent("3_1dui1_mykecheng_kcgh_ljst");
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (activity instanceof FrameActivity) {
                ((FrameActivity) activity).goToMakeAppointment(subjectAmountBean.getSubject(),"上课列表立即试听");
            }
        });

        subjectPageAdapter.setOnEnterAIClassClickListener(() -> {
            AgentConstant.onEventType("C_AduiA_zztsk_dk", "1对1");
            checkClassReady.getAIPermission(showPadFrm);
        });
        isFirstLoad = true;
        // Removes deleted downloads from the adapter on RxBus delete events. The subscription
        // lives until onDestroy.
        rxSub = RxBus.getInstance().toObserverable().subscribe(event -> {
            if (event instanceof DownloadDeleteEvent) {
                if (subjectPageAdapter == null) return;
                List<LessonInfoBean> list = ((DownloadDeleteEvent) event).getInfoBeans();
                subjectPageAdapter.handleDeleteEvent(list);
            }
        });
        downLoadPresenter = DownLoadPresenter.getPresenter();
        downLoadPresenter.addDownloadStateChangeListener(this);
        // Only the "全部" page registers for AI state. It applies any state the presenter already
        // holds, so the title button and the adapter are right before the first update arrives.
        if ("全部".equals(subjectAmountBean.getSubject())) {
            isAllPage = true;
            AIClassStatePresenter.Companion.getPresenter().registerStateListener(this);
            AIStateBean aiState = AIClassStatePresenter.Companion.getPresenter().getAiState();
            if (aiState != null) setAiState(aiState);
        }
    }

    /**
     * Shows the call dialog as a child fragment tagged "call", so it follows this fragment's
     * lifecycle.
     */
    public void showMobileDialog(String title, String mobile) {
        CallDialog callDialog = new CallDialog(title, mobile);
        callDialog.show(getChildFragmentManager(), "call");
    }

    /**
     * Both thaw handlers share one name and are told apart by parameter type, which EventBus uses
     * for dispatch. Each redraws the whole list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelThawEvent(ThawErrorEvent thawErrorEvent) {
        LogUtils.i("", "解冻失败");
        subjectPageAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelThawEvent(ThawingEvent thawingEvent) {
        LogUtils.i("", "正在解冻ing");
        subjectPageAdapter.notifyDataSetChanged();
    }

    /**
     * Handles one page of upcoming lessons. It keeps the teacher for the call button, filters the
     * AI debugging lesson, passes the page to the adapter, and may show the child-lesson notice
     * once. Then it finishes the first-page refresh if the finished-lesson half has also arrived.
     */
    @Override
    public void getUnStartSuccess(CourseInfoListBean infoList) {
        boolean isFirstPage = willPageNo == 1;

        if (infoList != null && infoList.getTeacherDTO() != null)
            teacherBean = infoList.getTeacherDTO();

        List<LessonInfoBean> lessonList = infoList != null ? infoList.getLessonList() : null;
        // Once the AI test has passed, a leading lesson of type "AI调试课" is dropped from this page.
        // Only index 0 is checked.
        if (!ListUtils.isEmpty(lessonList) && lessonList.size() > 0 && AIClassStatePresenter.getPresenter().isAITestSuccess()) {
            LessonInfoBean lessonInfoBean = lessonList.get(0);
            if ("AI调试课".equals(lessonInfoBean.getType())) {
                lessonList.remove(lessonInfoBean);
            }
        }

        if (infoList != null && !ListUtils.isEmpty(lessonList)) {
            FullLinkPointConstant.onLessonUidEvent("unstart_lesson&code&1");
            showPadFrm = infoList.isShowPadFrm();
            willPageCount = infoList.getPageCount();
            subjectPageAdapter.setWillData(isFirstPage, lessonList, infoList.getTotal(), willPageNo < willPageCount, infoList.getText());
            // AppConstants.isShowKid is a static flag, so the notice appears at most once per
            // process, on the first page holding any child-course lesson.
            if (!AppConstants.isShowKid) {//第一次出现代表儿童的课程
                boolean isChild = false;
                for (LessonInfoBean lessonInfoBean : lessonList) {
                    if (lessonInfoBean.isChildBu()) {
                        isChild = true;
                        break;
                    }
                }
                if (isChild) {
                    CommonDialogStyle commonDialogStyle = new CommonDialogStyle
                            .StyleBuilder()
                            .setHasTitle(false)
                            .setContentText("为保证上课质量，请使用电脑/Pad安装掌门少儿软件进行上课。")
                            .setHasLeftBtn(false)
                            .setBtnRightText("我知道了")
                            .build();
                    WithoutFoxDialog childDialog = new WithoutFoxDialog(getContext(), commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                        @Override
                        public void leftBtnOnclick(Dialog dialog) {

                        }

                        @Override
                        public void rightBtnOnclick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    // The flag is set before show(), so a second response that arrives while the
                    // dialog is open does not open another.
                    AppConstants.isShowKid = true;
                    childDialog.show();
                }
            }
        } else {
            // An empty or null response still reaches the adapter, with a null list, total 0 and
            // empty text when infoList is null, so the section can render its empty state.
            FullLinkPointConstant.onLessonUidEvent("unstart_lesson&code&0");
            subjectPageAdapter.setWillData(isFirstPage, null, infoList == null ? 0 : infoList.getTotal(),
                    willPageNo < willPageCount, infoList == null ? "" : infoList.getText());
        }

        // Later pages only redraw. The first page ends the loading state and the pull-to-refresh
        // only when the finished-lesson request is also done.
        isWillCompleted = true;
        if (isFirstPage) {
            if (isReviewCompleted) {
                loadingLayout.setStatus(2);
                smartLayout.finishRefresh();
                subjectPageAdapter.notifyDataSetChanged();
            }
        } else {
            subjectPageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getUnStartFailed(String info) {
        smartLayout.finishRefresh();
        loadingLayout.setStatus(-1);
        FullLinkPointConstant.onLessonUidEvent("unstart_lesson_-1&errorMessage&" + info);
    }

    /**
     * Merges one page of finished lessons. Each lesson gets a same-day flag by comparison with the
     * lesson before it, and the download pid, state and progress saved locally under the same uid
     * are copied onto it. The merged page is then passed to the adapter, and the no-more-data
     * state is set on the last page.
     */
    @Override
    public void getReviewLessonSuccess(BatchDownloadBean bean) {
        // Status -1 is set by either failure handler, so a failed request leaves the error view up
        // even if the other half succeeds.
        if (loadingLayout.getStatus() == -1) {
            return;
        }
        boolean isFirstPage = pageNo == 1;
        if (bean != null && !ListUtils.isEmpty(bean.getList())) {
            pageCount = bean.getPageCount();
            List<LessonInfoBean> alreadyList = subjectPageAdapter.getAlreadyList();
            //判断是否和上一条在同一天
            long nextTime = 0L;
            // On later pages the first new lesson is compared with the last one already shown. On
            // page 1 nextTime stays 0, so the first lesson is never marked same-day.
            if (!alreadyList.isEmpty() && !isFirstPage) {
                LessonInfoBean infoBean = alreadyList.get(alreadyList.size() - 1);
                nextTime = infoBean.getStartTime();
            }
            List<LessonInfoBean> lessonInfoBeans = LessonInfoDaoHelper.getAll();
            for (LessonInfoBean info : bean.getList()) {
                long currentTime = info.getStartTime();
                if (nextTime != 0) {
                    Date currectTimeDate = new Date(currentTime);
                    Date nextTimeDate = new Date(nextTime);
                    Integer integer = TimeUtils.JudgmentDay(currectTimeDate, nextTimeDate);
                    info.setSameDate(integer != null && integer == 0);
                } else {
                    info.setSameDate(false);
                }
                nextTime = info.getStartTime();
                String uid = info.getUid();
                // The locally saved download record for the same uid supplies the row's pid,
                // download state and progress. Lessons with no record keep what the server sent.
                for (LessonInfoBean lessonInfoBean : lessonInfoBeans) {
                    if (lessonInfoBean.getUid().equals(uid)) {
                        Long pid = lessonInfoBean.getPid();
                        info.setPid(pid);
                        info.setState(lessonInfoBean.getDownloadState());
                        info.setProgress(lessonInfoBean.getProgress());
                        break;
                    }
                }
            }
            // 如果不够一页，不需要添加无更多兜底
            if (pageNo >= pageCount && subjectPageAdapter.getAlreadyList().size() >= 10) {
                // On the last page an empty bean with hasMore false is added as an end-of-list
                // row. The size check reads the adapter list before this page is added, so the row
                // is added only when the adapter already holds at least 10 finished lessons.
                LessonInfoBean temp = new LessonInfoBean();
                temp.setHasMore(false);
                bean.getList().add(temp);
            }
            subjectPageAdapter.setAlreadyInfo(isFirstPage, bean.getList(), bean.getTotal());
        }
        // Same join as in getUnStartSuccess: the first page finishes only after the upcoming half
        // has completed.
        isReviewCompleted = true;
        if (isFirstPage) {
            if (isWillCompleted) {
                loadingLayout.setStatus(2);
                smartLayout.finishRefresh();
                subjectPageAdapter.notifyDataSetChanged();
            }
        } else {
            smartLayout.finishLoadMore();
            subjectPageAdapter.notifyDataSetChanged();
        }
        // Once pageNo reaches pageCount the footer shows "no more data". onRefresh turns load-more
        // back on.
        if (pageNo >= pageCount) {
            smartLayout.setEnableFooterFollowWhenNoMoreData(true);
            smartLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Ends whichever gesture started the request, judged from pageNo, then shows the error status
     * and the server message.
     */
    @Override
    public void getReviewLessonFailed(String errorMessage) {
        boolean isFirstPage = pageNo == 1;
        if (isFirstPage) {
            smartLayout.finishRefresh();
        } else {
            smartLayout.finishLoadMore();
        }
        if (loadingLayout != null) {
            loadingLayout.setStatus(-1);
        }
        ToastUtil.showShortToast(errorMessage);
    }

    /**
     * CheckClassReady calls this after its checks pass, with mInfoBean set by the enter-course
     * click. isAppraise 2 opens the evaluation screen with request code 102. Any other value fills
     * the shared ClassParamsUtils singleton and routes to a classroom.
     */
    @Override
    public void enterClass(BeforeStartBean beforeClassInfo, int isAppraise) {
        if (isAppraise == 2) {
            EvaluationLessonActivity.openEvaluationLessonActivity(getActivity(), 102, mInfoBean.getLessonUID());
        } else {
            // The head-teacher phone may be RSA-encrypted. It is decrypted only when the bean says
            // so.
            String teacherPhone = mInfoBean.isNeedRSAHeadTeacherPhone() ? RSA.decryptByPublicKey(mInfoBean.getHeadTeacherPhone()) : mInfoBean.getHeadTeacherPhone();
            TeacherBean teacherBean = mInfoBean.getTeacher();
            if (teacherBean != null) {
                ClassParamsUtils.getInstance().setTeacherId(teacherBean.getId()).setTeacherName(teacherBean.getName());
            }
            // Fills the process-wide classroom parameters before navigation, so the classroom
            // screen can read them. canScreenShot carries the result of the earlier
            // capture-permission request.
            ClassParamsUtils.getInstance().setLessonId(mInfoBean.getLessonId()).setLessonUid(mInfoBean.getLessonUID())
                    .setLessonType(mInfoBean.getType()).setStartTime(mInfoBean.getStartTime()).setEndTime(mInfoBean.getEndTime())
                    .setDuration(mInfoBean.getLastMin()).setSubject(mInfoBean.getSubject()).setSubjectText(mInfoBean.getSubjectText()).setTeacherMobile(teacherPhone)
                    .setCanGame(beforeClassInfo.isCanGame()).setHasTencentChannel(mInfoBean.isHasTencentChannel()).setHasZegoChannel(beforeClassInfo.isHasZegoChannel())
                    .setHasTencentV2Channel(beforeClassInfo.isHasTencentV2Channel()).setCanScreenShot(canScreenShot)
                    .setAutoRefresh(beforeClassInfo.isAutoRefresh()).setClassGameUrl(beforeClassInfo.getClassGameUrl())
                    .setFinishClassTime(beforeClassInfo.getFinishClassTime()).setEnterLessonTip(mInfoBean.getEnterLessonTip())
                    .setNeedRecess(mInfoBean.isNeedRecess()).setNewTools(beforeClassInfo.isNewTools());
            //判断进入课堂是否为竖屏
            if (beforeClassInfo.getCurrentScreenType() == 2) {
                // Screen type 2 goes to the portrait classroom route with a PortraitParams built
                // from the stored user. The teacher name comes from the teacher object, or from
                // teacherName when that object is null.
                UserInfoBean userInfoBean = UserInfoDaoHelper.get();
                String realTeacherPhone = mInfoBean.isNeedRSAHeadTeacherPhone() ? RSA.decryptByPublicKey(mInfoBean.getHeadTeacherPhone()) : mInfoBean.getHeadTeacherPhone();
                String teacherName = mInfoBean.getTeacher() == null ? mInfoBean.getTeacherName() : mInfoBean.getTeacher().getName();
                PortraitParams params = new PortraitParams()
                        .setLessonUid(mInfoBean.getLessonUID())
                        .setLessonId(mInfoBean.getLessonId())
                        .setToken(userInfoBean.getAccessToken())
                        .setTeacherPhone(realTeacherPhone)
                        .setTeacherName(teacherName)
                        .setUserId(userInfoBean.getUserId())
                        .setUserName(userInfoBean.getRealName())
                        .setUserAvatar(userInfoBean.getHeadImage())
                        .setUserGrade(userInfoBean.getGrade())
                        .setChannel(ChannelHelper.getChannel())
                        .setLessonDuration(mInfoBean.getLastMin())
                        .setTeacherId(mInfoBean.getTeacher() != null ? mInfoBean.getTeacher().getId() : "")
                        .setUserMobile(userInfoBean.getMobile());
                ARouter.getInstance().
                        build("/portrait/classroom")
                        .withObject("portraitParams", params).navigation();
            } else {
                // Any other screen type opens the regular lesson route, which relies on the
                // ClassParamsUtils values set above.
                ARouter.getInstance().build("/lesson/currentlessonactivity").navigation();
            }
        }
    }

    @Override
    public void onReload() {
        refresh();
    }

    /**
     * Calls setUserVisibleHint(true) again when the fragment is already visible. A tab that became
     * visible before its views existed therefore still gets its first load.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    /**
     * Starts the first load only when the fragment is visible and loadingLayout exists, which
     * means onViewCreated has run. isFirstLoad then stops later visibility changes from reloading.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad) {
            if (getUserVisibleHint() && loadingLayout != null) {
                loadingLayout.setStatus(0);
                refresh();
                isFirstLoad = false;
            }
        }

    }

    /**
     * Resets both page cursors and the remembered upcoming title, then sends both first-page
     * requests in parallel.
     */
    private void refresh() {
        pageNo = 1;
        willPageNo = 1;
        willTitleText = null;
        getWillLesson();
        getReviewLesson();
    }

    /**
     * Clears the completion flag before sending, so the first-page join waits for this response.
     */
    private void getWillLesson() {
        this.isWillCompleted = false;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageNo", willPageNo);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("subject", subjectAmountBean.getSubject());
        presenter.getUnStartLesson(paramsMap);
    }

    /**
     * Asks only for the lesson list, with file-URL and courseware selection off.
     */
    private void getReviewLesson() {
        this.isReviewCompleted = false;
        BatchDownloadRequestBean batchDownloadRequestBean = new BatchDownloadRequestBean.Builder()
                .setPageNo(pageNo)
                .setPageSize(pageSize)
                .setSubject(subjectAmountBean.getSubject())
                .setFileUrlSelect(false)
                .setCourseDocSelect(false)
                .build();
        presenter.getReview(batchDownloadRequestBean);
    }

    /**
     * Shadow shows once the list has moved from the top and the compact title bar is not covering
     * it.
     */
    public boolean isShowTabShadow() {
        return Math.abs(totalDy) > 0 && llTitleSmall.getVisibility() != View.VISIBLE;
    }

    @Override
    public void previewGuide(PreviewCoursewareGuideFragment fragment) {
        if (fragment == null || fragment.isShowing()) {
            return;
        }

        PreferencesUtils.putBoolean("class_preview_guide", false);
        fragment.show(getChildFragmentManager(), "PreviewCoursewareGuideFragment");
    }

    /**
     * AI state pushed by AIClassStatePresenter updates the title button and reloads the current
     * upcoming page, so the AI debugging lesson filter is applied again.
     */
    @Override
    public void updateState(AIStateBean aiStateBean) {
        setAiState(aiStateBean);
        getWillLesson();
    }

    /**
     * isAITestSuccess is true only when lessonState is 1 and state is 2; every other combination,
     * including null or state -1, is false. For example, state 2 with lessonState 0 gives false.
     */
    private void setAiState(AIStateBean aiStateBean) {
        if (aiStateBean == null || aiStateBean.getState() == -1) {//拉取失败
            isAITestSuccess = false;
        } else if (aiStateBean.getLessonState() == 0) {//拉取成功
            isAITestSuccess = false;
        } else if (aiStateBean.getLessonState() == 1) {//有课
            isAITestSuccess = aiStateBean.getState() == 2;//2是测试通过
        } else {//aistate无用
            isAITestSuccess = false;
        }

        subjectPageAdapter.setAITestState(isAITestSuccess);
        setTitleState();
    }

    /**
     * Renders mTitleState. In the WILL states the button reads "自助调试课" and shows only after a
     * passed AI test. In the ALREADY states it reads "批量下载" and is always shown.
     */
    private void setTitleState() {
        switch (mTitleState) {
            case WILL_SMALL:
                llTitle.setVisibility(View.GONE);
                llTitleSmall.setVisibility(View.VISIBLE);
                tvTitleSmall.setText(mTitleText);
                tvBatchSmall.setVisibility(isAITestSuccess ? View.VISIBLE : View.GONE);
                tvBatchSmall.setText("自助调试课");
                break;
            case WILL_LARGE:
                llTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(mTitleText);
                tvBatch.setVisibility(isAITestSuccess ? View.VISIBLE : View.GONE);
                tvBatch.setText("自助调试课");
                llTitleSmall.setVisibility(View.GONE);
                break;
            case ALREADY_SMALL:
                llTitle.setVisibility(View.GONE);
                llTitleSmall.setVisibility(View.VISIBLE);
                tvTitleSmall.setText(mTitleText);
                tvBatchSmall.setVisibility(View.VISIBLE);
                tvBatchSmall.setText("批量下载");
                break;
            case ALREADY_LARGE:
                llTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(mTitleText);
                tvBatch.setVisibility(View.VISIBLE);
                tvBatch.setText("批量下载");
                llTitleSmall.setVisibility(View.GONE);
                break;
            case NO_LARGE_NO_SMALL:
                llTitle.setVisibility(View.GONE);
                llTitleSmall.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The footer load-more pages only the finished list. The upcoming list pages through the
     * adapter's own button.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNo++;
        getReviewLesson();

    }

    /**
     * load-more is turned back on because the last page may have switched it to no-more-data. On
     * the "全部" page the AI state is also fetched again, and its update triggers a further
     * upcoming-lesson reload through updateState.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        smartLayout.setEnableLoadMore(true);
        refresh();
        if (isAllPage) {
            AIClassStatePresenter.getPresenter().getState();
        }
        AgentConstant.onEvent("3_1dui1_downnew");
    }

    private class RvScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Works out the pinned title from how the first visible position moved. Header rows carry
         * tag 1 (upcoming section) or tag 2 (finished section), and their content description
         * holds the title text.
         */
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Reports the accumulated offset to the parent so it can resize its collapsible header
            // and tab shadow per subject.
            totalDy = totalDy - dy;
            //通知父Fragment这一个位置，
            if (getParentFragment() instanceof CoursesOneFragment) {
                CoursesOneFragment coursesOneFragment = (CoursesOneFragment) getParentFragment();
                coursesOneFragment.setAutoHeightLayoutParams(subjectAmountBean.getSubject(), totalDy);
                coursesOneFragment.setTabShadowShow(isShowTabShadow());
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.findLastVisibleItemPosition();
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();

            // Scrolling forward: the view that was first has just left the top. A header that
            // scrolled off becomes the small pinned title, and a finished-section header that is
            // now first shows the large bar only if no upcoming header was seen.
            if (_firstItemPosition < firstItemPosition) {//上滑

                if (firstView != null && firstView.getTag() != null) {
                    int i = (int) firstView.getTag();
                    if (i == 1) {
                        willTitleText = firstView.getContentDescription().toString();
                        mTitleState = WILL_SMALL;
                        mTitleText = willTitleText;
                    } else if (i == 2) {
                        mTitleState = ALREADY_SMALL;
                        mTitleText = firstView.getContentDescription().toString();
                    }
                }

                // Remembers the new first child so the next scroll can tell which view left or
                // re-entered the top.
                firstView = recyclerView.getChildAt(0);

                if (firstView.getTag() != null && (int) firstView.getTag() == 2) {
                    if (willTitleText == null) {
                        mTitleState = ALREADY_LARGE;
                        mTitleText = firstView.getContentDescription().toString();
                    } else {
                        mTitleState = ALREADY_SMALL;
                        mTitleText = firstView.getContentDescription().toString();
                    }

                }

            } else if (_firstItemPosition > firstItemPosition) {
                // Scrolling back: if the remembered first view was the finished header, it has
                // moved down again. The pin falls back to the upcoming title, or to no bar if
                // there was none.
                if (firstView.getTag() != null && (int) firstView.getTag() == 2) {
                    if (willTitleText == null) {
                        mTitleState = NO_LARGE_NO_SMALL;
                    } else {
                        mTitleState = WILL_SMALL;
                        mTitleText = willTitleText;
                    }

                }

                firstView = recyclerView.getChildAt(0);

            } else {
                firstView = recyclerView.getChildAt(0);
            }


            // At the very top no bar is pinned. Otherwise an upcoming header sitting first always
            // shows the large bar, which overrides the branches above.
            if (!recyclerView.canScrollVertically(-1)) {
                mTitleState = NO_LARGE_NO_SMALL;
            } else {
                if (firstView.getTag() != null) {
                    int i = (int) firstView.getTag();
                    if (i == 1){
                        willTitleText = firstView.getContentDescription().toString();
                        mTitleState = WILL_LARGE;
                        mTitleText = willTitleText;
                    }
                }
            }
            // Stores the position only after rendering, so the next callback compares against this
            // frame.
            setTitleState();
            _firstItemPosition = firstItemPosition;
        }
    }

    /**
     * Starts at -1, so the first scroll is treated as forward. firstView is still null then, which
     * the null check in that branch covers.
     */
    private int _firstItemPosition = -1;
    private View firstView;

    /**
     * Releases everything attached in onActivityCreated and onViewCreated: the RxBus subscription,
     * the download listener, EventBus and, on the "全部" page, the AI state listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rxSub != null && !rxSub.isUnsubscribed()) {
            rxSub.unsubscribe();
        }
        if (downLoadPresenter != null) {
            downLoadPresenter.removeDownloadStateChangeListener(this);
        }
        EventBusHelper.unregister(this);
        if (isAllPage) {
            AIClassStatePresenter.getPresenter().unRegisterStateListener(this);
        }
        AlreadyCourseViewHolder.destroy();
    }

    @Override
    public void jumpSetting() {
        reAcquirePermission = true;
    }

    /**
     * Gets the MediaProjectionManager once and starts the system screen-capture consent screen.
     * The answer comes back to onActivityResult, and any exception here is swallowed.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void shotPermission() {
        try {
            if (mediaProjectionManager == null) {
                Activity activity = getActivity();
                if (activity != null) {
                    mediaProjectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                }
            }
            if (mediaProjectionManager != null) {
                startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), SCREEN_SHOT_CODE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the AI classroom only while the host activity is alive.
     */
    @Override
    public void enterAIClass() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        startActivity(new Intent(activity, AIClassRoomActivity.class));
    }

    /**
     * Keeps the consent answer for enterClass and asks CheckClassReady to continue its checks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCREEN_SHOT_CODE) {
            canScreenShot = resultCode == Activity.RESULT_OK;
            if (checkClassReady != null) {
                checkClassReady.reCheck();
            }
        }
    }

    /**
     * State 5 shows the failure toast and then falls through to the shared row refresh. State 7
     * resets the bean's state to 0, refreshes the row, and falls through into case 2's refresh.
     * States not listed are ignored.
     */
    @Override
    public void onDownloadStateChange(LessonInfoBean infoBean) {
        switch (infoBean.getDownloadState()) {
            case 5:
                ToastUtil.showShortToast("当前课程下载失败，请重新尝试哦");
                AgentConstant.onEvent("3_1dui1_huiafang_shibaitoast");
            case 1:
            case 3:
            case 6:
            case 8:
                notifyItem(infoBean);
                break;
            case 7:
                infoBean.setState(0);
                notifyItem(infoBean);
            case 2:
                notifyItem(infoBean);
                break;
            default:
                break;
        }
    }

    /**
     * Copies pid, state and progress onto the matching finished lesson and redraws only that row.
     * The finished lessons sit at the end of the adapter, so the adapter position counts back from
     * the end. For example, with 15 items, 10 finished lessons and a match at i = 3, the position
     * is 15 - 7 = 8.
     */
    private void notifyItem(LessonInfoBean infoBean) {
        if (infoBean == null) return;
        String uid = infoBean.getUid();
        List<LessonInfoBean> alreadyList = subjectPageAdapter.getAlreadyList();
        for (int i = 0; i < alreadyList.size(); i++) {
            LessonInfoBean lessonInfoBean = alreadyList.get(i);
            String lessonUid = lessonInfoBean.getUid();
            if (!uid.equals(lessonUid)) continue;
            Long pid = infoBean.getPid();
            lessonInfoBean.setPid(pid);
            lessonInfoBean.setState(infoBean.getDownloadState());
            lessonInfoBean.setProgress(infoBean.getProgress());

            // 已上课程位于列表末尾
            int adapterIndex = subjectPageAdapter.getItemCount() - (alreadyList.size() - i);
            subjectPageAdapter.notifyItemChanged(adapterIndex);
            break;
        }
    }


    /**
     * 回到顶部
     */
    public void scrollToTop() {
        // Hides both title bars first, because the scroll listener only updates them as the list
        // moves.
        if (llTitle != null){
            llTitle.setVisibility(View.GONE);
        }
        if (llTitleSmall != null){
            llTitleSmall.setVisibility(View.GONE);
        }
        if (layoutManager != null){
            layoutManager.smoothScrollToPosition(recyclerView, null, 0);
        }
    }
}
