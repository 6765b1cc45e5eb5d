/*
 * All methods share one static Handler on the main looper, so they can be called from any thread
 * and their work always runs on the main thread. Only work posted through the tagged postDelayed
 * form carries a token that destroy can match.
 */
package com.cyvozo.lib.basic.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs work on the main thread. Work posted with a tag (from generateTag) is dropped by
 * destroy(tag), so a screen can forget its pending work when it closes.
 */
public class PostMainThread {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final AtomicLong COUNTER = new AtomicLong();

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void postDelayed(String tag, Runnable runnable, long delayMillis) {
        // The tag becomes the message token, which is what removeCallbacksAndMessages matches. The
        // due time is uptime plus the delay, the same as postDelayed.
        HANDLER.postAtTime(runnable, tag, SystemClock.uptimeMillis() + delayMillis);
    }

    /**
     * A tag of its own for each call, e.g. "com.x.BaseActivity#3".
     */
    public static String generateTag(Class<?> clazz) {
        // The atomic counter keeps tags unique across threads, even for two instances of the same
        // class, so destroying one instance's tag leaves the other's work alone.
        return clazz.getName() + "#" + COUNTER.incrementAndGet();
    }

    /**
     * Drops the work still pending under this tag.
     */
    public static void destroy(String tag) {
        if (tag != null) {
            // A null token would remove every callback and message on the shared handler, so null
            // is ignored.
            HANDLER.removeCallbacksAndMessages(tag);
        }
    }
}
