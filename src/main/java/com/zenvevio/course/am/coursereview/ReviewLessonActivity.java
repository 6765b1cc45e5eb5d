/*
 * Shows a lesson replay screen. It reads the lesson details from the launching Intent and,
 * depending on fileType, adds either a video fragment or a whiteboard fragment with top and bottom
 * control fragments; the control fragments' visibility toggles on each ShowTopBottomBean RxBus
 * event. While the screen is open it runs NetworkStateService and listens for that service's local
 * broadcasts, showing dialogs when the status changes unless the lesson is marked completed. A
 * one-shot timer reports the lesson as seen through the presenter after ten minutes. enter writes
 * the extras that getData reads back, and onDestroy releases the receiver, service and timer that
 * onCreate set up.
 */
package com.zenvevio.course.am.coursereview;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.service.NetworkStateService;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.utils.VideoUtil;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.coursereview.presenter.ReviewLessonPresenter;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.lib.play.bean.CheckNetState;
import com.zenvevio.lib.play.bean.PopwindowBean;
import com.zenvevio.lib.play.bean.ShowTopBottomBean;

/**
 * 回看堂
 */
public class ReviewLessonActivity extends BaseMvpActivity<ReviewLessonPresenter> {

    public String TAG = ReviewLessonActivity.class.getSimpleName();

    /**
     * True while the top and bottom fragments are hidden; isShowTopBottomFragment flips it on each
     * call, and the first call from getData hides them.
     */
    private boolean isShowTopBottom = false;

    private FrameLayout mWhiteboardFramlayout;
    private FrameLayout topFramlayout;
    private FrameLayout bottomFramlayout;

    /**
     * Chooses the layout in getData: 1 or 3 loads the whiteboard with top and bottom bars, 2 loads
     * the video fragment; a missing extra (-1) is turned into 1.
     */
    private int fileType;
    private String[] fileUrl; //回看课的资源文件

    private String lessonUId;
    private String lessonType;
    private String startTime;
    private String subject;
    private String teacherName;
    private int coursePos;

    private WhiteBoardReviewFragment mWhiteBoardFragment;

    /**
     * 顶部fragment
     */
    private ReviewLessonTopFragment mReviewLessonTopFragment;

    /**
     * 底部fragment
     */
    private ReviewLessonBottomFragment mReviewLessonBottomFragment;

    private PlayVideoFragment playVideoFragment;

    /**
     * Guards onWindowFocusChanged so that only the first focus gain in a row sends the popup
     * event.
     */
    private boolean inited = false;
    private NetStateReceiver receiver;

    /**
     * Latest status value taken from a NetStateReceiver broadcast.
     */
    private int recordState = 0;
    /**
     * Last remembered status: 2 is set at start when Wi-Fi is connected or when a broadcast
     * carries 2; the warning dialog in NetStateReceiver only appears while it is 2.
     */
    private int tempState = 0;
    private Handler handler;

    private Intent networkServiceIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoUtil.hideActionBar(this);

        topFramlayout = (FrameLayout) findViewById(R.id.current_top_framlayout);
        bottomFramlayout = (FrameLayout) findViewById(R.id.current_bottom_framlayout);
        mWhiteboardFramlayout = (FrameLayout) findViewById(R.id.whiteboard_framlayout);

        //启动网络广播服务
        networkServiceIntent = new Intent(this, NetworkStateService.class);
        // Started here and stopped in onDestroy; NetStateReceiver depends on this service's
        // broadcasts.
        startService(networkServiceIntent);

        if (NetworkUtils.isWifiConnected(this)) {
            tempState = 2;
        }

        //注册广播,用来接收网络状态的广播
        receiver = new NetStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.text.android.network.state");
        // Registered before getData so status broadcasts reach the receiver while the fragments
        // load; it is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);

        // Returning true consumes every touch on the bar containers, so touches landing on them
        // don't fall through to the whiteboard beneath.
        topFramlayout.setOnTouchListener((v, event) -> true);

        bottomFramlayout.setOnTouchListener((v, event) -> true);

        getData();

        // 10*60*1000 = 600000 ms, so the report fires once, ten minutes after creation; onDestroy
        // removes the callback, so leaving earlier sends nothing.
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(()->{
                // presenter comes from createPresenter in the base class; the null check avoids a
                // call if it has not been set.
                if (presenter != null) {
                    //回看已过10分钟,上报观看
                    presenter.seenTestLesson("1",lessonUId );
                }
            },10*60*1000);//一次性
        }
    }

    /**
     * 创建presenter
     */
    @Override
    protected ReviewLessonPresenter createPresenter() {
        return new ReviewLessonPresenter(this);
    }

    @Override
    protected void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ShowTopBottomBean) {
            // A late RxBus event can arrive while the activity is closing, and committing fragment
            // changes then is skipped.
            if (isDestroyed() || isFinishing()) {
                return;
            }
            isShowTopBottomFragment();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus gain after an unfocused period sends PopwindowBean again, because any other call
        // (focus loss or a repeated gain) resets inited to false.
        if (hasFocus && !inited) {
            inited = true;
            PopwindowBean popwindowBean = new PopwindowBean();
            popwindowBean.ispophow = true;
            mWhiteboardFramlayout.setFocusableInTouchMode(false);
            RxBus.getInstance().send(popwindowBean);
        } else {
            inited = false;
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        if (getIntent() != null) {
            fileType = getIntent().getIntExtra("fileType", -1);
            fileUrl = getIntent().getStringArrayExtra("fileUrl");
            // Concatenating with "" turns a missing extra into the string "null" rather than a
            // null reference.
            lessonUId = getIntent().getSerializableExtra("lessonUId") + "";
            startTime = getIntent().getStringExtra("startTime");
            subject = getIntent().getStringExtra("subject");
            lessonType = getIntent().getStringExtra("lessonType");//课的类型
            if (fileType == -1) {
                fileType = 1;
            }

            teacherName = getIntent().getStringExtra("teacherName");
            // enter does not put coursePos, so launches through enter get 0.
            coursePos = getIntent().getIntExtra("coursePos", 0);
        }

        switch (fileType) {
            case 1:
            case 3:
                setFragment();
                // The first call after adding the fragments hides the top and bottom bars, because
                // isShowTopBottom starts false.
                isShowTopBottomFragment();
                break;

            case 2:
                setVideoFragment();
                break;
        }
    }

    /**
     * 视频回看课
     */
    private void setVideoFragment() {
        playVideoFragment = new PlayVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lessonUId", lessonUId);
        bundle.putStringArray("fileUrl", fileUrl);
        bundle.putString("startTime", startTime);
        bundle.putString("subject", subject);
        bundle.putString("teacherName", teacherName);
        bundle.putInt("coursePos", coursePos);
        playVideoFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fm = fragmentManager.beginTransaction();
        fm.add(R.id.whiteboard_framlayout, playVideoFragment, "PlayVideoFragment");
        // commitAllowingStateLoss does not throw if the state has already been saved, but this
        // change may then be lost on restore.
        fm.commitAllowingStateLoss();
    }


    /**
     * 加载白板回看及顶部、底部fragment
     */
    private void setFragment() {
        mReviewLessonTopFragment = new ReviewLessonTopFragment();
        mReviewLessonBottomFragment = new ReviewLessonBottomFragment();
        mWhiteBoardFragment = new WhiteBoardReviewFragment();

        Bundle bundleBottom = new Bundle();
        bundleBottom.putString("lessonUId", lessonUId);
        bundleBottom.putString("subject", subject);
        bundleBottom.putString("startTime", startTime);
        bundleBottom.putInt("fileType", fileType);
        mReviewLessonBottomFragment.setArguments(bundleBottom);

        Bundle bundleTop = new Bundle();
        bundleTop.putString("lessonUId", lessonUId);
        bundleTop.putString("startTime", startTime);
        bundleTop.putString("subject", subject);
        bundleTop.putString("lessonType", lessonType);
        bundleTop.putString("teacherName", teacherName);
        mReviewLessonTopFragment.setArguments(bundleTop);

        Bundle bundlePlay = new Bundle();
        bundlePlay.putString("lessonUId", lessonUId);
        bundlePlay.putString("subject", subject);
        bundlePlay.putString("startTime", startTime);
        bundlePlay.putInt("coursePos", coursePos);
        bundlePlay.putInt("fileType", fileType);
        mWhiteBoardFragment.setArguments(bundlePlay);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fm = fragmentManager.beginTransaction();

        fm.add(R.id.current_top_framlayout, mReviewLessonTopFragment, ReviewLessonTopFragment.TAG);
        fm.add(R.id.current_bottom_framlayout, mReviewLessonBottomFragment, ReviewLessonBottomFragment.TAG);
        // All three fragments go in one transaction, so they are added together; their tags let
        // them be found later through the FragmentManager.
        fm.add(R.id.whiteboard_framlayout, mWhiteBoardFragment, WhiteBoardReviewFragment.TAG);

        fm.commitAllowingStateLoss();
    }

    /**
     * Toggles both bars together. Example: starting false, the call from getData hides them and
     * sets true; the next ShowTopBottomBean shows them and sets false. This expects setFragment to
     * have created the two bar fragments.
     */
    public void isShowTopBottomFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fm = fragmentManager.beginTransaction();
        if (isShowTopBottom) {
            isShowTopBottom = false;
            fm.show(mReviewLessonBottomFragment);
            fm.show(mReviewLessonTopFragment);
            fm.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        } else {
            isShowTopBottom = true;
            fm.hide(mReviewLessonTopFragment);
            fm.hide(mReviewLessonBottomFragment);
            fm.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        }
        fm.commitAllowingStateLoss();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.review_lesson;
    }

    @Override
    protected void onDestroy() {
        LogUtils.i(TAG, "onDestroy");
        // Unregistering before super.onDestroy stops broadcasts from reaching a receiver whose
        // activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        stopService(networkServiceIntent);
        if (handler != null){
            // Passing null removes every pending callback, including the ten-minute report.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    protected boolean useRxBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AgentConstant.onEvent("view_record");
    }


    /**
     * @param lessonInfo 要回看的课程信息
     */
    public static void enter(Context context, LessonInfoBean lessonInfo) {
        Intent intent = new Intent(context, ReviewLessonActivity.class);
        intent.putExtra("filepercent", "0");
        intent.putExtra("fileType", lessonInfo.getFileType());
        // An empty or missing file list is sent as null, so getData gets a null fileUrl and not an
        // empty array.
        intent.putExtra("fileUrl", ListUtils.isEmpty(lessonInfo.getFileUrl()) ? null : lessonInfo.getFileUrl().toArray(new String[]{}));
        intent.putExtra("lessonUId", lessonInfo.getUid());
        // startTime is converted to a string here because getData reads it back with
        // getStringExtra.
        intent.putExtra("startTime", TimeUtils.longToStr(lessonInfo.getStartTime()));
        intent.putExtra("subject", lessonInfo.getSubject());
        intent.putExtra("lessonType", lessonInfo.getLessonType());
        intent.putExtra("teacherName", lessonInfo.getTeacherName());

        context.startActivity(intent);
    }

    /**
     * 监听从NetworkStateService发过来的广播
     */
    public class NetStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Once the lesson is recorded as completed, status broadcasts are ignored and no
            // dialogs appear.
            if (LessonInfoDaoHelper.isCompleted(lessonUId)){
                return;
            }
            // The cast unboxes the Serializable extra, so the broadcast must carry an Integer
            // under "networkStatus".
            recordState = (int) intent.getSerializableExtra("networkStatus");
            if (recordState == 2) {
                // Storing 2 re-arms the warning in the final branch for the next broadcast with
                // another value.
                tempState = recordState;
            } else if (recordState == 3) {
                // For status 3 this dialog appears on every such broadcast, and tempState is left
                // as it was.
                CommonDialogStyle commonDialogStyle = new CommonDialogStyle(
                        "\u68c0\u6d4b\u5230\u5f53\u524d\u6ca1\u6709\u7f51\u7edc\u8fde\u63a5\n\u8bf7\u8fde\u63a5\u7f51\u7edc\u540e\u91cd\u8bd5", "",
                        "\u597d\u7684", false,
                        0, 0, 0, 0,
                        "\u6ce8\u610f", true, 0);
                WithoutFoxDialog dialog = new WithoutFoxDialog(ReviewLessonActivity.this, commonDialogStyle,
                        new WithoutFoxDialog.dialogOnClickListener() {
                            @Override
                            public void leftBtnOnclick(Dialog mDialog) {
                                mDialog.cancel();
                            }

                            @Override
                            public void rightBtnOnclick(Dialog mDialog) {
                                mDialog.cancel();
                                // The right button closes the dialog and leaves the replay screen.
                                finish();
                            }
                        });
                dialog.show();
            } else {
                // Warns only on the first other status after a 2. Example: started on Wi-Fi
                // (tempState 2), a broadcast of 1 shows the dialog and sets tempState to 1; a
                // second 1 shows nothing until a 2 arrives again.
                if (tempState == 2) {
                    CommonDialogStyle commonDialogStyle = new CommonDialogStyle(
                            "\u68c0\u6d4b\u5230\u5f53\u524d\u7f51\u7edc\u72b6\u6001\u4e3a" + NetworkUtils.getCurrentNetworkName(context) + "\n\u53ef\u80fd\u4f1a\u6d88\u8017\u60a8\u7684\u6d41\u91cf\uff0c\u662f\u5426\u7ee7\u7eed", "",
                            "\u9000\u51fa", false,
                            0, 0, 0, 3,
                            "\u6ce8\u610f", true, 0);
                    WithoutFoxDialog dialog = new WithoutFoxDialog(ReviewLessonActivity.this, commonDialogStyle,
                            new WithoutFoxDialog.dialogOnClickListener() {
                                @Override
                                public void leftBtnOnclick(Dialog mDialog) {
                                    mDialog.cancel();
                                }

                                @Override
                                public void rightBtnOnclick(Dialog mDialog) {
                                    finish();
                                    mDialog.cancel();
                                }
                            });
                    dialog.show();
                    // CheckNetState with netstate false is sent over RxBus together with the
                    // dialog, for subscribers that react to the status change.
                    CheckNetState checkNetState = new CheckNetState();
                    checkNetState.netstate = false;
                    RxBus.getInstance().send(checkNetState);
                }
                //非wifi状态
                tempState = 1;
                AgentConstant.onEvent("notWifi");
            }

        }
    }

}
