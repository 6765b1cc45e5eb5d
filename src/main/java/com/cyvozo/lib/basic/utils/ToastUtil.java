/*
 * Shows toasts on the main thread whatever thread calls, using the application context. One-shot
 * toasts are made fresh each time. A single shared toast is reused and updated in place for
 * repeated messages until cancelToast drops it. All toast work goes through runOnMain, which runs
 * the work at once on the main thread and posts it there otherwise.
 */
package com.cyvozo.lib.basic.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts with the application context; may be called from any thread.
 */
public class ToastUtil {

    /**
     * Handler bound to the main looper; runOnMain posts to it from other threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The one toast that showScheduleToast keeps updating; cancelToast hides it.
     */
    private static Toast scheduleToast;

    public static void showShortToast(String msg) {
        showToast(Utils.getContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        showToast(Utils.getContext(), msg, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, String msg, int duration) {
        // A null context, or a null or empty message, shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Falls back to the given context when it has no application context.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        runOnMain(() -> Toast.makeText(appContext, msg, duration).show());
    }

    /**
     * Shows a countdown text in one toast that is updated in place on each call.
     */
    public static void showScheduleToast(String msg, int duration) {
        runOnMain(() -> {
            // scheduleToast is only read and written inside runOnMain, so all access happens on
            // the main thread. After cancelToast it is null, and the next call makes a new toast.
            if (scheduleToast == null) {
                scheduleToast = Toast.makeText(Utils.getContext(), msg, duration);
            } else {
                scheduleToast.setText(msg);
                scheduleToast.setDuration(duration);
            }
            scheduleToast.show();
        });
    }

    public static void cancelToast() {
        runOnMain(() -> {
            if (scheduleToast != null) {
                scheduleToast.cancel();
                scheduleToast = null;
            }
        });
    }

    /**
     * A toast that is not shown yet, for SDKs that show it themselves.
     */
    public static Toast getToast(String msg, int duration) {
        return Toast.makeText(Utils.getContext(), msg, duration);
    }

    /**
     * Comparing loopers runs the work immediately when already on the main thread, which keeps the
     * call order; from other threads the work runs later on the main thread.
     */
    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
