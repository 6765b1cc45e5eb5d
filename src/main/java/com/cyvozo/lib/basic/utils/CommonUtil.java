package com.cyvozo.lib.basic.utils;

import java.util.List;

public class CommonUtil {

    /** Default gap (ms) between two accepted clicks. */
    public static final int MIN_CLICK_DELAY_TIME = 500;

    private static long lastClickTime;

    /**
     * True when the click is accepted: at least MIN_CLICK_DELAY_TIME ms after the last accepted one.
     */
    public static boolean isClickAllowed() {
        return isClickAllowed(MIN_CLICK_DELAY_TIME);
    }

    /**
     * True when the click is accepted: at least delayTime ms after the last accepted one.
     */
    public static boolean isClickAllowed(int delayTime) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= delayTime) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    public static boolean checkListNotNull(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * The object itself; a NullPointerException with the message when it is null.
     */
    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
