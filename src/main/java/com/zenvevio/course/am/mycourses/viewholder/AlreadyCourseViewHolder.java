/*
 * Binds one finished lesson, a LessonInfoBean, into a list row. Taps on its rest, report,
 * courseware, play and download controls become dialogs, screens, analytics events and download
 * work. onBind fills the views and stores the bean as a tag on each clickable view. The listeners,
 * installed once in the constructor, read that tag back, so a reused row acts on its latest bean.
 * Courseware, play and download first pass through getFileUrl, which fetches file details and
 * caches them on the bean. Downloads run through a thaw step held in one static BatchThawHelper,
 * shared by every row and released by destroy().
 */
package com.zenvevio.course.am.mycourses.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.cyvozo.lib.basic.widgets.customview.ViewExtend;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.agendacalendar.CourseCalendarActivity;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.application.NetworkCheckPresenter;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.coursereview.ReviewLessonActivity;
import com.zenvevio.course.am.currentlesson.EvaluationLessonRecordActivity;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.dialog.ClassRestDialog;
import com.zenvevio.course.am.download.BatchThawHelper;
import com.zenvevio.course.am.download.DownLoadPresenter;
import com.zenvevio.course.am.download.ThawPresenter;
import com.zenvevio.course.am.download.bean.CourseWareBean;
import com.zenvevio.course.am.download.event.ThawErrorEvent;
import com.zenvevio.course.am.download.event.ThawingEvent;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.reviewlesson.ImagePagerActivity;
import com.zenvevio.course.am.studyrecord.NewTestReportActivity;
import com.zenvevio.course.am.studyrecord.util.SaveTestReportUtil;
import com.zenvevio.course.am.webview.FormalCoursesReportWebActivity;

import java.util.ArrayList;
import java.util.List;

public class AlreadyCourseViewHolder extends BaseViewHolder {

    /**
     * 课表科目列表
     */
    public static final int SOURCE_COURSE_SUBJECT_LIST = 0x01;
    /**
     * 课程日历列表
     */
    public static final int SOURCE_COURSE_CALENDAR_LIST = 0x02;

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_subject)
    CustomTextView tvSubject;
    @BindView(com.dorlario.zml.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_class_rest)
    LinearLayout llClassRest;
    @BindView(R.id.tv_kj)
    TextView tvKj;
    @BindView(R.id.tv_report)
    CustomTextView tvReport;
    @BindView(R.id.tv_down)
    CustomTextView tvDown;
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.iv_img)
    ImageView ivImg;

    /**
     * Shared presenter from DownLoadPresenter.getPresenter(), used to start, stop and
     * permission-check downloads.
     */
    private DownLoadPresenter downLoadPresenter;
    /**
     * Cast to Activity in play and handleDownload, so it must be an Activity whenever those run.
     */
    private Context context;
    /**
     * Picks the analytics event for the rest button. The default 0 from the constructors without a
     * source matches neither constant, so no event is logged.
     */
    private int source;

    public AlreadyCourseViewHolder(Context context, ViewGroup parent) {
        this(context, parent, 0);
    }

    /**
     * Inflates item_course_already without attaching it to parent, leaving that to the list. This
     * layout always shows ivImg.
     */
    public AlreadyCourseViewHolder(Context context, ViewGroup parent, int source) {
        super(LayoutInflater.from(context).inflate(R.layout.item_course_already, parent, false));
        // Must run before ivImg or initCustomListener is touched; until then the bound view fields
        // are null.
        ButterKnife.bind(this, itemView);
        this.context = context;
        downLoadPresenter = DownLoadPresenter.getPresenter();
        ivImg.setVisibility(View.VISIBLE);
        this.source = source;
        initCustomListener();
    }

    public AlreadyCourseViewHolder(Context context, ViewGroup parent, boolean isShowImg) {
        this(context, parent, isShowImg, 0);
    }

    /**
     * Uses the item_course_same_already layout. With isShowImg false, ivImg becomes INVISIBLE
     * rather than GONE, so it still takes its space in the row.
     */
    public AlreadyCourseViewHolder(Context context, ViewGroup parent, boolean isShowImg, int source) {
        super(LayoutInflater.from(context).inflate(R.layout.item_course_same_already, parent, false));
        ButterKnife.bind(this, itemView);
        this.context = context;
        downLoadPresenter = DownLoadPresenter.getPresenter();
        if (isShowImg) {
            ivImg.setVisibility(View.VISIBLE);
        } else {
            ivImg.setVisibility(View.INVISIBLE);
        }
        this.source = source;
        initCustomListener();
    }

    /**
     * Each listener reads the bean that onBind last tagged onto its view. It does nothing if the
     * tag is missing or is not a LessonInfoBean, for example before the first bind.
     */
    private void initCustomListener() {
        llClassRest.setOnClickListener(vc -> {
            Object o = vc.getTag(R.id.recycle_view_item_data);
            if (o instanceof LessonInfoBean) {
                LessonInfoBean lessonInfoBean = (LessonInfoBean) o;
                // With source 0 neither event fires, but the dialog below still opens.
                if (SOURCE_COURSE_CALENDAR_LIST == source) {
                    AgentConstant.onEventType("3_kcrl_xiuxishijian_btn", "ysk");
                } else if (SOURCE_COURSE_SUBJECT_LIST == source) {
                    AgentConstant.onEventType("3_dskc_xiuxishijian_btn", "ysk");
                }
                // A visible rest button with null rest details does nothing beyond logging the
                // event.
                if (lessonInfoBean.getRecessDetail() != null) {
                    new ClassRestDialog(context, lessonInfoBean.getRecessDetail()).show();
                }
            }
        });
        tvReport.setOnClickListener(vc -> {
            Object o = vc.getTag(R.id.recycle_view_item_data);
            if (o instanceof LessonInfoBean) {
                seeReport((LessonInfoBean) o);
            }
        });
        tvKj.setOnClickListener(vc -> {
            Object o = vc.getTag(R.id.recycle_view_item_data);
            if (o instanceof LessonInfoBean) {
                // getFileUrl makes sure the file details are on the bean, then calls
                // openCourseware. Play and download below follow the same route.
                getFileUrl((LessonInfoBean) o, this::openCourseware);
            }
        });
        ivPlay.setOnClickListener(vc -> {
            Object o = vc.getTag(R.id.recycle_view_item_data);
            if (o instanceof LessonInfoBean) {
                getFileUrl((LessonInfoBean) o, this::play);
            }
        });
        tvDown.setOnClickListener(vc -> {
            Object o = vc.getTag(R.id.recycle_view_item_data);
            if (o instanceof LessonInfoBean) {
                getFileUrl((LessonInfoBean) o, this::download);
            }
        });
    }

    /**
     * Chooses the corner badge by substring match on either the Chinese or the English keyword.
     * Example: type "test-lesson" shows the 1v2 assessment badge when courseMode is 2 and the
     * plain one for any other mode. Empty, regular or unmatched types hide the badge.
     */
    private void handleType(String type, int courseMode) {
        if (TextUtils.isEmpty(type)) {
            ivType.setVisibility(View.GONE);
        } else {
            if (type.contains("调试") || type.contains("debug-lesson")) {
                ivType.setVisibility(View.VISIBLE);
                ivType.setImageResource(R.drawable.course_subscript_calss_debugging);
            } else if (type.contains("测评") || type.contains("test-lesson")) {
                ivType.setVisibility(View.VISIBLE);
                if (courseMode == 2){
                    ivType.setImageResource(R.drawable.course_subscript_calss_assessment_1v2);
                }else {
                    ivType.setImageResource(R.drawable.course_subscript_calss_assessment);
                }
            } else if (type.contains("正式") || type.contains("regular-lesson")) {
                ivType.setVisibility(View.GONE);
            } else {
                ivType.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps a download state code to the download button's label, colours and clickability. 3 and 8
     * show "downloaded" in grey and take no taps. 1, 2 and 9 show "downloading" and 4 shows
     * "paused", all in blue. 5, 6 and 10 show "failed", and 0 and 7 show "download" in red. Any
     * other code leaves the button as the previous bind set it.
     */
    private void handleState(int state) {
        Resources resources = context.getResources();
        switch (state) {
            case 3:
            case 8:
                tvDown.setText("已下载");

                tvDown.setBorderAndTextColor(resources.getColor(android.R.color.transparent), resources.getColor(R.color.black_999));
                // Taps on a finished download never reach download(), which has no case for 3 or 8
                // anyway.
                tvDown.setClickable(false);
                break;
            case 1:
                tvDown.setText("下载中");
                tvDown.setBorderAndTextColor(resources.getColor(R.color.color_569DFF), resources.getColor(R.color.color_569DFF));
                tvDown.setClickable(true);
                break;
            case 4:
                tvDown.setText("已暂停");
                tvDown.setBorderAndTextColor(resources.getColor(R.color.color_569DFF), resources.getColor(R.color.color_569DFF));
                tvDown.setClickable(true);
                break;
            case 5:
            case 6:
            case 10:
                tvDown.setText("下载失败");
                tvDown.setBorderAndTextColor(resources.getColor(R.color.color_ccc), resources.getColor(R.color.black_33));
                tvDown.setClickable(true);
                break;
            case 0:
            case 7:
                tvDown.setText("下载");
                tvDown.setBorderAndTextColor(resources.getColor(R.color.red_ef4c4f), resources.getColor(R.color.red_ef4c4f));
                tvDown.setClickable(true);
                break;
            case 2:
            case 9:
                tvDown.setText("下载中");
                tvDown.setBorderAndTextColor(resources.getColor(R.color.color_569DFF), resources.getColor(R.color.color_569DFF));
                tvDown.setClickable(true);
                break;
            default:
                break;
        }

    }

    /**
     * Must run before any click can be handled, because the listeners take their bean from the
     * tags set near the end.
     */
    public void onBind(LessonInfoBean lessonInfoBean) {
        tvTitle.setText(lessonInfoBean.getKeyPoint());
        tvSubject.setText(lessonInfoBean.getSubjectText());
        tvSubject.setBackgroundColorNormal(lessonInfoBean.getSubjectColor());
        if (lessonInfoBean.isFirstItem()) {
            lineTop.setVisibility(View.GONE);
        } else {
            lineTop.setVisibility(View.VISIBLE);
        }
        // The date label is computed against System.currentTimeMillis() at bind time.
        tvDate.setText(TimeUtils.getTitleDate(lessonInfoBean.getStartTime(), System.currentTimeMillis()));
        tvTime.setText(TimeUtils.getReviewCourseDate(lessonInfoBean.getStartTime(), lessonInfoBean.getEndTime()));
        if (lessonInfoBean.isNeedRecess()) {
            llClassRest.setVisibility(View.VISIBLE);
            // Enlarges the rest button's touch area by 10dp on every side, converted to pixels.
            int center = ScreenUtils.dp2px(10);
            ViewExtend.expandViewTouchDelegate(llClassRest, center, center, center, center);
        } else {
            llClassRest.setVisibility(View.GONE);
        }
        handleType(lessonInfoBean.getType(), lessonInfoBean.getCourseMode());
        handleState(lessonInfoBean.getDownloadState());

        // The selected state marks the report as pending. seeReport checks the same flag again and
        // shows a toast instead of opening.
        if(!lessonInfoBean.isEnableReport()){
            tvReport.setSelected(true);
            tvReport.setText("报告生成中");
        }else {
            tvReport.setSelected(false);
            tvReport.setText("课程报告");
        }

        // These tags use the same key the listeners read in initCustomListener. A new bind
        // replaces the bean every listener acts on.
        llClassRest.setTag(R.id.recycle_view_item_data, lessonInfoBean);
        tvKj.setTag(R.id.recycle_view_item_data, lessonInfoBean);
        ivPlay.setTag(R.id.recycle_view_item_data, lessonInfoBean);
        tvDown.setTag(R.id.recycle_view_item_data, lessonInfoBean);
        tvReport.setTag(R.id.recycle_view_item_data, lessonInfoBean);
        // courseMode 2 rows hide the download button but keep its space; play sends these lessons
        // to the evaluation record screen.
        if (lessonInfoBean.getCourseMode() == 2) {
            tvDown.setVisibility(View.INVISIBLE);
        } else {
            tvDown.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Regular lessons open the web report. Other lessons record their id through
     * SaveTestReportUtil, then open NewTestReportActivity only when isNew() is true. If not, a
     * toast says the report can be viewed only on a PC. The last block logs an event chosen by the
     * hosting activity's type.
     */
    private void seeReport(LessonInfoBean lessonInfoBean) {
        if(!lessonInfoBean.isEnableReport()){
            ToastUtil.showShortToast("报告生成中");
            return;
        }

        if (lessonInfoBean.getIsRegularLesson()) {
            AgentConstant.onEvent("3_1dui1_huiafang_baogao");
            FormalCoursesReportWebActivity.openFormalCoursesReportWebActivity(context, lessonInfoBean.getId(), lessonInfoBean.getCourseName(), lessonInfoBean.getUid());
        } else {
            SaveTestReportUtil.saveTestReport(lessonInfoBean.getId() + "");
            if (lessonInfoBean.isNew()) {
                NewTestReportActivity.enter(context, lessonInfoBean.getLessonId(), lessonInfoBean.getLessonReportUrl(), lessonInfoBean.getLessonReportShareUrl());
            } else {
                ToastUtil.showLongToast("暂不支持，如需查看请去PC电脑端查看");
            }
        }
        if (context instanceof FrameActivity) {
            AgentConstant.onEvent("3_1dui1_huiafang_baogao");
        } else if (context instanceof CourseCalendarActivity) {
            AgentConstant.onEvent("3_1dui1_calendar_kcbg");
        }
    }

    /**
     * Runs onFileGetBack once the bean holds its file URL, course document and file type. After
     * one successful fetch, isGetFileUrl stays true, so later taps call back at once with no
     * request. A result arriving after the Activity is destroyed is dropped without a callback. On
     * failure only the server message is toasted and the callback never runs.
     */
    private void getFileUrl(LessonInfoBean lessonInfoBean, OnFileGetBack onFileGetBack) {
        if (lessonInfoBean.isGetFileUrl()) {
            if (onFileGetBack != null) {
                onFileGetBack.getFile(lessonInfoBean);
            }
            return;
        }
        NetworkWrapperAppLib.getLessonFileUrl(String.valueOf(lessonInfoBean.getId()), lessonInfoBean.getLessonUID(), new ApiCallBack<CourseWareBean>() {
            @Override
            public void onSuccess(CourseWareBean data, String msg) {
                if (!(context instanceof Activity && ((Activity) context).isDestroyed())) {
                    lessonInfoBean.setFileUrl(data.getFileUrl());
                    lessonInfoBean.setCourseDoc(data.getCourseDoc());
                    lessonInfoBean.setFileType(data.getFileType());
                    lessonInfoBean.setGetFileUrl(true);
                    if (onFileGetBack != null) {
                        onFileGetBack.getFile(lessonInfoBean);
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtil.showShortToast(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * One helper for every row, created lazily in thawLesson. It persists across binds, so a
     * lesson already thawing is not queued twice.
     */
    private static BatchThawHelper batchThawHelper;

    /**
     * Releases the shared helper, and the next thawLesson creates a fresh one. Calling this when
     * no helper exists does nothing.
     */
    public static void destroy() {
        if (batchThawHelper == null) {
            return;
        }
        batchThawHelper.onDestroy();
        batchThawHelper = null;
    }

    /**
     * Skips the lesson if the shared helper already has it thawing; otherwise it queues a
     * ThawPresenter. On start the bean's state becomes 9 and a ThawingEvent is posted. On success
     * the download begins, and on error a ThawErrorEvent with the lesson's uid is posted.
     */
    private void thawLesson(LessonInfoBean lessonInfoBean) {
        if (batchThawHelper == null) {
            batchThawHelper = new BatchThawHelper();
        }
        if (batchThawHelper.isLessonInfoThawing(lessonInfoBean)) {
            return;
        }
        ThawPresenter thawPresenter = new ThawPresenter(lessonInfoBean);
        batchThawHelper.executeThaw(thawPresenter, new ThawPresenter.IThawCallback() {
            @Override
            public void onThawStart(LessonInfoBean lessonInfoBean) {
                lessonInfoBean.setState(9);
                ThawingEvent thawingEvent = new ThawingEvent();
                EventBusHelper.post(thawingEvent);
            }

            @Override
            public void onThawSuccess(LessonInfoBean lessonInfoBean) {
                handleDownload(lessonInfoBean);
            }

            @Override
            public void onThawError(@Nullable String message) {
                // The error callback gets no bean, so the uid comes from the presenter created for
                // this lesson.
                LessonInfoBean thawLesson = thawPresenter.getLessonInfoBean();
                ThawErrorEvent thawErrorEvent = new ThawErrorEvent();
                thawErrorEvent.setUid(thawLesson.getUid());
                EventBusHelper.post(thawErrorEvent);
            }
        });

    }

    /**
     * Starts the download for one lesson by wrapping it in a one-item list.
     */
    private void handleDownload(LessonInfoBean lessonInfoBean) {
        List<LessonInfoBean> downloadList = new ArrayList<>();
        downloadList.add(lessonInfoBean);
        // When the presenter calls back, the button switches to the blue "downloading" look. The
        // "added to queue" toast shows only if download() set isDefault for a state-0 lesson.
        downLoadPresenter.download((Activity) context, downloadList, data -> {
            tvDown.setText("下载中");
            if (isDefault) {
                ToastUtil.showShortToast("已成功加入下载列队");
            }
            tvDown.setBorderAndTextColor(context.getResources().getColor(R.color.color_569DFF), context.getResources().getColor(R.color.color_569DFF));

            if (context instanceof FrameActivity) {
                AgentConstant.onEvent("3_1dui1_huiafang_xiazai");
            } else if (context instanceof CourseCalendarActivity) {
                AgentConstant.onEvent("3_1dui1_calendar_xz");
            }
        });
        // Checked right after the download call returns; a state of 5 logs the download-failed
        // event.
        if (lessonInfoBean.getDownloadState() == 5) {
            AgentConstant.onEvent("3_1dui1_huiafang_xiazaishibai");
        }
    }

    /**
     * States 0, 4, 5, 7 and 10 start the thaw-then-download path. States 1, 2 and 9 pause: any
     * queued thaw for the uid is dropped, the download is stopped and the button relabelled. State
     * 6 only shows a "video preparing" toast. isDefault is cleared first so an earlier state-0 tap
     * cannot leave it true.
     */
    private void download(LessonInfoBean lessonInfoBean) {
        isDefault = false;
        switch (lessonInfoBean.getDownloadState()) {
            case 0:
                // first download shows the "added to queue" toast, then thaws like the others
                isDefault = true;
            case 4://暂停
            case 5:
            case 7:
            case 10:
                thawLesson(lessonInfoBean);
                break;
            case 1://下载中
            case 2:
            case 9:
                // No helper exists if no thaw has run yet or destroy() has cleared it.
                if (batchThawHelper != null) {
                    batchThawHelper.deleteThawByUid(lessonInfoBean.getUid());
                }
                downLoadPresenter.stop(lessonInfoBean);
                tvDown.setText("已暂停");
                tvDown.setBorderAndTextColor(context.getResources().getColor(R.color.color_569DFF), context.getResources().getColor(R.color.color_569DFF));
                if (context instanceof FrameActivity) {
                    AgentConstant.onEvent("3_1dui1_huiafang_xiazaiing");
                }
                break;
            case 6:
                ToastUtil.showShortToast("视频准备中...");
                break;
            default:
                break;
        }

    }

    /**
     * Written by download() and read later in handleDownload's callback to decide whether the
     * queue toast appears.
     */
    private boolean isDefault = false;

    /**
     * Logs the play event for the hosting screen, then shows a "preparing" toast and stops unless
     * the client state is the string "3". courseMode 2 lessons open the evaluation record screen
     * with the stored mobile number. Other lessons need permissions, then a network check, and
     * ReviewLessonActivity opens only from onContinue.
     */
    private void play(LessonInfoBean lessonInfoBean) {
        if (context instanceof FrameActivity) {
            AgentConstant.onEvent("3_1dui1_huiafang_bofang");
            AgentConstant.onEvent("click_AduiA_bofanghuifang","type","已上列表");
        } else if (context instanceof CourseCalendarActivity) {
            AgentConstant.onEvent("3_1dui1_calendar_bf");
            AgentConstant.onEvent("click_AduiA_bofanghuifang","type","日历");

        }
        if (!"3".equals(lessonInfoBean.getClientState())) {
            ToastUtil.showShortToast("视频准备中..");
            return;
        }
        if (lessonInfoBean.getCourseMode() == 2) {
            EvaluationLessonRecordActivity.openRecordActivity(context, UserInfoDaoHelper.getMobile(), lessonInfoBean.getLessonUID(), lessonInfoBean.getLessonId());
        } else {
            downLoadPresenter.checkPermissions((Activity) context, new DownLoadPresenter.DownloadCallback() {
                @Override
                public void downloadResult(boolean hasPermission) {
                    if (hasPermission) {
                        NetworkCheckPresenter.getInstance().checkNetwork(context, new NetworkCheckPresenter.OnCheckNetListener() {
                            @Override
                            public void onMissNetwork() {

                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onContinue() {
                                ReviewLessonActivity.enter(context, lessonInfoBean);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Called by getFileUrl once the bean holds its file details, whether cached or freshly
     * fetched.
     */
    public interface OnFileGetBack {
        void getFile(LessonInfoBean lessonInfoBean);
    }

    /**
     * Logs the courseware event for the hosting screen, then opens the image pager with the
     * lesson's uid, id and teacher.
     */
    private void openCourseware(LessonInfoBean lessonInfoBean) {
        if (context instanceof FrameActivity) {
            AgentConstant.onEvent("3_1dui1_huiafang_kejian");
        } else if (context instanceof CourseCalendarActivity) {
            AgentConstant.onEvent("3_1dui1_calendar_kj");
        }
        ImagePagerActivity.enter(context, lessonInfoBean.getUid(), lessonInfoBean.getId(), lessonInfoBean.getTeacher());
    }
}
