/*
 * A full-screen help dialog for the portrait classroom that shows device status (network, CPU,
 * camera, microphone, volume), offers call-the-teacher and refresh actions, and opens the
 * common-question and work-order dialogs. newIntent stores the lesson id in the arguments, and
 * onViewCreated binds the views, creates the presenter, sets the camera status once and asks the
 * presenter whether a work order exists for that lesson. The public methods onRtcStatsEvent,
 * onNetworkEvent, setQuestionState and callHelp update the screen after that setup. onDestroyView
 * clears the view fields and detaches the presenter, and the null checks in the public methods
 * depend on that.
 */
package com.cyvozo.portrait.classroom.help;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.cyvozo.lib.basic.basecomponents.CustomPopWindow;
import com.cyvozo.lib.basic.utils.CameraUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.media.base.status.ZMMediaNetworkQuality;
import com.cyvozo.media.base.status.ZMMediaRtcStats;
import com.cyvozo.portrait.classroom.PortraitClassRoomActivity;
import com.cyvozo.portrait.classroom.R;
import com.cyvozo.portrait.classroom.help.present.PortraitOnlyHelpPresent;

/**
 * Handles every click itself through one onClick that branches on the view id; the status buttons
 * show short tips in two popup windows positioned next to their row.
 */
public class PortraitOnlyHelpDialog extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "OnlyHelp";
    /**
     * Cached in onActivityCreated so the window can be styled after the base class has built the
     * dialog.
     */
    private Dialog dialog;
    private String lessonUid;
    private View view_empty;

    private TextView tv_help_call;
    private TextView tv_help_refresh_right;
    private TextView tv_problem_handling;
    private ImageView iv_help_close;

    //----------------------状态区-----------------------
    private View ll_cpu;
    private ImageView iv_help_wifi_state;
    private ImageView iv_help_cpu_state;
    private TextView tv_help_wifi_state;
    private TextView tv_help_cpu_state;
    private View bt_help_wifi_state;
    private View bt_help_cpu_state;
    private TextView tv_help_camera_state;
    private View bt_help_camera_state;
    private TextView tv_help_microphone_state;
    private View bt_help_microphone_state;
    private TextView tv_help_volume_state;
    private View bt_help_volume_state;

    private View bt_help_normal_question;
    private View bt_help_work_order;

    //----------------------弹窗区-----------------------
    private TextView tv_state_pop_holder;
    private View popSanJiao;
    private TextView popTextView;

    //----------------------数据区-----------------------
    private final int averageColor = Color.parseColor("#FFFF9418");
    private final int strongColor = Color.parseColor("#FF23C76C");
    private final int weakColor = Color.parseColor("#FFF32735");
    private String stateWifi = "较高，建议关闭其他程序";
    private String stateCPU = "较高，建议关闭其他程序";
    private String stateCamera = "建议关闭其他应用程序后，刷新课堂";
    private String stateMicrophone = "建议关闭其他应用程序后，刷新课堂";
    private String stateVolume = "建议关闭其他应用程序或调高系统音量";
    /**
     * Size of the popSanJiao popup in pixels, set from 16dp and 12dp in onViewCreated; the height
     * also serves as the vertical gap between the two popups.
     */
    private int popSanJiaoWidth;
    private int popSanJiaoHeight;

    private AudioManager audioManager;
    private int maxVolume;

    private PortraitOnlyHelpPresent present;
    /**
     * Set by setQuestionState; while true the work-order entry is hidden and the common-question
     * dialog is opened without its work-order option.
     */
    private boolean isHandling = false;
    /**
     * Builds the fragment with the lesson id in its arguments so the id is still there when the
     * framework recreates the fragment; onViewCreated reads it back under the key "lessonUid".
     */
    public static PortraitOnlyHelpDialog newIntent(String lessonUid) {
        PortraitOnlyHelpDialog fragment = new PortraitOnlyHelpDialog();
        Bundle bundle = new Bundle();
        bundle.putString("lessonUid", lessonUid);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Styles the dialog window once the base class has attached the dialog: a transparent
     * background, a full-screen size and the bottom-slide animation.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (getDialog() == null) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
        dialog = getDialog();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Full-screen size matters because the inflated root has no parent, so its own layout size
        // is not applied to the window.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.BottomSlideAnim);
        //把属性设置给窗体
        window.setAttributes(window.getAttributes());
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog gets its content view, which
        // happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return LayoutInflater.from(getActivity()).inflate(R.layout.portrait_dialog_only_help, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter keeps a reference to this dialog until onDestroyView calls detach.
        present = new PortraitOnlyHelpPresent(this);

        view_empty = view.findViewById(R.id.view_empty);
        ViewGroup.LayoutParams emptyLayoutParams = view_empty.getLayoutParams();
        tv_help_call = (TextView) view.findViewById(R.id.tv_help_call);
        tv_help_refresh_right = (TextView) view.findViewById(R.id.tv_help_refresh_right);
        tv_problem_handling = (TextView) view.findViewById(R.id.tv_problem_handling);
        iv_help_close = (ImageView) view.findViewById(R.id.iv_help_close);
        ll_cpu = view.findViewById(R.id.ll_cpu);

        iv_help_wifi_state = (ImageView) view.findViewById(R.id.iv_help_wifi_state);
        iv_help_cpu_state = (ImageView) view.findViewById(R.id.iv_help_cpu_state);
        tv_help_wifi_state = (TextView) view.findViewById(R.id.tv_help_wifi_state);
        tv_help_cpu_state = (TextView) view.findViewById(R.id.tv_help_cpu_state);
        bt_help_wifi_state = view.findViewById(R.id.bt_help_wifi_state);
        bt_help_cpu_state = view.findViewById(R.id.bt_help_cpu_state);
        tv_help_camera_state = (TextView) view.findViewById(R.id.tv_help_camera_state);
        bt_help_camera_state = view.findViewById(R.id.bt_help_camera_state);
        tv_help_microphone_state = (TextView) view.findViewById(R.id.tv_help_microphone_state);
        bt_help_microphone_state = view.findViewById(R.id.bt_help_microphone_state);
        tv_help_volume_state = (TextView) view.findViewById(R.id.tv_help_volume_state);
        bt_help_volume_state = view.findViewById(R.id.bt_help_volume_state);

        bt_help_normal_question = view.findViewById(R.id.bt_help_normal_question);
        bt_help_work_order = view.findViewById(R.id.bt_help_work_order);
        tv_state_pop_holder = (TextView) view.findViewById(R.id.tv_state_pop_holder);

        // Every clickable view, including the empty area, routes to the same onClick.
        tv_help_call.setOnClickListener(this);
        iv_help_close.setOnClickListener(this);
        tv_help_refresh_right.setOnClickListener(this);
        bt_help_wifi_state.setOnClickListener(this);
        bt_help_cpu_state.setOnClickListener(this);
        bt_help_camera_state.setOnClickListener(this);
        bt_help_microphone_state.setOnClickListener(this);
        bt_help_volume_state.setOnClickListener(this);
        bt_help_normal_question.setOnClickListener(this);
        bt_help_work_order.setOnClickListener(this);
        view_empty.setOnClickListener(this);

        // The CPU row and its text appear only below API level 26 (O); from O onwards both are
        // GONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ll_cpu.setVisibility(View.GONE);
            tv_help_cpu_state.setVisibility(View.GONE);
        } else {
            ll_cpu.setVisibility(View.VISIBLE);
            tv_help_cpu_state.setVisibility(View.VISIBLE);
        }

        // lessonUid stays null when the fragment was created without arguments, and it is passed
        // to the presenter as it is.
        if (getArguments() != null) {
            lessonUid = getArguments().getString("lessonUid");
        }

        // maxVolume is read once here, while onRtcStatsEvent reads the current music-stream volume
        // on every call.
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);


        // Camera status is checked only here: a front-facing camera counts as normal, and
        // otherwise the warning text and its tip button are shown.
        if (CameraUtils.hasFrontFacingCamera(getContext())) {
            tv_help_camera_state.setText("正常");
            tv_help_camera_state.setTextColor(strongColor);
            bt_help_camera_state.setVisibility(View.GONE);
        } else {
            tv_help_camera_state.setText("无视频流");
            tv_help_camera_state.setTextColor(weakColor);
            bt_help_camera_state.setVisibility(View.VISIBLE);
            bt_help_camera_state.setBackgroundResource(R.drawable.selector_state_week);
        }

        popSanJiaoWidth = ScreenUtils.dp2px(getContext(), 16);
        popSanJiaoHeight = ScreenUtils.dp2px(getContext(), 12);

        // Must run after the views are bound, since the result is shown through setQuestionState,
        // which needs bt_help_work_order.
        present.checkHasWorkOrder(lessonUid);
    }

    /**
     * Refreshes microphone, CPU and volume rows from one set of RTC statistics. Calls are ignored
     * unless the fragment is resumed and its views still exist. A null stats object skips the
     * microphone and CPU rows but still updates the volume row.
     */
    public void onRtcStatsEvent(ZMMediaRtcStats stats) {
        if (!isResumed()) return;
        if (iv_help_cpu_state == null) {
            return;
        }
        if (stats != null) {
            // Scales the usage by 100 and truncates it, so 0.63 becomes 63, which lands in the
            // average band (50 to 89); 0.9 or more is weak and below 0.5 is strong with its button
            // hidden.
            int cpuTotalUsage = (int) (stats.getCpuTotalUsage() * 100);
            // Any audio sent (a send bitrate above zero) counts as a working microphone; exactly
            // zero shows the low-input warning.
            if (stats.getTxAudioKBitRate() > 0) {
                tv_help_microphone_state.setText("正常");
                tv_help_microphone_state.setTextColor(strongColor);
                bt_help_microphone_state.setVisibility(View.GONE);
            } else {
                tv_help_microphone_state.setText("收音过低");
                tv_help_microphone_state.setTextColor(weakColor);
                bt_help_microphone_state.setVisibility(View.VISIBLE);
                bt_help_microphone_state.setBackgroundResource(R.drawable.selector_state_week);
            }

            if (cpuTotalUsage >= 90) {
                iv_help_cpu_state.setImageResource(R.mipmap.portrait_help_cpu_weak);
                bt_help_cpu_state.setVisibility(View.VISIBLE);
                bt_help_cpu_state.setBackgroundResource(R.drawable.selector_state_week);
            } else if (cpuTotalUsage >= 50) {
                iv_help_cpu_state.setImageResource(R.mipmap.portrait_help_cpu_average);
                bt_help_cpu_state.setVisibility(View.VISIBLE);
                bt_help_cpu_state.setBackgroundResource(R.drawable.selector_state_verage);
            } else {
                iv_help_cpu_state.setImageResource(R.mipmap.portrait_help_cpu_strong);
                bt_help_cpu_state.setVisibility(View.GONE);
            }
        }

        // Volume counts as normal once it reaches a third of the maximum: with a maximum of 15, a
        // volume of 5 gives 15 and passes, while 4 gives 12 and shows the warning.
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 3;
        if (volume >= maxVolume) {
            tv_help_volume_state.setText("正常");
            tv_help_volume_state.setTextColor(strongColor);
            bt_help_volume_state.setVisibility(View.GONE);
        } else {
            tv_help_volume_state.setText("音量过低");
            tv_help_volume_state.setTextColor(weakColor);
            bt_help_volume_state.setVisibility(View.VISIBLE);
            bt_help_volume_state.setBackgroundResource(R.drawable.selector_state_week);
        }

    }

    /**
     * Maps the mean of send and receive quality to three levels, dropped unless the fragment is
     * resumed and its views still exist.
     */
    public void onNetworkEvent(ZMMediaNetworkQuality networkQuality) {
        if (!isResumed()) return;
        if (iv_help_wifi_state == null) {
            return;
        }
        // The int cast truncates the mean: tx 2 and rx 3 give 2.5, so 2 (strong), tx 3 and rx 4
        // give 3.5, so 3 (average), and 0 or any value of 5 and above falls to the weak case.
        int quality = (int) (networkQuality.txQuality * 0.5 + networkQuality.rxQuality * 0.5);
        switch (quality) {
            case 3:
            case 4:
                iv_help_wifi_state.setImageResource(R.mipmap.portrait_help_wifi_average);
                tv_help_wifi_state.setText("一般");
                tv_help_wifi_state.setTextColor(averageColor);
                break;
            case 1:
            case 2:
                iv_help_wifi_state.setImageResource(R.mipmap.portrait_help_wifi_strong);
                tv_help_wifi_state.setText("强");
                tv_help_wifi_state.setTextColor(strongColor);
                break;
            default:
                iv_help_wifi_state.setImageResource(R.mipmap.portrait_help_wifi_weak);
                tv_help_wifi_state.setText("差");
                tv_help_wifi_state.setTextColor(weakColor);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The presenter loads the teacher's details, which end up in callHelp.
        if (i == R.id.tv_help_call) {//呼叫辅导老师
            present.getHeadTeacherInfo();

        } else if (i == R.id.iv_help_close) {
            dismissAllowingStateLoss();

        } else if (i == R.id.tv_help_refresh_right) {//刷新直播
            refreshClick();

        } else if (i == R.id.bt_help_wifi_state) {
            showStatePop(v.getId());

        } else if (i == R.id.bt_help_cpu_state) {
            showStatePop(v.getId());

        } else if (i == R.id.bt_help_camera_state) {
            showStatePop(v.getId());

        } else if (i == R.id.bt_help_microphone_state) {
            showStatePop(v.getId());

        } else if (i == R.id.view_empty) {
            dismissAllowingStateLoss();
        } else if (i == R.id.bt_help_volume_state) {
            showStatePop(v.getId());

        } else if (i ==R.id.bt_help_normal_question) {
            // The new dialog gets the work-order option only when no work order is being handled,
            // and this dialog closes after showing it.
            PortraitNormalQuestionDialog normalQuestionDialog = new PortraitNormalQuestionDialog();
            normalQuestionDialog.setShowWorkOrder(!isHandling);
            normalQuestionDialog.show(getActivity().getSupportFragmentManager(), "NormalQuestion");
            dismissAllowingStateLoss();

        } else if (i == R.id.bt_help_work_order) {
            // Opens on top without closing this dialog, unlike the common-question branch.
            new PortraitWorkOrderDialog().show(getActivity().getSupportFragmentManager(), "WorkOrder");
        }
    }

    /**
     * Shows a tip as two new popups built on each call: popSanJiao at its fixed size and
     * popTextView with the text. tv_state_pop_holder gets the same text, and its measured width
     * and height set the popup offsets. Showing is posted to the holder so that it has been laid
     * out with the new text before getWidth and getHeight are read. Exceptions from showing, such
     * as a window that is already gone, are printed and ignored.
     */
    private void showStatePop(int id) {
        initPopView();
        CustomPopWindow textWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(popTextView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundColor(R.color.full_transparent)
                .setBgDarkAlpha(1.0f)
                .setFocusable(false)
                .enableOutsideTouchableDissmiss(true)
                .create();

        CustomPopWindow sanjiaoWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(popSanJiao)
                .size(popSanJiaoWidth, popSanJiaoHeight)
                .setBackgroundColor(R.color.full_transparent)
                .setBgDarkAlpha(1.0f)
                .setFocusable(false)
                .enableOutsideTouchableDissmiss(true)
                .create();

        // Wi-Fi and CPU tips drop below their anchor text with popSanJiao unrotated; the text
        // popup sits one popSanJiao height lower and is shifted left by a fraction of the holder
        // width.
        if (id ==R.id.bt_help_wifi_state) {//wifi
            popSanJiao.setRotation(0);
            tv_state_pop_holder.setText(stateWifi);
            popTextView.setText(stateWifi);
            tv_state_pop_holder.post(() -> {
                try {
                    sanjiaoWindow.showAsDropDown(tv_help_wifi_state);
                    textWindow.showAsDropDown(tv_help_wifi_state, - tv_state_pop_holder.getWidth() / 3, popSanJiaoHeight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        } else if (id ==R.id.bt_help_cpu_state) {//cpu
            popSanJiao.setRotation(0);
            tv_state_pop_holder.setText(stateCPU);
            popTextView.setText(stateCPU);
            tv_state_pop_holder.post(() -> {
                try {
                    sanjiaoWindow.showAsDropDown(tv_help_cpu_state);
                    textWindow.showAsDropDown(tv_help_cpu_state, - tv_state_pop_holder.getWidth() * 2 / 3, popSanJiaoHeight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        } else if (id == R.id.bt_help_camera_state) {//摄像头
            // Camera, microphone and volume tips open above their anchor, so popSanJiao is turned
            // 180 degrees. showAsDropDown places a popup at the anchor's bottom edge, so a y
            // offset of minus the anchor height moves it to the top edge. For example, a 24px
            // popSanJiao height and a 40px anchor give -12 - 40 = -52 for popSanJiao, and the text
            // popup moves up by the holder height as well.
            popSanJiao.setRotation(180);
            tv_state_pop_holder.setText(stateCamera);
            popTextView.setText(stateCamera);
            tv_state_pop_holder.post(() -> {
                try {
                    //coordinate top
                    sanjiaoWindow.showAsDropDown(tv_help_camera_state, 0, -popSanJiaoHeight / 2 - tv_help_camera_state.getHeight());
                    textWindow.showAsDropDown(tv_help_camera_state, -tv_help_camera_state.getWidth() * 2 / 3, -popSanJiaoHeight / 2 - tv_help_camera_state.getHeight() - tv_state_pop_holder.getHeight());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        } else if (id == R.id.bt_help_microphone_state) {//麦克风
            popSanJiao.setRotation(180);
            tv_state_pop_holder.setText(stateMicrophone);
            popTextView.setText(stateMicrophone);
            tv_state_pop_holder.post(() -> {
                try {
                    //coordinate top
                    sanjiaoWindow.showAsDropDown(tv_help_microphone_state, 0, -popSanJiaoHeight / 2 - tv_help_microphone_state.getHeight());
                    textWindow.showAsDropDown(tv_help_microphone_state, -tv_state_pop_holder.getWidth() / 2, -popSanJiaoHeight / 2 - tv_help_microphone_state.getHeight() - tv_state_pop_holder.getHeight());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        } else if (id == R.id.bt_help_volume_state) {//音量
            popSanJiao.setRotation(180);
            tv_state_pop_holder.setText(stateVolume);
            popTextView.setText(stateVolume);
            tv_state_pop_holder.post(() -> {
                try {
                    //coordinate top
                    sanjiaoWindow.showAsDropDown(tv_help_volume_state, 0, -popSanJiaoHeight / 2 - tv_help_microphone_state.getHeight());
                    textWindow.showAsDropDown(tv_help_volume_state, -tv_state_pop_holder.getWidth() * 2 / 3, -popSanJiaoHeight / 2 - tv_help_microphone_state.getHeight() - tv_state_pop_holder.getHeight());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        }
    }

    /**
     * Creates the two popup content views on the first call only and reuses them for every later
     * tip; popTextView is limited to 186dp wide with white 14sp text centred horizontally.
     */
    private void initPopView() {
        if (popTextView == null) {
            popTextView = new TextView(getContext());
            popTextView.setBackgroundResource(R.drawable.portrait_help_state_bg);
            popTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            popTextView.setTextColor(Color.WHITE);
            popTextView.setMaxWidth(ScreenUtils.dp2px(getContext(), 186));
            popTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            popTextView.setPadding(ScreenUtils.dp2px(getContext(), 8), ScreenUtils.dp2px(getContext(), 5), ScreenUtils.dp2px(getContext(), 8), ScreenUtils.dp2px(getContext(), 5));
        }
        if (popSanJiao == null) {
            popSanJiao = new View(getContext());
            popSanJiao.setBackgroundResource(R.drawable.portrait_help_state_sanjiao);
        }
    }

    /**
     * Stores the flag before the view check, so a call that arrives after the views are cleared
     * still affects the next common-question dialog. With views present it shows either the
     * work-order button or the in-progress text, never both.
     */
    public void setQuestionState(boolean isHandling) {
        this.isHandling = isHandling;
        if (bt_help_work_order == null) {
            return;
        }
        if (isHandling) {
            bt_help_work_order.setVisibility(View.GONE);
            tv_problem_handling.setVisibility(View.VISIBLE);
        } else {
            bt_help_work_order.setVisibility(View.VISIBLE);
            tv_problem_handling.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes media only when the host is PortraitClassRoomActivity, and only then closes; under
     * any other host the click does nothing.
     */
    private void refreshClick() {
        FragmentActivity activity = getActivity();
        if (activity instanceof PortraitClassRoomActivity) {
            ((PortraitClassRoomActivity) activity).refreshMedia();
            dismissAllowingStateLoss();
        }
    }

    /**
     * Both the phone number and the name are required; if either is null or empty, a short toast
     * appears instead of the call dialog.
     */
    public void callHelp(String teacherPhone, String teacherName) {
        if (TextUtils.isEmpty(teacherPhone)|| TextUtils.isEmpty(teacherName)) {
            ToastUtil.showShortToast("信息错误");
        } else {
            PortraitCallPhoneDialog.newIntent(teacherName, teacherPhone).show(getActivity().getSupportFragmentManager(), "callPhone");
        }
    }

    /**
     * Nulls the bound views so that late status events stop at their null checks, and detaches the
     * presenter so it no longer calls back into this dialog.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tv_help_call = null;
        tv_help_refresh_right = null;
        tv_problem_handling = null;
        iv_help_close = null;
        ll_cpu = null;
        iv_help_wifi_state = null;
        iv_help_cpu_state = null;
        tv_help_wifi_state = null;
        tv_help_cpu_state = null;
        bt_help_wifi_state = null;
        bt_help_cpu_state = null;
        tv_help_camera_state = null;
        bt_help_camera_state = null;
        tv_help_microphone_state = null;
        bt_help_microphone_state = null;
        tv_help_volume_state = null;
        bt_help_volume_state = null;

        bt_help_normal_question = null;
        bt_help_work_order = null;
        if (present != null) {
            present.detach();
            present = null;
        }
    }
}
