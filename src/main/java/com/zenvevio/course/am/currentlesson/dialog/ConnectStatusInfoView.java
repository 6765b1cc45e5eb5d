/*
 * Custom FrameLayout that inflates a status and chat panel: a RecyclerView of ChatMessageBean
 * entries seeded with one device-info line, an optional video stats block and an input row for
 * sending chat. Status lines, system messages and chat messages all go into the same adapter, and
 * each addition smooth-scrolls to the end. The chat panel slides in and out horizontally by the
 * screen width, and sending or closing is reported to an OnChatViewOperatorListener set by the
 * owner. hasVideo gates the bitrate and frame-rate text updates, and canChat gates opening the
 * input row.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.basic.utils.DeviceUtils;
import com.cyvozo.lib.basic.utils.KeyboardUtil;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.bean.chat.ChatMessageBean;
import com.zenvevio.course.am.currentlesson.adapter.ConnectStatusInfoAdapter;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;

import java.util.ArrayList;
import java.util.List;

public class ConnectStatusInfoView extends FrameLayout {
    private RecyclerView rvInfo;
    private LinearLayoutManager layoutManager;
    private ConnectStatusInfoAdapter infoAdapter;
    private LinearLayout llVideo;
    /**
     * Set by setVideoVisibility; while false, setLocalVideo and setRemoteVideo leave their text
     * unchanged.
     */
    private boolean hasVideo;
    private TextView localVideo;
    private TextView remoteVideo;
    private View chatView;
    private EditText etInput;
    private View llInputWrap;
    private TextView tvInput;
    /**
     * Defaults to false, so tapping the input prompt does nothing until setCanChat(true) is
     * called.
     */
    private boolean canChat;

    public ConnectStatusInfoView(@NonNull Context context) {
        this(context, null);
    }

    public ConnectStatusInfoView(@NonNull final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectStatusInfoView(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with a null parent and attached later through addView, so the root's layout
        // params from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.class_connect_status, null);
        rvInfo = view.findViewById(R.id.rv_info);
        llVideo = view.findViewById(R.id.ll_video);
        localVideo = view.findViewById(R.id.local_video);
        remoteVideo = view.findViewById(R.id.remote_video);
        chatView = view.findViewById(R.id.chat_view);
        tvInput = view.findViewById(R.id.tv_input);
        llInputWrap = view.findViewById(R.id.ll_input_wrap);
        etInput = view.findViewById(R.id.et_input);
        // The context is cast to Activity here and in the other listeners, so this view must be
        // built with an Activity context or these clicks throw ClassCastException.
        tvInput.setOnClickListener(v -> {
            if (canChat) {
                llInputWrap.setVisibility(VISIBLE);
                KeyboardUtil.showSoftInput((Activity) context, etInput);
            }
        });
        View bottomLayout = view.findViewById(R.id.view);
        bottomLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Reacts only when the bottom edge moves up, for example from 900 to 500 px: the list
            // is laid out again and jumps to its last item, keeping the newest entry visible above
            // the shortened area.
            if (oldBottom != -1 && oldBottom > bottom) {
                rvInfo.requestLayout();
                // Posted so the scroll to the last index (size minus one) runs after the requested
                // layout pass.
                rvInfo.post(() -> rvInfo.scrollToPosition(infoAdapter.getmDatas().size() - 1));

            }
        });

        // A tap on the bottom area first closes the input row if it is open; only a tap while the
        // row is hidden slides the whole chat panel away.
        bottomLayout.setOnClickListener(v -> {

            if (llInputWrap.getVisibility() == VISIBLE) {
                llInputWrap.setVisibility(GONE);
            } else {
                hideChatView();
            }
            // Hiding the keyboard is posted so it runs after this click's visibility change has
            // been handled.
            bottomLayout.post(new Runnable() {
                @Override
                public void run() {
                    hideSoftInput((Activity) context, etInput);
                }
            });
        });

        // Send path: reject empty text with a toast, build a student message from the stored user
        // info, hand it to the listener, echo it into the local list, then close the input row,
        // hide the keyboard and clear the field.
        view.findViewById(R.id.tv_send).setOnClickListener(v -> {
            String content = etInput.getText().toString();
            if (StringUtils.isEmpty(content)) {
                ToastUtil.showShortToast("输入内容为空");
                return;
            }
            ChatMessageBean chatMessageBean = new ChatMessageBean();
            chatMessageBean.setNickname(UserInfoDaoHelper.get().getRealName());
            chatMessageBean.setText(content);
            chatMessageBean.setMobile(UserInfoDaoHelper.getMobile());
            chatMessageBean.setRoleName("学生");
            chatMessageBean.setRoule("student");
            chatMessageBean.setToRoleName("所有人");
            chatMessageBean.setTimestamp(System.currentTimeMillis());
            if (onChatViewOperatorListener != null) {
                onChatViewOperatorListener.onSendMessage(chatMessageBean);
            }
            // The message is added locally whether or not a listener is set, so the list shows it
            // even with no sender attached.
            addMessage(chatMessageBean);
            llInputWrap.setVisibility(GONE);
            hideSoftInput((Activity) context, etInput);
            etInput.getText().clear();
        });
        addView(view);
        layoutManager = new LinearLayoutManager(getContext());
        rvInfo.setLayoutManager(layoutManager);
        // The list starts with one entry giving manufacturer, model and Android version, so the
        // adapter already holds one item when it is created.
        List<ChatMessageBean> data = new ArrayList<>();
        ChatMessageBean chatMessageBean = new ChatMessageBean();
        String info = "设备信息：" + DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel() + ", Android" + DeviceUtils.getSDKVersionName();
        chatMessageBean.setText(info);
        data.add(chatMessageBean);
        infoAdapter = new ConnectStatusInfoAdapter(getContext(), data);
        rvInfo.setAdapter(infoAdapter);
    }

    public void hideInputView() {
        if (tvInput != null) {
            tvInput.setVisibility(GONE);
        }
    }

    public void showChatView() {
        // Slides the panel from one screen width to the right back to zero offset over 500 ms.
        float width = ScreenUtils.getScreenWidth(getContext());
        ObjectAnimator animator = ObjectAnimator.ofFloat(chatView, "translationX", width, 0);
        animator.setDuration(500);
        animator.start();

    }

    /**
     * Slides the panel from zero to one screen width to the right over 500 ms; the listener hears
     * about the close only when the animation ends.
     */
    public void hideChatView() {
        float width = ScreenUtils.getScreenWidth(getContext());
        chatView.getTranslationX();
        ObjectAnimator animator = ObjectAnimator.ofFloat(chatView, "translationX", 0, width);
        animator.setDuration(500);
        animator.start();
        // The animation ends on a later frame, so a listener added just after start still receives
        // onAnimationEnd.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (onChatViewOperatorListener != null) {
                    onChatViewOperatorListener.onCloseChatView();
                }
            }
        });
    }

    /**
     * Public and nullable; both call sites check for null before using it.
     */
    public OnChatViewOperatorListener onChatViewOperatorListener;

    public void setOnChatViewOperatorListener(OnChatViewOperatorListener onChatViewOperatorListener) {
        this.onChatViewOperatorListener = onChatViewOperatorListener;
    }

    /**
     * Status lines carry only text and a timestamp; like the other add methods it returns silently
     * if the list, its layout manager or its adapter is missing.
     */
    public void addStatusInfo(String msg) {
        if (rvInfo == null || layoutManager == null || infoAdapter == null) {
            return;
        }
        ChatMessageBean chatMessageBean = new ChatMessageBean();
        chatMessageBean.setText(msg);
        chatMessageBean.setTimestamp(System.currentTimeMillis());
        infoAdapter.addData(chatMessageBean);
        // Targets position getItemCount(), one past the last index; with items 0 to 4 present the
        // target is 5.
        layoutManager.smoothScrollToPosition(rvInfo, null, infoAdapter.getItemCount());
    }

    /**
     * Same as addStatusInfo(String) but also records the given type on the entry.
     */
    public void addStatusInfo(String msg, int type) {
        if (rvInfo == null || layoutManager == null || infoAdapter == null) {
            return;
        }
        ChatMessageBean chatMessageBean = new ChatMessageBean();
        chatMessageBean.setText(msg);
        chatMessageBean.setType(type);
        chatMessageBean.setTimestamp(System.currentTimeMillis());
        infoAdapter.addData(chatMessageBean);
        layoutManager.smoothScrollToPosition(rvInfo, null, infoAdapter.getItemCount());
    }

    /**
     * Builds a message tagged with the system role and addressed to everyone; here the bean is
     * built before the null check rather than after it.
     */
    public void addSystemMessage(String msg) {
        ChatMessageBean chatMessageBean = new ChatMessageBean();
        chatMessageBean.setNickname("系统消息");
        chatMessageBean.setText(msg);
        chatMessageBean.setRoleName("系统消息");
        chatMessageBean.setRoule("system");
        chatMessageBean.setToRoleName("所有人");
        chatMessageBean.setTimestamp(System.currentTimeMillis());
        if (rvInfo == null || layoutManager == null || infoAdapter == null) {
            return;
        }
        infoAdapter.addData(chatMessageBean);
        layoutManager.smoothScrollToPosition(rvInfo, null, infoAdapter.getItemCount());
    }

    /**
     * Appends an already built message; the send button uses it to echo the user's own text.
     */
    public void addMessage(ChatMessageBean chatMessageBean) {
        if (rvInfo == null || layoutManager == null || infoAdapter == null) {
            return;
        }
        infoAdapter.addData(chatMessageBean);
        layoutManager.smoothScrollToPosition(rvInfo, null, infoAdapter.getItemCount());
    }

    /**
     * Appends a whole batch through addDatas and scrolls once for it.
     */
    public void addMessageList(List<ChatMessageBean> list) {
        if (rvInfo == null || layoutManager == null || infoAdapter == null) {
            return;
        }
        infoAdapter.addDatas(list);
        layoutManager.smoothScrollToPosition(rvInfo, null, infoAdapter.getItemCount());
    }


    /**
     * The flag is recorded even if llVideo is missing, so later stats calls still follow it.
     */
    public void setVideoVisibility(boolean isShow) {
        hasVideo = isShow;
        if (llVideo != null) {
            llVideo.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    /**
     * Formats two lines, bitrate in Kbps then frame rate; for example 800 and 15 give a first line
     * ending in 800Kbps and a second ending in 15fps.
     */
    public void setLocalVideo(int bitrate, int fps) {
        if (localVideo != null && hasVideo) {
            localVideo.setText("我的码率：" + bitrate + "Kbps" + "\n" + "我的帧率：" + fps + "fps");
        }
    }

    public void setRemoteVideo(int bitrate, int fps) {
        if (remoteVideo != null && hasVideo) {
            remoteVideo.setText("远端码率：" + bitrate + "Kbps" + "\n" + "远端帧率：" + fps + "fps");

        }
    }

    /**
     * Uses the given view's window token; the flag value 0 hides the keyboard with no extra
     * conditions.
     */
    private void hideSoftInput(Activity activity, View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
    }

    public void setCanChat(boolean canChat) {
        this.canChat = canChat;
    }

    /**
     * Sets the text of the tap-to-type label, not the hint of the EditText itself.
     */
    public void setInputHint(String inputHint) {
        tvInput.setText(inputHint);
    }

    /**
     * Implemented by the owner: onCloseChatView fires after the hide animation ends, and
     * onSendMessage fires before the sent message is echoed locally.
     */
    public interface OnChatViewOperatorListener {
        void onCloseChatView();

        void onSendMessage(ChatMessageBean chatMessageBean);
    }
}
