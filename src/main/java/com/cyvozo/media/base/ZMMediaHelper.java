/*
 * Static helpers with no shared state. They build a ZMMediaUser with empty strings in place of
 * null or empty fields, derive a uid string from a phone number, and make a six-digit watcher uid
 * from the clock. They also read CPU details from Build, the os.arch property and Android's
 * SystemProperties class through reflection. isX86CPU and getCPU both call getSystemProperty and
 * catch its failures, keeping empty defaults.
 */
package com.cyvozo.media.base;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class ZMMediaHelper {
    public static ZMMediaUser buildUserFromIsConnectBean(String userName, String userMobile, String userRole, String userSocketId) {
        ZMMediaUser zmMediaUser = new ZMMediaUser();
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        zmMediaUser.setName(userName);
        if (TextUtils.isEmpty(userMobile)) {
            userMobile = "";
        }
        zmMediaUser.setMobile(userMobile);
        if (TextUtils.isEmpty(userRole)) {
            userRole = "";
        }
        zmMediaUser.setRole(userRole);
        if (TextUtils.isEmpty(userSocketId)) {
            userSocketId = "";
        }
        zmMediaUser.setSocketId(userSocketId);
        return zmMediaUser;
    }


    /**
     * 根据手机号计算uid
     * （-p和-v账号返回空串，手机号账号取后9位，小于100000000时加上100000000）
     */
    public static String getUidByPhoneNumberStr(String phoneNumber, Boolean toRightUid, String uid) {
        // A false toRightUid returns uid untouched. A null or empty phone, or one that is blank
        // after trim, gives "0", and one containing "-p" or "-v" gives "". Otherwise the last nine
        // digits are kept and lifted to at least 100000000, so "13012345678" becomes 12345678 and
        // then "112345678". Non-digit text makes Long.valueOf throw NumberFormatException.
        String rightUid = "";
        if (!toRightUid) {
            return uid;
        }

        if (phoneNumber == null || "".equals(phoneNumber)) {
            return "0";
        }
        phoneNumber = phoneNumber.trim();
        boolean isPad = phoneNumber.contains("-p");
        boolean isSaleVirtual = phoneNumber.contains("-v");
        if (!isPad && !isSaleVirtual) {
            if (phoneNumber.equals("")) {
                rightUid = "0";
            } else {
                int aloneUid = (int) (Long.valueOf(phoneNumber) % 1000000000);
                if (aloneUid < 100000000) {
                    aloneUid += 100000000;
                }
                rightUid = String.valueOf(aloneUid);
            }
        }

        return rightUid;
    }

    public static int getWatcherUid() {
        String time = System.currentTimeMillis() + "";
        int length = time.length();
        // This takes the six digits before the last one of the millisecond clock, so a clock
        // string ending ...0123456 yields "012345". A leading zero becomes 1, giving "112345",
        // which keeps the result between 100000 and 999999.
        time = time.substring(length - 7, length - 1);
        if (time.startsWith("0")) {
            time = time.replaceFirst("0", "1");
        }
        return Integer.parseInt(time);
    }


    public static boolean isX86CPU() {
        String cpuAbi = Build.CPU_ABI;
        String hardware = "";
        String arch = "";

        try {
            hardware = getSystemProperty("ro.hardware");
            arch = System.getProperty("os.arch");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any one of three signals counts as x86: an ABI starting with "x86", ro.hardware "intel",
        // or os.arch "i686", each compared in lowercase.
        return cpuAbi.toLowerCase().startsWith("x86") || hardware.toLowerCase().equals("intel") || arch.toLowerCase().equals("i686");
    }

    public static String getCPU() {
        String cpuAbi = Build.CPU_ABI;
        String cpuAbi2 = Build.CPU_ABI2;
        String hardware = "";
        String arch = "";

        try {
            hardware = getSystemProperty("ro.hardware");
            arch = System.getProperty("os.arch");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "cpuAbi=" + cpuAbi + "\n" + "cpuAbi2=" + cpuAbi2 + "\n" + "hardware=" + hardware + "\n" + "arch=" + arch + "\n" + "MODEL=" + Build.MODEL;
    }

    private static String getSystemProperty(String property) throws Exception {
        Class systemProperties = Class.forName("android.os.SystemProperties");

        Method get = systemProperties.getMethod("get", String.class);

        // SystemProperties.get is static, so the receiver passed to invoke is ignored.
        return (String) get.invoke(systemProperties, property);
    }
}
