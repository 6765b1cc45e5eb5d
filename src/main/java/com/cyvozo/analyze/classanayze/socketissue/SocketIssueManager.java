/*
 * Maps known socket error-code strings to the indexes 1–14 and packs the index with a flag bit
 * into one long. Only the latest value is kept, in a private SharedPreferences file.
 * clearSocketIssueValue writes -1. getSocketIssueValue returns -1 when nothing is stored or the
 * context is null, so -1 means no issue is recorded.
 */
package com.cyvozo.analyze.classanayze.socketissue;

import android.content.Context;
import android.content.SharedPreferences;

public class SocketIssueManager {

    private static String SP_ANALYZE_SOCKET_ISSUE = "sp_analyze_socket_issue";
    private static String KEY_SP_SOCKET_ANALYZE_SOCKET = "key_sp_socket_analyze_socket";

    /***************错误码*********************************************************************/
    public static long ERROR_CODE_510010 = 1;
    public static long ERROR_CODE_510011 = 2;

    /**
     * Indexes go up to 14, so after the shift by 4 each index sits in bits 4–7 and never reaches
     * the flag bit.
     */
    public static long ERROR_CODE_500120 = 3;
    public static long ERROR_CODE_500060 = 4;
    public static long ERROR_CODE_500020 = 5;
    public static long ERROR_CODE_500030 = 6;
    public static long ERROR_CODE_500110 = 7;
    public static long ERROR_CODE_500070 = 8;
    public static long ERROR_CODE_500080 = 9;
    public static long ERROR_CODE_500100 = 10;
    public static long ERROR_CODE_500090 = 11;
    public static long ERROR_CODE_500010 = 12;
    public static long ERROR_CODE_500050 = 13;
    public static long ERROR_CODE_500130 = 14;

    /**
     * 错误码左移4位，最低位 1 表示有记录；未知错误码不保存
     */
    public static void saveSocketIssueValue(Context context, String currentSocketIssue) {
        if (context == null) {
            return;
        }
        // -1 marks an unmatched string. Unknown codes and null leave the stored value unchanged; a
        // null argument is handled because each literal calls equals on itself.
        long value = -1;

        if ("510010".equals(currentSocketIssue)) {
            value = ERROR_CODE_510010;
        } else if ("510011".equals(currentSocketIssue)) {
            value = ERROR_CODE_510011;
        } else if ("500120".equals(currentSocketIssue)) {
            value = ERROR_CODE_500120;
        } else if ("500060".equals(currentSocketIssue)) {
            value = ERROR_CODE_500060;
        } else if ("500020".equals(currentSocketIssue)) {
            value = ERROR_CODE_500020;
        } else if ("500030".equals(currentSocketIssue)) {
            value = ERROR_CODE_500030;
        } else if ("500110".equals(currentSocketIssue)) {
            value = ERROR_CODE_500110;
        } else if ("500070".equals(currentSocketIssue)) {
            value = ERROR_CODE_500070;
        } else if ("500080".equals(currentSocketIssue)) {
            value = ERROR_CODE_500080;
        } else if ("500100".equals(currentSocketIssue)) {
            value = ERROR_CODE_500100;
        } else if ("500090".equals(currentSocketIssue)) {
            value = ERROR_CODE_500090;
        } else if ("500010".equals(currentSocketIssue)) {
            value = ERROR_CODE_500010;
        } else if ("500050".equals(currentSocketIssue)) {
            value = ERROR_CODE_500050;
        } else if ("500130".equals(currentSocketIssue)) {
            value = ERROR_CODE_500130;
        }

        if (value != -1) {
            SharedPreferences sp = context.getSharedPreferences(SP_ANALYZE_SOCKET_ISSUE, Context.MODE_PRIVATE);
            // For example, "500060" maps to 4, and 4 << 4 | 1 = 0x41 = 65. Every saved value is at
            // least 17 and ends in binary 0001, so it can never collide with -1.
            sp.edit().putLong(KEY_SP_SOCKET_ANALYZE_SOCKET, value << 4 | 1).apply();
        }
    }

    /**
     * 清除SocketIssue
     */
    public static void clearSocketIssueValue(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_ANALYZE_SOCKET_ISSUE, Context.MODE_PRIVATE);
        // The key is set to -1 instead of being removed, which matches the default used on read.
        sp.edit().putLong(KEY_SP_SOCKET_ANALYZE_SOCKET, -1).apply();
    }

    /**
     * 获取反馈值
     */
    public static long getSocketIssueValue(Context context) {
        if (context == null) {
            return -1;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_ANALYZE_SOCKET_ISSUE, Context.MODE_PRIVATE);
        return sp.getLong(KEY_SP_SOCKET_ANALYZE_SOCKET, -1);
    }


}
