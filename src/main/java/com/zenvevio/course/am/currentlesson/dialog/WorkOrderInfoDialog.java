/*
 * A right-side panel that reports class conditions (CPU load, network, camera stream, microphone
 * stream, call volume) and an overall verdict. Readings arrive from CpuNetworkStatusManager events
 * while the panel is started, and from callers of setNetwork and setLocalVideo. Values that come
 * in while the target view is still null are cached in fields and replayed in onActivityCreated.
 * The camera and microphone results feed isVideoNormal and isAudioNormal, which checkResult
 * combines to show or hide the refresh button and pick the summary text. Every click dismisses the
 * panel first, then opens a help dialog pushed onto StackDialog, or clears that stack and asks the
 * CallBack to refresh the class.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.TextDrawableUtil;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.base.BaseDialogFragment;
import com.zenvevio.course.am.currentlesson.presenters.WorkOrderProblemPresenter;
import com.zenvevio.course.am.currentlesson.util.CpuNetworkStatusManager;
import com.zenvevio.course.am.currentlesson.util.StackDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class WorkOrderInfoDialog extends BaseDialogFragment {
    public static final String TAG = "WorkOrderInfoDialog";
    @BindView(R.id.tv_check_result)
    CustomTextView tvCheckResult;
    @BindView(R.id.tv_cpu)
    TextView tvCpu;
    @BindView(R.id.tv_network)
    TextView tvNetwork;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.tv_common_help)
    TextView tvCommonHelp;
    @BindView(R.id.tv_online_help)
    TextView tvOnlineHelp;
    @BindView(R.id.ctv_camera)
    CustomTextView ctvCamera;
    @BindView(R.id.ctv_micro)
    CustomTextView ctvMicro;
    @BindView(R.id.ctv_vol)
    CustomTextView ctvVol;

    @BindView(R.id.refresh_bg)
    CustomTextView refreshBg;

    /**
     * Both flags start true, so the summary reads as normal until a camera or audio report says
     * otherwise.
     */
    private boolean isVideoNormal = true;
    private boolean isAudioNormal = true;
    /**
     * Optional listener for the refresh button; the click handler skips the call when it is null.
     */
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Implemented by the host to rebuild the class after the user taps refresh.
     */
    public interface CallBack {
        void refreshClass();
    }

    private TextDrawableUtil drawableUtil;
    private int colorRed;
    private int colorGreen;
    private int colorOrange;
    private AudioManager audioManager;
    private int maxVolume;
    private BaseActivity activity;
    /**
     * netMessage, netQualityResId, cpuUsage, cpuResId and audioKBitRate hold the last readings
     * received before the views were bound, so onActivityCreated can show them.
     */
    private String netMessage;
    private int cpuUsage;
    private int cpuResId;
    private int audioKBitRate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_work_order_info;
    }

    @Override
    protected boolean setDialogBackground() {
        // Translucent black background: alpha 0x4d is 77 of 255, about 30% opacity.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x4d000000));
        return true;
    }

    private int netQualityResId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setCanceledKeyBack(true);

        Window dialogWindow = dialog.getWindow();
        // The panel takes three quarters of the screen width at full height; for example, a
        // 1920-pixel-wide screen gives 1920 * 3 / 4 = 1440 pixels. Multiplying before dividing
        // avoids losing precision early.
        dialogWindow.setLayout(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.setWindowAnimations(R.style.AnimationRightFade);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Together with the width above, this pins the panel to the right edge.
        lp.gravity = Gravity.RIGHT;
        dialogWindow.setAttributes(lp);
        activity = (BaseActivity) getActivity();

        drawableUtil = new TextDrawableUtil(getActivity());
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        // The CPU row is hidden on API 26 and above, and setRtcStats then skips the CPU text
        // because it checks this visibility.
        tvCpu.setVisibility(Build.VERSION.SDK_INT >= 26 ? View.GONE : View.VISIBLE);
        colorRed = getResources().getColor(R.color.red_ef4c4f);
        // The green and orange values are opaque ARGB colours; red comes from resources.
        colorGreen = 0xFF23C76C;
        colorOrange = 0xFFFF7E23;

        // Replays a network reading cached by setNetwork; an empty cached message is not replayed.
        if (!TextUtils.isEmpty(netMessage)) {
            setNetwork(netMessage, netQualityResId);
        }

        // Replays cached RTC stats only when the cached CPU value is positive, so an early reading
        // of 0% is not shown here.
        if (cpuUsage > 0) {
            setRtcStats(cpuUsage, cpuResId, audioKBitRate);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration happens in onStart, so events are only received while the panel is
        // started. It is dropped again in onStop.
        EventBusHelper.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }

    @OnClick({R.id.tv_common_help, R.id.refresh_bg, R.id.tv_online_help})
    public void onClick(View view) {
        // The panel closes before any branch runs, so each action leaves only the newly opened
        // dialog, or none, on screen.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_common_help:
                //跳转常见问题
                BaseDialogFragment<WorkOrderProblemPresenter> problemFragment = new WorkOrderProblemDialog();
                problemFragment.show(activity.getSupportFragmentManager(), "WorkOrderProblemDialog");
                // Pushing onto StackDialog lets the problem dialog's close button pop it again
                // later.
                StackDialog.getInstance(activity).pushDialog(problemFragment);
                break;
            case R.id.refresh_bg:
                //刷新班级
                StackDialog.getInstance(activity).clearAll();
                if (callBack != null) {
                    callBack.refreshClass();
                }
                break;
            case R.id.tv_online_help:
                //跳转在线帮助
                BaseDialogFragment onLineHelpFragment = new OnLineHelpDialogFragment();
                onLineHelpFragment.show(getActivity().getSupportFragmentManager(), "OnLineHelpDialogFragment");
                StackDialog.getInstance(activity).pushDialog(onLineHelpFragment);
                break;
        }
    }

    private void checkResult() {
        // The check passes only when both the audio and the video streams are normal.
        boolean result = isAudioNormal && isVideoNormal;
        // These views may be null before binding, so each group is updated only when its views
        // exist.
        if (refreshBg != null && tvRefresh != null) {
            refreshBg.setVisibility(result ? View.GONE : View.VISIBLE);
            tvRefresh.setVisibility(result ? View.GONE : View.VISIBLE);
        }

        if (tvCheckResult != null) {
            tvCheckResult.setText(result ? "检测正常，请安心上课吧～" : "上课不稳定？建议刷新课堂后重试");
            tvCheckResult.setSelected(!result);
        }
    }

    /**
     * 设置视频流
     */
    public void setLocalVideo(int localVideo) {
        // activity is set in onActivityCreated, so calls made before then are ignored.
        if (activity == null) {
            return;
        }

        if (ctvCamera != null) {
            // A value of 6 or more counts as a normal video stream; 5 counts as unstable. When
            // ctvCamera is null, the value is not stored.
            isVideoNormal = localVideo > 5;
            ctvCamera.setText(isVideoNormal ? "正常" : "视频流不稳定");
            ctvCamera.setSelected(!isVideoNormal);
            checkResult();
        }
    }

    /**
     * Delivered on the main thread, so the view updates below run there. A single manager event
     * supplies both the RTC stats and the network state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkOrCpuStatusChange(CpuNetworkStatusManager manager) {
        setRtcStats(manager.getCpuUseValue(), manager.getCpuResId(), manager.getTxAudioKBitRate());
        setNetwork(manager.getMessage(), manager.getQualityResId());
    }

    /**
     * When tvCpu is null, the three values are cached for onActivityCreated and nothing else
     * changes, including isAudioNormal.
     */
    private void setRtcStats(int cpuUseValue, int cpuResId, int audioKBitRate) {
        if (tvCpu == null) {
            this.cpuUsage = cpuUseValue;
            this.cpuResId = cpuResId;
            this.audioKBitRate = audioKBitRate;
            return;
        }

        if (tvCpu.getVisibility() == View.VISIBLE) {
            // Below 50% is shown green and 50–89% orange, both with the percentage; 90% or more
            // shows advice text in red. For example, 72 gives the orange percentage text.
            if (cpuUseValue < 50) {
                tvCpu.setText("CPU运行" + cpuUseValue + "%");
                tvCpu.setTextColor(colorGreen);
            } else if (cpuUseValue < 90) {
                tvCpu.setText("CPU运行" + cpuUseValue + "%");
                tvCpu.setTextColor(colorOrange);
            } else {
                tvCpu.setText("设备较卡，建议关闭其他APP，重启掌门APP后，再进入课堂");
                tvCpu.setTextColor(colorRed);
            }
            drawableUtil.setLeftDrawable(cpuResId, tvCpu);
        }

        // Any positive audio send bitrate counts as normal. The flag is updated even when ctvMicro
        // is null.
        isAudioNormal = audioKBitRate > 0;
        if (ctvMicro != null) {
            ctvMicro.setText(isAudioNormal ? "正常" : "音频流不稳定");
            ctvMicro.setSelected(!isAudioNormal);
            checkResult();
        }

        if (ctvVol != null) {
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            // The volume is enough when it is at least a third of the maximum. With a maximum of
            // 7, volume 3 gives 9 >= 7 (normal) and volume 2 gives 6 < 7 (too low).
            boolean isEnoughVolume = currentVolume * 3 >= maxVolume;
            ctvVol.setText(isEnoughVolume ? "正常" : "音量过低");
            ctvVol.setSelected(!isEnoughVolume);
        }
    }

    public void setNetwork(String message, int resId) {
        if (tvNetwork == null) {
            this.netMessage = message;
            this.netQualityResId = resId;
            return;
        }

        // The quality icon picks the styling. The worst levels (icon_4g_1, icon_4g_2,
        // icon_wifi_bad) show fixed advice in red. The best levels show the message in green, the
        // middle levels show it in orange, and unknown icons show it in red. Every branch sets the
        // icon as the left drawable.
        switch (resId) {
            case R.mipmap.icon_4g_1:
                tvNetwork.setText("连接有问题，建议退出课堂后，重新进入");
                tvNetwork.setTextColor(colorRed);
                drawableUtil.setLeftDrawable(resId, tvNetwork);
                break;
            case R.mipmap.icon_4g_4:
                tvNetwork.setText(message);
                tvNetwork.setTextColor(colorGreen);
                drawableUtil.setLeftDrawable(resId, tvNetwork);
                break;
            case R.mipmap.icon_4g_3:
                tvNetwork.setText(message);
                tvNetwork.setTextColor(colorOrange);
                drawableUtil.setLeftDrawable(resId, tvNetwork);
                break;
            case R.mipmap.icon_4g_2:
                tvNetwork.setText("4G网络较差，请建议移步到信号较好区域，或连接wifi后上课");
                tvNetwork.setTextColor(colorRed);
                drawableUtil.setLeftDrawable(resId, tvNetwork);
                break;
            case R.mipmap.icon_wifi_bad:
                tvNetwork.setText("网络较差，可以离路由近一些，或者插拔路由器电源后，重新连接");
                tvNetwork.setTextColor(colorRed);
                drawableUtil.setLeftDrawable(resId, tvNetwork);
                break;
            case R.mipmap.icon_wifi_good:
                tvNetwork.setText(message);
                tvNetwork.setTextColor(colorGreen);
                drawableUtil.setLeftDrawable(resId, tvNetwork);
                break;
            case R.mipmap.icon_wifi_normal:
                tvNetwork.setText(message);
                tvNetwork.setTextColor(colorOrange);
                drawableUtil.setLeftDrawable(resId, tvNetwork);
                break;
            default:
                tvNetwork.setText(message);
                tvNetwork.setTextColor(colorRed);
                drawableUtil.setLeftDrawable(resId, tvNetwork);
                break;
        }
    }
}
