package com.zenvevio.lib.core.b;

import com.cyvozo.lib.basic.log.LogUtils;

/**
 * The old core library's log call used by the push alias tasks (login.AddAliasTask, RemoveAliasTask).
 */
public class b_2 {

    public static void b(String msg) {
        LogUtils.d(msg);
    }
}
