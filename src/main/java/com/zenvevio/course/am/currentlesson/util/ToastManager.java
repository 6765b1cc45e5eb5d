/*
 * Static, app-wide style settings (colour, gravity with offsets, background) apply to every toast
 * shown after them. showLongWithAnimListener builds a fresh TextView and Toast on the main thread,
 * reports showing at once and reports canceled after a fixed delay.
 */
package com.zenvevio.course.am.currentlesson.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The in-class toast: one styled long toast at a time, telling its listener when it is shown and when it is gone.
 */
public class ToastManager {

    public interface AnimListener {
        void showing();

        void canceled();
    }

    /**
     * Assumed length of a long toast. canceled fires on this timer, not when the toast actually
     * disappears.
     */
    private static final long LONG_DURATION_MS = 3500;

    /**
     * Posting through this main-looper handler lets callers on any thread show a toast.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static int msgColor = 0xFFFFFFFF;
    private static int gravity = Gravity.CENTER;
    private static int xOffset;
    private static int yOffset;
    private static Drawable bgDrawable;

    public static void setMsgColor(int color) {
        msgColor = color;
    }

    public static void setGravity(int g, int x, int y) {
        gravity = g;
        xOffset = x;
        yOffset = y;
    }

    public static void setBgDrawable(Drawable drawable) {
        bgDrawable = drawable;
    }

    public static void showLongWithAnimListener(final String msg, final AnimListener listener) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // The style fields are read when this posted task runs, not when
                // showLongWithAnimListener is called.
                TextView view = new TextView(ToastHelper.getApp());
                view.setText(msg);
                view.setTextColor(msgColor);
                view.setPadding(32, 16, 32, 16);
                if (bgDrawable != null) {
                    view.setBackground(bgDrawable);
                }
                Toast toast = new Toast(ToastHelper.getApp());
                toast.setView(view);
                toast.setGravity(gravity, xOffset, yOffset);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();
                // Without a listener the toast still shows; the delayed canceled callback is
                // scheduled only when there is someone to tell.
                if (listener != null) {
                    listener.showing();
                    HANDLER.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.canceled();
                        }
                    }, LONG_DURATION_MS);
                }
            }
        });
    }
}
