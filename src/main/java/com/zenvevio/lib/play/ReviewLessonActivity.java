/*
 * Plays back a recorded lesson, choosing by the "fileType" intent extra: fileType 2 gets a single
 * video fragment, while 1 or 3 get a top bar, a bottom bar and a whiteboard fragment. onCreate
 * starts a network-state service and registers a receiver for its broadcasts. While the lesson's
 * configuration.txt is absent, the receiver warns about losing the connection or leaving Wi-Fi.
 * ShowTopBottomBean events on the RxBus toggle the two bars, and gaining window focus posts a
 * PopwindowBean. onDestroy releases the subscription, receiver and service set up in onCreate.
 */
package com.zenvevio.lib.play;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvevio.lib.common.basecomponents.BaseAppCompatActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.constants.AppConstants;
import com.zenvevio.lib.common.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.WithoutFoxDialog;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.common.service.NetworkStateService;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.NetworkUtils;
import com.zenvevio.lib.play.bean.CheckNetState;
import com.zenvevio.lib.play.bean.PopwindowBean;
import com.zenvevio.lib.play.bean.ShowTopBottomBean;

import java.io.File;

import rx.Subscription;
import rx.functions.Action1;

public class ReviewLessonActivity extends BaseAppCompatActivity {

    public String TAG = ReviewLessonActivity.class.getSimpleName(); //日志

    private FrameLayout topFramlayout;
    private FrameLayout bottomFramlayout;
    private FrameLayout mWhiteboardFramlayout;

    private PlayVideoFragment playVideoFragment;
    private ReviewLessonTopFragment mReviewLessonTopFragment;
    private ReviewLessonBottomFragment mReviewLessonBottomFragment;
    private WhiteBoardReviewFragment mWhiteBoardFragment;

    private Subscription subscription;
    /**
     * True means the bars are currently hidden, so the next toggle shows them; it starts false,
     * and the setup toggle in getData flips it to true.
     */
    private boolean isShowTopBottom = false;
    /**
     * Set only when a focus gain posts the PopwindowBean; any later focus change clears it, so the
     * post repeats on a focus gain that follows a change.
     */
    private boolean inited = false;

    private String lessonUId;
    private String startTime;
    private String subject;
    private String lessonType;
    private String teacherName;
    private String[] fileUrl;
    private int coursePos;
    private int fileType;

    /**
     * tempState is 2 after Wi-Fi was seen, 1 after a non-Wi-Fi status was handled, and 0 if the
     * activity started off Wi-Fi with no status 2 received yet.
     */
    private int recordState = 0;
    private int tempState = 0;
    private NetStateReceiver receiver; //网络状态广播接收器;
    private Intent serviceIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_lesson);
        topFramlayout = (FrameLayout) findViewById(R.id.current_top_framlayout);
        bottomFramlayout = (FrameLayout) findViewById(R.id.current_bottom_framlayout);
        mWhiteboardFramlayout = (FrameLayout) findViewById(R.id.whiteboard_framlayout);

        // The same intent is kept so onDestroy can stop the service started here.
        serviceIntent = new Intent(ReviewLessonActivity.this, NetworkStateService.class);
        startService(serviceIntent);// 启动网络状态监听服务;

        // Seeding 2 lets the first non-Wi-Fi broadcast raise the data-usage dialog; starting off
        // Wi-Fi leaves 0, so no dialog appears until a status 2 arrives.
        if (NetworkUtils.isWifiConnected(this)) {
            tempState = 2;
        }
        receiver = new NetStateReceiver();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this exact action reach the receiver; it stays registered until
        // onDestroy.
        filter.addAction("com.text.android.network.state");
        registerReceiver(receiver, filter);// 注册 Broadcast Receiver


        // Returning true for every event makes the container consume all touches on it instead of
        // passing them on.
        topFramlayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        });
        bottomFramlayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        });
        // The bus delivers every posted object, but only ShowTopBottomBean is acted on, and only
        // while the activity is neither finishing nor destroyed, so fragments are not changed
        // during teardown.
        subscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {

            @Override
            public void call(Object obj) {
                if (obj instanceof ShowTopBottomBean) {
                    if (ReviewLessonActivity.this != null && !ReviewLessonActivity.this.isDestroyed() && !ReviewLessonActivity.this.isFinishing()) {
                        isShowTopBottomFragment();
                    }
                }
            }
        });
        // Runs after the containers are looked up, since it adds fragments into them.
        getData();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !inited) {
            inited = true;
            final PopwindowBean popwindowBean = new PopwindowBean();
            popwindowBean.ispophow = true;
            mWhiteboardFramlayout.setFocusableInTouchMode(false);
            RxBus.getInstance().send(popwindowBean);
        } else {
            inited = false;
        }
    }

    /**
     * A missing lessonUId becomes the text "null" through the string concatenation, and a missing
     * fileType reads as -1, which matches no branch, so no fragment is added.
     */
    private void getData() {
        if (getIntent() != null) {
            fileType = getIntent().getIntExtra("fileType", -1);
            fileUrl = getIntent().getStringArrayExtra("fileUrl");
            lessonUId = getIntent().getSerializableExtra("lessonUId") + "";
            startTime = getIntent().getStringExtra("startTime");
            subject = getIntent().getStringExtra("subject");
            lessonType = getIntent().getStringExtra("lessonType");
            teacherName = getIntent().getStringExtra("teacherName");
            coursePos = getIntent().getIntExtra("coursePos", 0);

        }
        // The toggle right after setFragment runs with isShowTopBottom false, so the bars are
        // hidden from the start; both commits queue in order, so the adds apply before the hide.
        if (fileType == 1 || fileType == 3) {
            setFragment();
            isShowTopBottomFragment();

        } else if (fileType == 2) {
            setVideoFragment();

        }

    }

    /**
     * Only the video fragment is created, inside the whiteboard container; the top and bottom
     * fragments stay null on this path.
     */
    private void setVideoFragment() {
        playVideoFragment = new PlayVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lessonUId", lessonUId);
        bundle.putStringArray("fileUrl", fileUrl);
        bundle.putString("startTime", startTime);
        bundle.putString("subject", subject);
        bundle.putString("teacherName",teacherName);
        bundle.putInt("coursePos", coursePos);
        playVideoFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.whiteboard_framlayout, playVideoFragment, "PlayVideoFragment");
        // commitAllowingStateLoss lets the commit go through even after the state has been saved,
        // at the risk of the change being lost on restore.
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Each fragment gets its own Bundle; only the bottom and whiteboard fragments receive
     * fileType, and only the top one receives lessonType and teacherName.
     */
    private void setFragment() {
        mReviewLessonTopFragment = new ReviewLessonTopFragment();
        mReviewLessonBottomFragment = new ReviewLessonBottomFragment();
        mWhiteBoardFragment = new WhiteBoardReviewFragment();

        //下方栏
        Bundle bundle = new Bundle();
        bundle.putString("lessonUId", lessonUId);
        bundle.putString("subject", subject);
        bundle.putString("startTime", startTime);
        bundle.putInt("fileType", fileType);
        mReviewLessonBottomFragment.setArguments(bundle);
        //上方标题栏
        Bundle topBundle = new Bundle();
        topBundle.putString("lessonUId", lessonUId);
        topBundle.putString("startTime", startTime);
        topBundle.putString("subject", subject);
        topBundle.putString("lessonType", lessonType);
        topBundle.putString("teacherName", teacherName);
        mReviewLessonTopFragment.setArguments(topBundle);
        //画板
        Bundle whitebundle = new Bundle();
        whitebundle.putString("lessonUId", lessonUId);
        whitebundle.putString("subject", subject);
        whitebundle.putString("startTime", startTime);
        whitebundle.putInt("coursePos", coursePos);
        whitebundle.putInt("fileType", fileType);
        mWhiteBoardFragment.setArguments(whitebundle);

        // All three adds share one transaction, so they appear together.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //topFragment
        fragmentTransaction.add(R.id.current_top_framlayout, mReviewLessonTopFragment, ReviewLessonTopFragment.TAG);
        //bottomFragment
        fragmentTransaction.add(R.id.current_bottom_framlayout, mReviewLessonBottomFragment, ReviewLessonBottomFragment.TAG);
        //whiteboard
        fragmentTransaction.add(R.id.whiteboard_framlayout, mWhiteBoardFragment, WhiteBoardReviewFragment.TAG);

        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Toggles both bars from the flag: if it is true, both are shown and it is cleared; otherwise
     * both are hidden and it is set. For example, after setup the flag is true, so the first
     * ShowTopBottomBean shows the bars and the next one hides them again.
     */
    public void isShowTopBottomFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (isShowTopBottom) {
            isShowTopBottom = false;
            fragmentTransaction.show(mReviewLessonBottomFragment);
            fragmentTransaction.show(mReviewLessonTopFragment);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        } else {
            isShowTopBottom = true;
            fragmentTransaction.hide(mReviewLessonTopFragment);
            fragmentTransaction.hide(mReviewLessonBottomFragment);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy");
        // Unsubscribing first stops bus events from reaching the activity while the rest of
        // teardown runs.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // This pairs with the single registerReceiver call in onCreate.
        unregisterReceiver(receiver);
        stopService(serviceIntent);// 移除页面停止检测网络;
        super.onDestroy();
    }

    /**
     * 判断下载内容是否完整
     */
    public boolean isCompleted(String lessonUid) {
        // The lesson counts as complete exactly when configuration.txt exists under
        // AppConstants.getSubjectDic plus the uid, joined with no separator added.
        String filepathprex = AppConstants.getSubjectDic + lessonUid + "/configuration.txt";
        File file = new File(filepathprex);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 判断课程文件夹是否存在且包含三个文件
     */
    public boolean isExistsFile(String lessonuid) {
        // The result is true only if the path exists and list() returns exactly three entries; a
        // plain file gives a null list and so false.
        String filepathprex = AppConstants.getSubjectDic + lessonuid;
        File file = new File(filepathprex);
        if (file != null && file.exists()) {
            if (file.list() != null && file.list().length == 3) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the "view_record" event on every resume, not only the first.
        AgentConstant.onEvent(this, "view_record");
    }

    /**
     * 创建网络状态监听Broadcast接收器
     */
    public class NetStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Once configuration.txt exists, every broadcast is ignored, so no network dialog
            // appears for complete lessons.
            if (!isCompleted(lessonUId)) {
                // Status 2 only records Wi-Fi, status 3 shows the no-connection dialog, and any
                // other status goes to the data-usage branch.
                recordState = (Integer) intent.getSerializableExtra("networkStatus");
                if (recordState == 2) {
                    tempState = recordState;
                }else if(recordState == 3){
                    String descript = "检测到当前没有网络连接\n请连接网络后重试";
                    CommonDialogStyle mCommonDialogStyle = new CommonDialogStyle(descript, "", "好的", false, 0, 0, 0, 0, "注意", true, 0);
                    // The left button only dismisses the dialog, while the right button also
                    // closes the activity.
                    WithoutFoxDialog mcDialog = new WithoutFoxDialog(ReviewLessonActivity.this, mCommonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                        @Override
                        public void leftBtnOnclick(Dialog dialog) {
                            dialog.cancel();
                        }

                        @Override
                        public void rightBtnOnclick(Dialog dialog) {
                            dialog.cancel();
                            finish();
                        }
                    });
                    mcDialog.show();
                } else {
                    // The warning appears only on the first non-Wi-Fi status after a 2, because
                    // tempState is then set to 1. For the statuses 2, 5, 5, 2, 4, the dialog shows
                    // on the first 5 and on the 4 only.
                    if (tempState == 2) {
                        int type = NetworkUtils.getCurrentNetworkType(context);
                        String contenttext = "";
                        // A type other than 4, 3, 2 or 5 leaves the label empty, but the dialog
                        // still shows.
                        if (type == 4) {
                            contenttext = "4G网络";
                        } else if (type == 3) {
                            contenttext = "3G网络";
                        } else if (type == 2) {
                            contenttext = "2G网络";
                        } else if (type == 5) {
                            contenttext = "移动网络";
                        }
                        String descript = "检测到当前网络状态为" + contenttext + "\n可能会消耗您的流量，是否继续";
                        CommonDialogStyle mCommonDialogStyle = new CommonDialogStyle(descript, "", "退出", false, 0, 0, 0, 3, "注意", true, 0);
                        WithoutFoxDialog mcDialog = new WithoutFoxDialog(ReviewLessonActivity.this, mCommonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                            @Override
                            public void leftBtnOnclick(Dialog dialog) {
                                dialog.cancel();
                            }

                            @Override
                            public void rightBtnOnclick(Dialog dialog) {
                                // The activity is finished first, then the dialog is cancelled.
                                finish();
                                dialog.cancel();
                            }
                        });
                        mcDialog.show();
                        // A CheckNetState with netstate false is posted alongside the dialog, for
                        // bus subscribers elsewhere.
                        CheckNetState checkNetState = new CheckNetState();
                        checkNetState.netstate = false;
                        RxBus.getInstance().send(checkNetState);
                    }
                    tempState = 1;
                    // Logged for every status other than 2 and 3, including those that show no
                    // dialog.
                    AgentConstant.onEvent(ReviewLessonActivity.this, "notWifi");
                }
            }
        }
    }

}
