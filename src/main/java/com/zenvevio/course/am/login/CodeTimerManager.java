/*
 * A single shared instance holds one send time per purpose-and-mobile pair. Screens record a send
 * with setSendTimestamp, then read the countdown through getValidLeftTime or isValidCode, both
 * computed from that time and the current clock.
 */
package com.zenvevio.course.am.login;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers when an SMS code was last sent, per purpose ("login", "register", "psw", ...) and
 * mobile, so every screen shows the same 60 s resend countdown and does not send again while a
 * code is still valid.
 */
public class CodeTimerManager {

    /**
     * 验证码有效（可重新获取前）的时长
     */
    private static final long VALID_TIME = 60 * 1000;

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * every thread.
     */
    private static volatile CodeTimerManager instance;

    private final Map<String, Long> sendTimestamps = new HashMap<>();

    private CodeTimerManager() {
    }

    public static CodeTimerManager getInstance() {
        if (instance == null) {
            synchronized (CodeTimerManager.class) {
                if (instance == null) {
                    instance = new CodeTimerManager();
                }
            }
        }
        return instance;
    }

    private static String key(String type, String mobile) {
        // Example: type "login" and mobile "m" give "login_m"; a null mobile becomes "login_null"
        // through string concatenation.
        return type + "_" + mobile;
    }

    /**
     * 记录验证码发送时间
     */
    public synchronized void setSendTimestamp(String type, String mobile) {
        // A second send for the same key replaces the stored time and restarts the 60 s countdown.
        sendTimestamps.put(key(type, mobile), System.currentTimeMillis());
    }

    /**
     * 剩余有效时间（毫秒），无有效验证码时为 0
     */
    public synchronized long getValidLeftTime(String type, String mobile) {
        Long sendTime = sendTimestamps.get(key(type, mobile));
        if (sendTime == null) {
            return 0;
        }
        // Example: sent at 1000 ms and asked at 46000 ms gives 1000 + 60000 - 46000 = 15000 ms
        // left; asked at 61000 ms or later, the value is zero or negative and 0 is returned.
        long left = sendTime + VALID_TIME - System.currentTimeMillis();
        return left > 0 ? left : 0;
    }

    /**
     * true代表验证码仍在有效期，false代表可以获取验证码
     */
    public boolean isValidCode(String type, String mobile) {
        return getValidLeftTime(type, mobile) > 0;
    }
}
