/*
 * Bottom toolbar of the portrait classroom with chat, receive-gift, image-upload and send-gift
 * buttons, each routed to an OnToolClickListener. setSendEnable, setUploadEnable and
 * setLessonStart store flags, and onClick reads them to choose between calling the listener and
 * showing a toast. It also shows a badge counting new chat messages and can open a popup that
 * previews a fixed gift and posts it on the event bus when sent. The popup is dismissed when the
 * view leaves the window.
 */
package com.cyvozo.portrait.classroom.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.portrait.classroom.R;
import com.cyvozo.portrait.classroom.gift.GiftBean;
import com.cyvozo.portrait.classroom.gift.resource.GiftResourceManager;
import com.cyvozo.portrait.classroom.utils.PortraitEventConstant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class BottomToolBar extends ConstraintLayout implements View.OnClickListener {

    private ImageView chatView, receiveView, imgUploadView, sendView;
    private OnToolClickListener onToolClickListener;
    private PopupWindow sendGiftPopupWindow;
    private TextView tvChatNum;

    /**
     * These flags only matter at click time: the buttons stay clickable in every state, so onClick
     * can explain a disabled feature.
     */
    private boolean isSendEnable = false;
    private boolean isUploadEnable = false;
    private boolean isLessonStart = false;

    public BottomToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BottomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomToolBar(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        chatView = findViewById(R.id.tool_chart_iv);
        receiveView = findViewById(R.id.tool_receive_gift_iv);
        imgUploadView = findViewById(R.id.tool_img_upload_iv);
        sendView = findViewById(R.id.tool_send_gift_iv);
        tvChatNum = findViewById(R.id.tv_chat_Num);

        chatView.setOnClickListener(this);
        receiveView.setOnClickListener(this);
        imgUploadView.setOnClickListener(this);
        sendView.setOnClickListener(this);

        // Initial state: sending is on and uploading is dimmed until the teacher enables it.
        setSendEnable(true);
        setUploadEnable(false);
    }


    public void setLessonStart(boolean lessonStart) {
        isLessonStart = lessonStart;
    }

    /**
     * Only the icon changes; the view is kept enabled so that a click still reaches onClick, which
     * decides whether to show the teacher-disabled toast.
     */
    public BottomToolBar setSendEnable(boolean isSendEnable) {
        this.isSendEnable = isSendEnable;
        if (isSendEnable) {
            sendView.setImageResource(R.drawable.portrait_praise_icon_selector);
        } else {
            sendView.setImageResource(R.mipmap.portrait_navigationbar_icn_like_dis);
        }
        sendView.setEnabled(true);
        return this;
    }

    /**
     * A disabled upload is shown by dimming to 40% opacity rather than disabling the view, so the
     * click can still produce a toast.
     */
    public BottomToolBar setUploadEnable(boolean isUploadEnable) {
        this.isUploadEnable = isUploadEnable;
        if (isUploadEnable) {
            imgUploadView.setAlpha(1.0f);
        } else {
            imgUploadView.setAlpha(0.4f);
        }
        imgUploadView.setEnabled(true);
        return this;
    }

    public BottomToolBar setReceiveVisibility(int visibility) {
        receiveView.setVisibility(visibility);
        return this;
    }

    public View getReceiveView() {
        return receiveView;
    }

    /**
     * Gift id 10005 is looked up, and nothing is shown if it is missing. Nothing is shown either
     * if the gift has neither a local preview file path nor a preview URL.
     */
    public void showSendGiftPopupWindow() {
        GiftBean giftBean = GiftResourceManager.getInstance().getGiftBeanFromId(10005);
        if (giftBean == null) {
            return;
        }
        final String localPreviewJson = GiftResourceManager.getInstance().getLocalPreviewJson(giftBean);
        if (TextUtils.isEmpty(localPreviewJson)) {
            if (TextUtils.isEmpty(giftBean.getPreviewUrl())) {
                return;
            }
        }

        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_portrait_send_gift_popup, this, false);
        ImageView closeView = inflate.findViewById(R.id.gift_close_iv);
        TextView sendTextView = inflate.findViewById(R.id.gift_send_tv);
        final LottieAnimationView lottieAnimationView = inflate.findViewById(R.id.gift_lottie_view);

        // The local file wins over the URL. The Lottie composition loads asynchronously and the
        // animation view is made visible only once loading completes. If the file cannot be
        // opened, the error is printed and the popup still opens without an animation.
        if (!TextUtils.isEmpty(localPreviewJson)) {
            try {
                LottieComposition.Factory.fromInputStream(new FileInputStream(new File(localPreviewJson)), new OnCompositionLoadedListener() {
                    @Override
                    public void onCompositionLoaded(LottieComposition composition) {
                        lottieAnimationView.setVisibility(View.VISIBLE);
                        lottieAnimationView.setComposition(composition);
                        lottieAnimationView.playAnimation();
                    }
                });
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            if (!TextUtils.isEmpty(giftBean.getPreviewUrl())) {
                // The URL also serves as the cache key for the animation.
                lottieAnimationView.setAnimationFromUrl(giftBean.getPreviewUrl(), giftBean.getPreviewUrl());
            }
        }

        sendTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The GiftBean itself is the event-bus payload, and the popup closes right after
                // posting it.
                EventBusHelper.post(giftBean);
                hideSendGiftPopupWindow();
            }
        });

        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSendGiftPopupWindow();
            }
        });

        // Each call creates a new PopupWindow and overwrites the field. It is anchored to the send
        // button and shifted 56dp left and 160dp up from the drop-down position, and the
        // transparent background lets the layout's own shape show.
        sendGiftPopupWindow = new PopupWindow(getContext());
        sendGiftPopupWindow.setContentView(inflate);
        sendGiftPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sendGiftPopupWindow.showAsDropDown(sendView, -ScreenUtils.dp2px(56), -ScreenUtils.dp2px(160));
    }

    private long chatNum;

    public void setChatNum(long num) {
        setChatNum(num, true);
    }

    /**
     * With set true the count is replaced, and with set false it grows by one and num is ignored.
     * Starting from 0, an increment gives 1 and shows "1条新消息". Any count of 99 or more is shown as
     * "99+", and a count of zero or less hides the badge.
     */
    public void setChatNum(long num, boolean set) {
        if (set) {
            chatNum = num;
        } else {
            chatNum++;
        }
        if (chatNum > 0) {
            tvChatNum.setText((chatNum >= 99 ? "99+" : chatNum) + "条新消息");
            tvChatNum.setVisibility(VISIBLE);
        } else {
            tvChatNum.setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismisses the popup so it does not stay on screen after the toolbar is gone.
        hideSendGiftPopupWindow();
    }

    /**
     * The field is cleared only when a popup is actually showing.
     */
    public void hideSendGiftPopupWindow() {
        if (sendGiftPopupWindow != null && sendGiftPopupWindow.isShowing()) {
            sendGiftPopupWindow.dismiss();
            sendGiftPopupWindow = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener every click is ignored, including the toasts for disabled features.
        if (onToolClickListener == null) {
            return;
        }
        if (v.getId() == R.id.tool_chart_iv) {
            onToolClickListener.onChatClick();
        } else if (v.getId() == R.id.tool_receive_gift_iv) {
            onToolClickListener.onReceiveClick();
        } else if (v.getId() == R.id.tool_img_upload_iv) {
            // The toast text depends on whether the lesson has started: after the start the
            // teacher has disabled uploads, and before the start uploads are not allowed yet.
            if (!isUploadEnable) {
                if (isLessonStart) {
                    ToastUtil.showShortToast("上传图片功能被老师禁用");
                } else {
                    ToastUtil.showShortToast("开始上课前禁止上传图片");
                }
            } else {
                onToolClickListener.onImgUploadClick();
            }
        } else if (v.getId() == R.id.tool_send_gift_iv) {
            // The analytics event is logged on every tap, before the enable check.
            PortraitEventConstant.onEvent("NewCourseType_Stu_Presents_Clicks");
            // The toast is shown only after the lesson starts with sending disabled. Before the
            // lesson starts, onSendClick fires even when sending is disabled.
            if (isLessonStart && !isSendEnable) {
                ToastUtil.showShortToast("礼物功能被老师禁用");
            } else {
                onToolClickListener.onSendClick();
            }
        }
    }

    public BottomToolBar setOnToolClickListener(OnToolClickListener onToolClickListener) {
        this.onToolClickListener = onToolClickListener;
        return this;
    }

    public interface OnToolClickListener {
        void onChatClick();

        void onReceiveClick();

        void onImgUploadClick();

        void onSendClick();
    }
}
