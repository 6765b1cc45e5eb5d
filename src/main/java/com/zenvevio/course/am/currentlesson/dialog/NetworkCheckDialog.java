/*
 * Shows a full-screen dialog that measures the connection each time it resumes, spinning a loading
 * image while NetworkCheckManager reports values and then showing a verdict. Interim values arrive
 * through networkStatus and the final level through networkComplete. A good level closes the
 * dialog and fires the caller's callback; common or bad levels fill in result text and advice
 * items; a failed level shows a toast and closes. A front panel and a back panel flip between each
 * other using four animator sets, and listeners on two of those sets lock and unlock the front
 * buttons during a flip. The bound view fields must be set before onActivityCreated, because that
 * method uses them at once.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvozo.lib.basic.basecomponents.DividerItemDecoration;
import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.cyvozo.lib.basic.utils.StringFormatUtil;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.NetworkCheckManager;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseDialogFragment;
import com.zenvevio.course.am.currentlesson.adapter.NetworkAdviceAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The annotated view fields are filled by NetworkCheckDialog_ViewBinding and set back to null by
 * its unbind, so code that may run later checks some of them for null.
 */
public class NetworkCheckDialog extends BaseDialogFragment {
    @BindView(R.id.cl_front)
    ConstraintLayout clFront;
    @BindView(R.id.cl_back)
    ConstraintLayout clBack;
    @BindView(com.dorlario.zml.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_know)
    TextView tvKnow;
    @BindView(R.id.rv_advice)
    RecyclerView rvAdvice;
    @BindView(R.id.tv_network_name)
    TextView tvNetworkName;
    @BindView(R.id.tv_network_result)
    TextView tvNetworkResult;
    @BindView(R.id.iv_network_loading)
    ImageView ivNetworkLoading;
    @BindView(R.id.iv_network_rtt_bg)
    ImageView ivNetworkRttBg;
    @BindView(R.id.tv_network_rtt)
    TextView tvNetworkRtt;
    @BindView(R.id.tv_network_rtt_unit)
    TextView tvNetworkRttUnit;
    @BindView(R.id.tv_network_status)
    TextView tvNetworkStatus;
    @BindView(R.id.cl_network_main)
    ConstraintLayout clNetworkMain;
    @BindView(R.id.tv_advice)
    TextView tvAdvice;
    @BindView(R.id.go_class)
    CustomTextView goClass;
    public static final String TAG = "NetworkCheckDialog";

    /**
     * The four flip animators are loaded in onActivityCreated and given their targets again on
     * every flip click; onDismiss checks them for null before cancelling.
     */
    private AnimatorSet mRightOutSet;
    private AnimatorSet mLeftInSet;
    private AnimatorSet mLeftOutSet;
    private AnimatorSet mRightInSet;

    /**
     * One manager per dialog; every startCheck, whether from onResume or a retest tap, calls
     * networkCheck on this same instance.
     */
    private NetworkCheckManager networkCheckManager = new NetworkCheckManager();
    /**
     * May stay null; both places that call afterCheck check it first.
     */
    private NetworkCheckCallback networkCheckCallback;

    /**
     * Advice items shown on the back panel after a NET_BAD result; the array is copied into a new
     * list each time it is shown.
     */
    private String[] netAdviceBad = new String[]{"1.\u2f74即重启路由器并靠近路由器重试",
            "2.请确认\u2f83\u2f30或家\u2f08没有进\u2f8f下载、看\u2f79络电视等占\u2f79速\u2f8f为",
            "3.条件允许的话使\u2f644G\u2f79络进\u2f8f上课",
            "4.建议联系当地\u2f79络运营商，查看\u2f79络异常的解决\u2f45案"};
    /**
     * Advice items shown on the back panel after a NET_COMMON result.
     */
    private String[] netAdviceCommon = new String[]{"1.选择相对宽阔的地方，尽量避免封闭环境，如墙\u2ec6",
            "2.更换Wi-Fi\u2f79络再次尝试进\u2f0a课堂",
            "3.查看身边家\u2f08朋友的\u2f79络状况，更换其他\u2f08\u2f3f机进\u2f0a课堂"};

    /**
     * Starts empty and is handed to the adapter once, so the advice list is blank until a common
     * or bad result arrives through clearAddDatas.
     */
    private ArrayList<String> adviceList = new ArrayList<>();
    private NetworkAdviceAdapter adviceAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_network_check;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // dialog comes from the base class; making its window MATCH_PARENT in both directions lets
        // the dialog fill the screen.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        rvAdvice.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAdvice.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider_10, false));
        adviceAdapter = new NetworkAdviceAdapter(getContext(), adviceList);
        rvAdvice.setAdapter(adviceAdapter);

        // The casts require each animator resource to inflate to an AnimatorSet.
        mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.flip_card_out);
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.flip_card_in);
        mLeftOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.left_out);
        mRightInSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.right_in);
        // Both panels need their camera distance set before any flip runs.
        setCameraDistance();
        // While the front panel flips out, the go-to-class and retest views stop taking taps.
        mLeftOutSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {// 正面翻出时禁用正面按钮的点击
                super.onAnimationStart(animation);
                goClass.setClickable(false);
                ivNetworkRttBg.setClickable(false);
            }
        });
        // When the front panel has flipped back, taps are allowed again; the listener can fire
        // after unbind has cleared the fields, so it checks them for null first.
        mLeftInSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {// 正面翻回后恢复点击，视图可能已解绑
                super.onAnimationEnd(animation);
                if (goClass != null && ivNetworkRttBg != null) {
                    goClass.setClickable(true);
                    ivNetworkRttBg.setClickable(true);
                }
            }
        });
    }

    //设置摄像头距离屏幕的距离，这样旋转时才不会导致翻转时图片变大，看起来有3D效果
    private void setCameraDistance() {
        // Multiplying by density keeps the perspective the same across screens, e.g. a density of
        // 2.0 gives 2.0 * 6000 = 12000.
        int distance = 6000;
        float scale = getResources().getDisplayMetrics().density * distance;
        clFront.setCameraDistance(scale);
        clBack.setCameraDistance(scale);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs a fresh check every time the dialog comes back to the foreground, which resets the
        // whole front panel.
        startCheck();
    }

    private void startCheck() {
        // The screen is reset to its waiting state: go-to-class is disabled and retest can't be
        // tapped until networkComplete turns them back on, and the circle turns grey.
        ivNetworkLoading.setVisibility(View.VISIBLE);
        goClass.setEnabled(false);
        ivNetworkRttBg.setClickable(false);
        clNetworkMain.setBackground(getResources().getDrawable(R.drawable.network_check_circle_grey));
        // The label shows the Wi-Fi SSID when Wi-Fi is connected; otherwise it shows the operator
        // name from NetworkUtils.
        if (NetworkUtils.isWifiConnected(getActivity())) {
            tvNetworkName.setText("Wi-Fi：" + NetworkUtils.getConnectWifiSsid(getActivity()));
        } else {
            String type = NetworkUtils.getOperator(getActivity());
            tvNetworkName.setText(type + "网络");
        }
        tvNetworkStatus.setText("检测中");
        tvNetworkResult.setVisibility(View.INVISIBLE);
        tvAdvice.setVisibility(View.INVISIBLE);

        // Rotates around the image centre (pivot 0.5, 0.5), one decelerating turn per 1000,
        // repeated without end until networkComplete or onDismiss clears it.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, .5f, RotateAnimation.RELATIVE_TO_SELF, .5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        if (ivNetworkLoading != null) {
            ivNetworkLoading.startAnimation(rotateAnimation);
        }
        // 开始网络检测
        networkCheckManager.networkCheck(new NetworkCheckManager.INetStateCallback() {
            @Override
            public void networkStatus(int level, int rtt) {
                // Updates the views only while the dialog is visible, since a result can arrive
                // after it has closed.
                if (NetworkCheckDialog.this != null && NetworkCheckDialog.this.isVisible()) {
                    // If the device has lost all connectivity, the check is dropped: a toast is
                    // shown and the dialog closes.
                    if (!NetworkUtils.isNetworkConnected(getActivity())) {
                        ToastUtil.showLongToast("检测到当前网络状态为无网络请连接网络后重试");
                        dismiss();
                        return;
                    }
                    if (tvNetworkRtt != null) {
                        tvNetworkRtt.setText(rtt + "");
                    }
                    // Each interim value recolours the number straight away, using the same
                    // thresholds as the final result.
                    changeColor(rtt);
                }
            }

            @Override
            public void networkComplete(int level, int rtt) {
                if (NetworkCheckDialog.this != null && NetworkCheckDialog.this.isVisible()) { // 对话框可能已关闭
                    // Cancels and clears the spinner so it stops turning, then removes it from the
                    // layout.
                    if (rotateAnimation != null) {
                        rotateAnimation.cancel();
                    }
                    if (ivNetworkLoading != null) {
                        ivNetworkLoading.clearAnimation();
                        ivNetworkLoading.setVisibility(View.GONE);
                    }
                    tvNetworkRtt.setText(rtt + "");
                    changeColor(rtt);
                    if (level == NetworkCheckManager.NET_GOOD) {
                        // A good result closes the dialog and moves on, just like tapping
                        // go-to-class.
                        dismissAllowingStateLoss();
                        if (networkCheckCallback != null)
                            networkCheckCallback.afterCheck();
                    } else if (level == NetworkCheckManager.NET_COMMON) {
                        // The word passed to setHigh is coloured with the orange resource inside
                        // the result sentence.
                        String commonStr = "当前" + NetworkUtils.getNetworkTypeByStr(getActivity()) + "网络 一般 ，可能会有卡顿";
                        StringFormatUtil stringFormatUtil = new StringFormatUtil(getContext(), commonStr);
                        stringFormatUtil.setHigh("一般", R.color.color_ffa11d).fillColor();
                        tvNetworkResult.setVisibility(View.VISIBLE);
                        tvAdvice.setVisibility(View.VISIBLE);
                        rvAdvice.setVisibility(View.VISIBLE);
                        tvNetworkResult.setText(stringFormatUtil.getResult());
                        // The adapter gets a fresh ArrayList built from the array, not the array
                        // itself.
                        adviceAdapter.clearAddDatas(new ArrayList<String>(Arrays.asList(netAdviceCommon)));
                        tvNetworkStatus.setText("网络延迟");
                        tvNetworkRtt.setText(rtt + "");
                    } else if (level == NetworkCheckManager.NET_BAD) {
                        String badStr = "当前" + NetworkUtils.getNetworkTypeByStr(getActivity()) + "网络 较差 ，可能会有卡顿";
                        StringFormatUtil stringFormatUtil = new StringFormatUtil(getContext(), badStr);
                        stringFormatUtil.setHigh("较差", R.color.color_ff5b5e).fillColor();
                        tvNetworkResult.setVisibility(View.VISIBLE);
                        tvAdvice.setVisibility(View.VISIBLE);
                        rvAdvice.setVisibility(View.VISIBLE);
                        tvNetworkResult.setText(stringFormatUtil.getResult());
                        adviceAdapter.clearAddDatas(new ArrayList<String>(Arrays.asList(netAdviceBad)));
                        tvNetworkStatus.setText("网络延迟");
                        tvNetworkRtt.setText(rtt + "");
                        // Only a bad result turns the circle red; a common result keeps the grey
                        // set in startCheck.
                        clNetworkMain.setBackground(getResources().getDrawable(R.drawable.network_check_circle_red));
                    } else if (level == NetworkCheckManager.NET_FAILED) {
                        // A failed check closes the dialog without calling the callback.
                        ToastUtil.showLongToast("网络监测失败，请重试");
                        dismissAllowingStateLoss();
                    }
                    // Every level that gets here turns go-to-class and retest back on, including
                    // the ones that have just closed the dialog.
                    goClass.setEnabled(true);
                    ivNetworkRttBg.setClickable(true);
                }
            }
        });
    }

    /**
     * Bound to five view ids through the binding class; each case either flips the panels, retests
     * or closes.
     */
    @OnClick({R.id.tv_know, R.id.iv_network_rtt_bg, R.id.tv_advice, R.id.go_class, R.id.img_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_know:
                // Flips the back panel out and the front panel in; the end listener on mLeftInSet
                // makes the front buttons clickable again.
                mRightOutSet.setTarget(clBack);
                mLeftInSet.setTarget(clFront);
                mRightOutSet.start();
                mLeftInSet.start();
                break;
            case R.id.iv_network_rtt_bg:
                // Retest runs the full startCheck again on the existing manager.
                startCheck();
                break;
            case R.id.tv_advice:
                // Flips the front panel out and the back panel in; the start listener on
                // mLeftOutSet blocks front taps for the length of the flip.
                mLeftOutSet.setTarget(clFront);
                mRightInSet.setTarget(clBack);
                mLeftOutSet.start();
                mRightInSet.start();
                break;
            case R.id.go_class:
                // The dialog closes before the callback runs, in the same order as the good-result
                // path.
                dismissAllowingStateLoss();
                if (networkCheckCallback != null) {
                    networkCheckCallback.afterCheck();
                }
                break;
        }
    }

    /**
     * Bands: 0 to 85 is green, 86 to 134 is orange, and everything else is red, including negative
     * values. For example, 85 is green, 100 is orange, 135 is red and -1 is red.
     */
    private void changeColor(int rtt) {
        if (rtt >= 0 && rtt <= 85) {
            tvNetworkRtt.setTextColor(getResources().getColor(R.color.color_2eac43));
            tvNetworkRttUnit.setTextColor(getResources().getColor(R.color.color_2eac43));
        } else if (rtt > 85 && rtt < 135) {
            tvNetworkRtt.setTextColor(getResources().getColor(R.color.color_ffa11d));
            tvNetworkRttUnit.setTextColor(getResources().getColor(R.color.color_ffa11d));
        } else {
            tvNetworkRtt.setTextColor(getResources().getColor(R.color.color_ff5b5e));
            tvNetworkRttUnit.setTextColor(getResources().getColor(R.color.color_ff5b5e));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the spinner and cancels all four flip sets so no animation keeps running on the
        // panels after the dialog closes.
        if (ivNetworkLoading != null) {
            ivNetworkLoading.clearAnimation();
        }
        if (mRightOutSet != null)
            mRightOutSet.cancel();
        if (mRightInSet != null)
            mRightInSet.cancel();
        if (mLeftOutSet != null)
            mLeftOutSet.cancel();
        if (mLeftInSet != null)
            mLeftInSet.cancel();
    }

    /**
     * Called when the user moves on from the check, either by tapping go-to-class or after a good
     * result.
     */
    public interface NetworkCheckCallback {
        void afterCheck();
    }

    /**
     * Needs to be set before a good result or a go-to-class tap, or afterCheck is not called.
     */
    public void setNetworkCheckCallback(NetworkCheckCallback networkCheckCallback) {
        this.networkCheckCallback = networkCheckCallback;
    }
}
