/*
 * Builds four labels in code in a vertical column and keeps three pieces of state: whether the bar
 * is open, whether full screen is on, and whether chat has an unread mark. Clicks first update
 * that state and the labels, then pass the new value to the listener if one is set. The owner
 * drives the rest through the public methods, e.g. enabling upload when allowed or hiding the
 * full-screen item.
 */
package com.zenvevio.course.am.currentlesson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The in-class tools bar: open/close, chat (with a new-message mark), upload a picture (enabled only when the
 * teacher allows it) and full-screen switch; clicks go to OnToolsBarClickListener.
 */
public class LessonToolsBar extends LinearLayout {

    public interface OnToolsBarClickListener {
        void onToolsOpenCloseClick(boolean isOpen);

        void onChatClick();

        void onUploadImgClick();

        void onScreenSizeClick(boolean isFullScreen);
    }

    private final TextView openCloseView;
    private final TextView chatView;
    private final TextView uploadView;
    private final TextView screenSizeView;
    /**
     * The bar starts open, with all items visible.
     */
    private boolean isOpen = true;
    private boolean isFullScreen;
    private boolean hasNewMessage;
    private OnToolsBarClickListener listener;

    public LessonToolsBar(Context context) {
        this(context, null);
    }

    public LessonToolsBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The order of these calls is the order of the items on screen, top to bottom.
        openCloseView = addItem("工具");
        chatView = addItem("聊天");
        uploadView = addItem("上传");
        screenSizeView = addItem("全屏");
        // Upload starts disabled and dimmed until enableImageUpload is called.
        unEnableImageUpload();
        openCloseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state toggles first so the listener receives the new value; e.g. tapping an
                // open bar reports false.
                if (isOpen) {
                    closeToolsBar();
                } else {
                    openToolsBar();
                }
                if (listener != null) {
                    listener.onToolsOpenCloseClick(isOpen);
                }
            }
        });
        chatView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening chat clears the unread mark before the listener runs.
                setHasNewMessage(false);
                if (listener != null) {
                    listener.onChatClick();
                }
            }
        });
        uploadView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUploadImgClick();
                }
            }
        });
        screenSizeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips on every tap and the label follows it. Nothing outside this click
                // changes isFullScreen, so the owner learns of it only through onScreenSizeClick.
                isFullScreen = !isFullScreen;
                screenSizeView.setText(isFullScreen ? "退出全屏" : "全屏");
                if (listener != null) {
                    listener.onScreenSizeClick(isFullScreen);
                }
            }
        });
    }

    private TextView addItem(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(0xFF333333);
        view.setPadding(16, 16, 16, 16);
        addView(view);
        return view;
    }

    public void setOnToolsBarClickListener(OnToolsBarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reopening makes the full-screen item visible again, even if setHideScreenSizeChangeView hid
     * it.
     */
    public void openToolsBar() {
        isOpen = true;
        chatView.setVisibility(VISIBLE);
        uploadView.setVisibility(VISIBLE);
        screenSizeView.setVisibility(VISIBLE);
    }

    public void closeToolsBar() {
        isOpen = false;
        chatView.setVisibility(GONE);
        uploadView.setVisibility(GONE);
        screenSizeView.setVisibility(GONE);
    }

    public void setHasNewMessage(boolean hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
        // The unread mark is a bullet added to the label text.
        chatView.setText(hasNewMessage ? "聊天•" : "聊天");
    }

    public void enableImageUpload() {
        uploadView.setEnabled(true);
        uploadView.setAlpha(1f);
    }

    /**
     * A disabled view gets no clicks, so onUploadImgClick cannot fire while upload is off.
     */
    public void unEnableImageUpload() {
        uploadView.setEnabled(false);
        uploadView.setAlpha(0.4f);
    }

    public void setHideScreenSizeChangeView(boolean hide) {
        // Only changes visibility; a later openToolsBar or closeToolsBar overrides it.
        screenSizeView.setVisibility(hide ? GONE : VISIBLE);
    }
}
