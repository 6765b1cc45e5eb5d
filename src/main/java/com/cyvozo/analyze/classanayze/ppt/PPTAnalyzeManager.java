/*
 * Stores a count in a private SharedPreferences file. getValue returns that count packed above a
 * fixed low nibble of 3.
 */
package com.cyvozo.analyze.classanayze.ppt;

import android.content.Context;
import android.content.SharedPreferences;

public class PPTAnalyzeManager {

    private static String SP_ANALYZE_PPT = "sp_analyze_ppt";
    private static String KEY_SP_SOCKET_ANALYZE_PPT_STEP = "key_sp_socket_analyze_ppt_step";

    /**
     * 保存手动移除课件包的次数
     */
    public static void saveStep(Context context, long step) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_ANALYZE_PPT, Context.MODE_PRIVATE);
        sp.edit().putLong(KEY_SP_SOCKET_ANALYZE_PPT_STEP, step).apply();
    }

    /**
     * 获取手动移除课件包的次数，左移4位后低位置为3
     */
    public static long getValue(Context context) {
        if (context == null) {
            // A null context gives 3, the same result as a count that was never saved.
            return 0 << 4 | 3;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_ANALYZE_PPT, Context.MODE_PRIVATE);
        long step = sp.getLong(KEY_SP_SOCKET_ANALYZE_PPT_STEP, 0);
        // The count moves into bits 4 and up, and the low nibble is set to 0011. For example, step
        // 2 gives 0x20 | 3 = 0x23 = 35.
        return step << 4 | 3;
    }
}
