/*
 * Hosts a homework exam that runs as an H5 page in the inherited webView and reacts to the
 * messages that page sends over the bridge. onCreate fetches the exam entrance through
 * ResourcePresenter and loads the page URL for homeworkId. bridgeHandler then acts on each message
 * type: it starts the countdown, shows the one-time guides, opens the answer sheet, confirms
 * submission and ends the save or submit flow. Fields set by initFinished (name, subject,
 * isInitFinished) are read later by the answer sheet and onBack, and one ProgressDialog serves
 * both saving and submitting. Each successful path ends by opening StageCorrectDetailActivity,
 * posting HomeWorkRefreshBean and finishing.
 */
package com.zenvevio.course.am.afterwork.workdetail;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.basecomponents.TimeCountDown;
import com.cyvozo.lib.basic.utils.PostMainThread;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkDetailBaseActivity;
import com.zenvevio.course.am.afterwork.bean.HomeWorkRefreshBean;
import com.zenvevio.course.am.afterwork.bean.InteractionBean;
import com.zenvevio.course.am.afterwork.bean.SheetResultBean;
import com.zenvevio.course.am.afterwork.fragment.WorkSheetDialogFragment;
import com.zenvevio.course.am.afterwork.widget.BaseDialogFragment;
import com.zenvevio.course.am.afterwork.widget.ContinuePhotoDialogFragment;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.course.am.imagebrowse.ImageBrowseActivity;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.lib.zml.CallBackFunction;

import java.util.ArrayList;

/**
 * 作业详情 - 答题页面
 */
public class StageAnswerDetailActivity extends WorkDetailBaseActivity {

    // ---------------------传递参数---------------------
    // 作业id
    public static final String EXTRA_ID = "homeworkId";

    // ---------------------与H5交互的type---------------------
    public static final String TYPE_COMMIT_RESULT = "commitResult";
    /**
     * The TYPE_ values are matched against InteractionBean.getType() in bridgeHandler, and types
     * that match no case are ignored.
     */
    public static final String TYPE_HIDE_CARD = "hideCard";
    // 初始化完成
    public static final String TYPE_INIT_FINISH = "initFinished";
    /**
     * Asks for the drag guide; bridgeHandler defers it while the first-run switch guide is still
     * pending.
     */
    public static final String TYPE_RECOM_GUIDE = "recomGuide";
    // 保存完毕
    public static final String TYPE_SAVE_FINISHED = "saveFinished";
    public static final String TYPE_SEE_LARGE_PIC = "seeLargePic";
    public static final String TYPE_SHOW_CARD = "showCard";
    // 提交完毕
    public static final String TYPE_SUBMIT_FINISHED = "submitFinished";
    /**
     * Sent when the page wants to know whether the user will add more photos; the answer goes back
     * as "true" or "false".
     */
    public static final String TYPE_UPLOAD_PHOTO = "uploadPhoto";


    // ---------------------页面内参数---------------------
    private String homeworkId;
    private String homeworkName;
    private String homeworkSubject;
    /**
     * Becomes true only on initFinished; onBack checks it before asking the page about unsaved
     * answers.
     */
    private boolean isInitFinished;
    /**
     * Set when the drag guide is requested while the switch guide is on screen, so that
     * showFirstGuide's click handler can show the drag guide afterwards.
     */
    private boolean needRecomGuide;
    private WorkSheetDialogFragment sheetDialogFragment;
    /**
     * Cancelled before it is replaced and in onDestroy, so no older timer can fire a second
     * auto-submit.
     */
    private TimeCountDown timeCountDown;
    private ViewGroup content;
    /**
     * Shared by the save flow (onBack) and the submit flow (showUnfinishCountDialog); saveFinished
     * and submitFinished dismiss it.
     */
    ProgressDialog progressDialog;

    @BindView(R.id.tv_timer)
    TextView tvTimer;
    /**
     * styleBuilder and wDialog are overwritten by each new dialog, so they hold only the most
     * recent one.
     */
    private CommonDialogStyle styleBuilder;
    private WithoutFoxDialog wDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeworkId = getIntent().getStringExtra(EXTRA_ID);

        // The window's content frame is where the full-screen guide overlays are added and
        // removed.
        content = this.findViewById(android.R.id.content);
        new ResourcePresenter() {

            @Override
            protected void onGetResourceData(ResourceBean data) {
                if (webView != null) {
                    // The page URL is the entrance plus "commonTest/", the homework id, the common
                    // H5 params and then the access token. If the webView is gone by the time the
                    // data arrives, nothing is loaded.
                    String url = data.getExam_entrance() + "commonTest/" + homeworkId + AppConstants.commonH5Params() + "accessToken=" + HeaderParams.mAccessToken;
                    webView.loadUrl(url);
                }
            }

            @Override
            public void onFail(String message) {

            }
        }.getResourceData();
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss it while a save is in progress. Only the
        // saveFinished and submitFinished handlers close it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("保存中...");
        AgentConstant.onEvent("E_zuoye_zzy");
    }

    @Override
    public void bridgeHandler(final InteractionBean interactionBean, final CallBackFunction function) {
        switch (interactionBean.getType()) {
            case TYPE_INIT_FINISH: {
                isInitFinished = true;
                homeworkName = interactionBean.getHomeworkName();
                homeworkSubject = interactionBean.getHomeworkSubject();
                // The guide check runs before the submitted check, so an already submitted
                // homework can still add the overlay for a moment before finishing.
                showFirstGuide();

                // An exam that was already submitted goes straight to the correction page and this
                // screen closes.
                if (interactionBean.isHasSubmitted()) {
                    StageCorrectDetailActivity.enter(this, homeworkId);
                    finish();
                    break;
                }
                // Passing "true" with submit marks it as a forced submission; the page later
                // replies with submitFinished.
                if (interactionBean.isHasOverTime()) {
                    //是否已到作业时间超时
                    callH5Function(new InteractionBean("submit", "true"), null);
                    break;
                }
                // initFinished can arrive more than once, so the earlier timer is stopped before a
                // new one starts.
                if (timeCountDown != null) {
                    timeCountDown.cancel();
                }

                String exam_time = interactionBean.getExamTime(); //剩余总时间,单位:秒
                // The remaining seconds can be fractional and are truncated: "125.8" becomes 125,
                // and an empty value becomes 0.
                int counntTime = StringUtils.isEmpty(exam_time) ? 0 : Double.valueOf(exam_time).intValue();//单位是秒

                // With no time left, the exam is force-submitted and no timer is started.
                if (counntTime <= 0) {
                    //已超时
                    callH5Function(new InteractionBean("submit", "true"), null);
                    break;
                }

                int all_time = Double.valueOf(interactionBean.getAllTime()).intValue(); //考试总时间  单位:分钟
                // The total is in minutes and is padded to two digits: 5 gives "05:00" and 45
                // gives "45:00".
                final String finalAllTimeStr = all_time >= 10 ? all_time + ":00" : "0" + all_time + ":00";
                // The remaining seconds are converted to milliseconds, with one tick per second;
                // 125 s gives 125000 ms.
                timeCountDown = new TimeCountDown(counntTime * 1000, 1000L) {
                    @Override
                    public void onTickCallBack(long l) {
                        // The tick is posted to the main thread before touching the TextView;
                        // 125000 ms remaining with a 45-minute exam shows "02:05/45:00".
                        PostMainThread.post(() -> tvTimer.setText(getTimeStr((int) (l / 1000L)) + "/" + finalAllTimeStr));
                    }

                    @Override
                    public void finishCallBack() {
                        // When the countdown runs out, the exam is force-submitted, just as on the
                        // overtime paths above.
                        callH5Function(new InteractionBean("submit", "true"), null);
                    }
                };
                timeCountDown.start();
                break;
            }
            case TYPE_RECOM_GUIDE: {
                // While "firstInit" is still unset, the switch guide is showing, so the drag guide
                // waits for it to be dismissed.
                if (PreferencesUtils.getBoolean("firstInit", true)) {
                    needRecomGuide = true;
                } else {
                    showRecomGuide();
                }
                break;
            }
            // Saving was started from the exit dialog in onBack; once the page confirms the save,
            // the screen closes.
            case TYPE_SAVE_FINISHED:
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                finish();
                break;
            case TYPE_SUBMIT_FINISHED:
                handleSubmitFinish(interactionBean);
                break;
            case TYPE_SEE_LARGE_PIC: {
                // Only a single image is browsed, opened at index 0.
                ArrayList<String> urls = new ArrayList<>(1);
                urls.add(interactionBean.getUrl());
                ImageBrowseActivity.open(this, 0, urls, true);
                break;
            }
            case TYPE_SHOW_CARD:
                tvCard.setVisibility(View.VISIBLE);
                break;
            case TYPE_HIDE_CARD:
                tvCard.setVisibility(View.GONE);
                break;
            case TYPE_UPLOAD_PHOTO:
                ContinuePhotoDialogFragment continuePhotoDialogFragment = new ContinuePhotoDialogFragment();
                continuePhotoDialogFragment.show(getSupportFragmentManager(), "continue");
                // The listener is attached after show(); the callback receives "true" on OK and
                // "false" on cancel.
                continuePhotoDialogFragment.setOnChooseClickListener(new BaseDialogFragment.OnChooseClickListener() {
                    @Override
                    public void onOk() {
                        function.onCallBack("true");
                    }

                    @Override
                    public void onCancel() {
                        function.onCallBack("false");
                    }
                });
                break;
            case TYPE_COMMIT_RESULT:
                // A null or "0" count of unanswered questions confirms submission at once. Any
                // other count first asks the user to confirm.
                if ("0".equals(interactionBean.getCount()) || interactionBean.getCount() == null){
                    function.onCallBack("true");
                    AgentUserStatus.onUserEvent("5_ceping_dtxq_tj");
                } else {
                    showUnfinishCountDialog(interactionBean.getCount(),function);
                }
                break;
        }
    }

    // 处理答题提交后返回的信息
    private void handleSubmitFinish(InteractionBean interactionBean) {
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        String message = interactionBean.getMessage();
        if(!StringUtils.isEmpty(message)){
            ToastUtil.showShortToast(message);
        }
        // Anything other than "true" for success leaves the user on the page, with only the
        // message toast shown.
        if ("true".equals(interactionBean.getSuccess())) {
            if (sheetDialogFragment != null) {
                sheetDialogFragment.dismiss();
            }
            // A forced result means the time ran out, so the user must acknowledge a dialog before
            // the screen moves on to the correction page.
            boolean isForce = "true".equals(interactionBean.getForce());
            if (isForce) {
                showTimeOverDialog();
            } else {
                StageCorrectDetailActivity.enter(this, homeworkId);
                RxBus.getInstance().send(new HomeWorkRefreshBean());
                finish();
            }
        }
    }

    // 提交时显示时间已超，要强制提交
    private void showTimeOverDialog() {
        // A single-button dialog whose right button opens the report; it cannot be dismissed by
        // touching outside it.
        CommonDialogStyle.StyleBuilder inland = new CommonDialogStyle.StyleBuilder();
        inland.setHasTitle(Boolean.TRUE);
        inland.setTitle("考试时间到了哦");
        inland.setContentText("已自动帮你提交试卷\n可查看测评报告");
        inland.setHasLeftBtn(Boolean.FALSE);
        inland.setBtnRightText("我知道了");
        inland.setBtnRightColor(R.color.red_ef4c4f);
        inland.setGravity(Gravity.CENTER);
        styleBuilder = inland.build();
        wDialog = new WithoutFoxDialog(this, styleBuilder, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.cancel();
                StageCorrectDetailActivity.enter(StageAnswerDetailActivity.this, homeworkId);
                RxBus.getInstance().send(new HomeWorkRefreshBean());
                finish();
            }
        });
        wDialog.setCanceledOnTouchOutside(false);
        wDialog.show();
    }

    /**
     * Formats seconds as zero-padded minutes:seconds. For example, 605 gives t=10 and s=5, so
     * "10:05"; 65 gives "01:05"; 9 gives "00:09". Minutes are not capped, so 6000 gives "100:00".
     */
    private String getTimeStr(int l) {
        int t = l / 60;
        int s = l % 60;
        if (t >= 10) {
            return s >= 10 ? t + ":" + s : t + ":0" + s;
        } else if (t > 0) {
            return s >= 10 ? "0" + t + ":" + s : "0" + t + ":0" + s;
        } else {
            return s >= 10 ? "00:" + s : "00:0" + s;
        }
    }

    private void showFirstGuide() {
        // Shown only until the overlay is first tapped; the tap stores "firstInit" as false and
        // then shows any deferred drag guide.
        if (PreferencesUtils.getBoolean("firstInit", true)) {
            final View guideV = View.inflate(this, R.layout.layout_guide_switch, null);
            content.addView(guideV, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            guideV.setOnClickListener(v -> {
                PreferencesUtils.putBoolean("firstInit", false);
                content.removeView(guideV);
                if (needRecomGuide) {
                    showRecomGuide();
                }
            });
        }
    }

    private void showRecomGuide() {
        // The flag is cleared first, so a deferred request is handled at most once even when
        // "firstRecom" is already false.
        needRecomGuide = false;
        if (PreferencesUtils.getBoolean("firstRecom", true)) {
            final View guideV = View.inflate(this, R.layout.layout_guide_drag, null);
            RelativeLayout guideLayout = (RelativeLayout) guideV.findViewById(R.id.rl_guide_wrap);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) guideLayout.getLayoutParams();
            int sh = ScreenUtils.getScreenHeight(this) - ScreenUtils.dp2px(this, 48) - ScreenUtils.getStatusBarHeight(this);
            // The wrapper covers the screen minus 47% of the usable height (screen minus a 48dp
            // bar minus the status bar). Example: screen 2000px, bar 144px and status bar 60px
            // give sh=1796, 1796*47/100=844, and height=2000-844-60=1096.
            layoutParams.height = ScreenUtils.getScreenHeight(this) - sh * 47 / 100 - ScreenUtils.getStatusBarHeight(this);

            content.addView(guideV, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            guideV.setOnClickListener(v -> {
                content.removeView(guideV);
                PreferencesUtils.putBoolean("firstRecom", false);
            });
        }
    }

    /**
     * The left button closes the dialog without calling function. Only the right button confirms
     * with "true" and shows the submitting progress.
     */
    private void showUnfinishCountDialog(String count,final CallBackFunction function) {
        CommonDialogStyle.StyleBuilder inland = new CommonDialogStyle.StyleBuilder();
        inland.setHasTitle(Boolean.TRUE);
        inland.setTitle("你有" + count + "题未答完");
        inland.setContentText("交卷后会影响您的报告成绩哦");
        inland.setHasLeftBtn(Boolean.TRUE);
        inland.setBtnleftText("继续作答");
        inland.setBtnRightText("确认提交");
        inland.setBtnRightColor(R.color.red_ef4c4f);
        inland.setGravity(Gravity.CENTER);
        styleBuilder = inland.build();
        wDialog = new WithoutFoxDialog(this, styleBuilder, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.cancel();
                function.onCallBack("true");
                AgentUserStatus.onUserEvent("5_ceping_dtxq_tj");
                // The message set here stays on the shared dialog, so a later save shows "提交中..."
                // instead of "保存中...".
                progressDialog.setMessage("提交中...");
                progressDialog.show();
            }
        });
        wDialog.show();
    }

    @OnClick({R.id.iv_back, R.id.tv_card})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:   //返回
                onBack();
                break;
            case R.id.tv_card:   //答题卡
                callH5Function(new InteractionBean("sheet"), result -> {
                    // The page returns the sheet state as JSON. A null result means no sheet is
                    // shown.
                    SheetResultBean sheetResultBean = new Gson().fromJson(result, new TypeToken<SheetResultBean>() {
                    }.getType());
                    if (sheetResultBean == null) {
                        return;
                    }

                    // Stops a second sheet from being added if the card is tapped again while one
                    // is already open.
                    if (sheetDialogFragment != null && sheetDialogFragment.isAdded()) {
                        return;
                    }
                    // homeworkName and homeworkSubject are only filled by initFinished, so before
                    // that they are null.
                    sheetDialogFragment = WorkSheetDialogFragment.instance(sheetResultBean, homeworkId, homeworkName, homeworkSubject,0);
                    sheetDialogFragment.show(getSupportFragmentManager(), "answer_sheet");
                    sheetDialogFragment.setOnSheetClickListener(new WorkSheetDialogFragment.OnSheetClickListener() {
                        @Override
                        public void onMoveClick(int position) {
                            // Jumps the page to the tapped question; submitting from the sheet
                            // sends "submit" without the forced flag.
                            callH5Function(new InteractionBean("move", position), null);
                            AgentConstant.onEvent("5_zuoye_dtk_djth");
                        }

                        @Override
                        public void onSubmitClick() {
                            callH5Function(new InteractionBean("submit"), null);
                        }
                    });
                });
                AgentConstant.onEvent("5_zuoye_zzy_dtk");
                AgentConstant.onEventType("5_zuoye_dtk", "做作业状态");
                break;
        }
    }

    @Override
    public void onBack() {
        if (!isInitFinished) {
            super.onBack();
        }
        // 询问H5是否保存答案
        callH5Function(new InteractionBean("back"), result -> {
            if (!"true".equals(result)) {
                StageAnswerDetailActivity.super.onBack();
                return;
            }

            // The reply arrives asynchronously, so the activity may already be destroyed and must
            // not show a dialog.
            if (isDestroyed()) {
                return;
            }

            CommonDialogStyle.StyleBuilder inland = new CommonDialogStyle.StyleBuilder();
            inland.setHasTitle(Boolean.TRUE);
            inland.setTitle("确认要退出吗？");
            inland.setContentText("退出后将为您保留答题进度\n下次进入可继续答题");
            inland.setHasLeftBtn(Boolean.TRUE);
            inland.setBtnleftText("确认退出");
            inland.setBtnRightText("继续答题");
            inland.setBtnRightColor(R.color.red_ef4c4f);
            inland.setGravity(Gravity.CENTER);
            new WithoutFoxDialog(this, inland.build(), new WithoutFoxDialog.dialogOnClickListener() {
                @Override
                public void leftBtnOnclick(Dialog dialog) {
                    // Exiting saves first: the progress dialog stays up until the page sends
                    // saveFinished, which dismisses it and finishes.
                    progressDialog.show();
                    callH5Function(new InteractionBean("save"), null);
                    RxBus.getInstance().send(new HomeWorkRefreshBean());
                    dialog.cancel();
                }

                @Override
                public void rightBtnOnclick(Dialog dialog) {
                    dialog.cancel();
                }
            }).show();
        });
    }

    /**
     * The given string is stored as EXTRA_ID, and onCreate reads it back as homeworkId.
     */
    public static void enter(Context context, String stageStr) {
        Intent intent = new Intent(context, StageAnswerDetailActivity.class);
        intent.putExtra(EXTRA_ID, stageStr);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops finishCallBack from sending a submit to the page after the
        // activity is gone.
        if (timeCountDown != null) {
            timeCountDown.cancel();
        }
    }
}
