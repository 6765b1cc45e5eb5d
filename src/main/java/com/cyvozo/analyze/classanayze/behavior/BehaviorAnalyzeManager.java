/*
 * Keeps the latest classroom behavior code in a private SharedPreferences file, and keeps a call
 * timestamp in the same file. saveBehaviorValue writes the code. When the code is the
 * disconnect-to-background one, it first reads the timestamp saved by saveBehaviorCallValue and
 * may store the call-interrupt code instead. getBehaviorValue reads the code back; when none is
 * stored, it returns the exit-class code and also writes it.
 */
package com.cyvozo.analyze.classanayze.behavior;

import android.content.Context;
import android.content.SharedPreferences;

public class BehaviorAnalyzeManager {

    private static String SP_ANALYZE_BEHAVIOR = "sp_analyze_behavior";
    private static String KEY_SP_SOCKET_ANALYZE_BEHAVIOR = "key_sp_socket_analyze_behavior";
    private static String KEY_SP_SOCKET_ANALYZE_BEHAVIOR_CALL = "key_sp_socket_analyze_behavior_call";
    /**
     * Each action code shares the low nibble 0110, and only the high nibble tells them apart, e.g.
     * 0x56 is 0101 0110 and 0x16 is 0001 0110.
     */
    public static long ACTION_REFRESH_CLASS = 0x56;
    public static long ACTION_DISCONNECT_BACKGROUND = 0x26;
    public static long ACTION_CALL_INCOMING = 0x46;
    public static long ACTION_EXIT_CLASS = 0x16;
    public static long ACTION_ENTER_FINISHED_CLASS = 0x66;

    /**
     * 保存用户行为动作事件
     * <p/>
     * 刷新课件：0x56 0101 0110 刷新
     * 断网退后台：0x26 0010 0110 网络抖动或断开->退后台
     * 来电中断：0x46 0100 0110 来电中断
     * 正常退教室：0x16 0001 0110 正常退教室
     */
    public static void saveBehaviorValue(Context context, long behaviorValue) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_ANALYZE_BEHAVIOR, Context.MODE_PRIVATE);

        if (behaviorValue == ACTION_DISCONNECT_BACKGROUND) {
            //五分钟内有来电记录时，断网退后台记为来电中断
            long callValue = sp.getLong(KEY_SP_SOCKET_ANALYZE_BEHAVIOR_CALL, -1);
            // The timestamp is compared with System.currentTimeMillis(), so callers must pass
            // epoch milliseconds. The window is 1000*60*5 = 300000 ms. For example, a call saved
            // 120000 ms earlier gives 120000 ≤ 300000, so 0x46 is stored instead of 0x26.
            if (callValue == -1 || System.currentTimeMillis() - callValue > 1000 * 60 * 5) {
                sp.edit().putLong(KEY_SP_SOCKET_ANALYZE_BEHAVIOR, ACTION_DISCONNECT_BACKGROUND).apply();
            } else {
                sp.edit().putLong(KEY_SP_SOCKET_ANALYZE_BEHAVIOR, ACTION_CALL_INCOMING).apply();
            }
        } else {
            sp.edit().putLong(KEY_SP_SOCKET_ANALYZE_BEHAVIOR, behaviorValue).apply();
        }
    }

    /**
     * 获取存储的用户行为动作事件
     */
    public static long getBehaviorValue(Context context) {
        if (context == null) {
            // A null context yields 0, not the 0x16 fallback that is used below.
            return 0;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_ANALYZE_BEHAVIOR, Context.MODE_PRIVATE);
        long value = sp.getLong(KEY_SP_SOCKET_ANALYZE_BEHAVIOR, 0);
        // The default of 0 means nothing was stored, and a stored 0 is treated the same way.
        // Writing 0x16 back makes later reads return it directly.
        if (value == 0) {
            sp.edit().putLong(KEY_SP_SOCKET_ANALYZE_BEHAVIOR, ACTION_EXIT_CLASS).apply();
            return ACTION_EXIT_CLASS;
        }
        return value;
    }

    /**
     * 记录来电时间
     */
    public static void saveBehaviorCallValue(Context context, long callValue) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_ANALYZE_BEHAVIOR, Context.MODE_PRIVATE);
        // Only saveBehaviorValue reads this timestamp, and it remains until the next call here
        // overwrites it.
        sp.edit().putLong(KEY_SP_SOCKET_ANALYZE_BEHAVIOR_CALL, callValue).apply();
    }

}
