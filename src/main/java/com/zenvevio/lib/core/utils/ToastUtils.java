/*
 * Shows a short toast with the given text through ToastUtil.
 */
package com.zenvevio.lib.core.utils;

import android.content.Context;
import android.widget.Toast;

import com.cyvozo.lib.basic.utils.ToastUtil;

public class ToastUtils {

    public static void show(Context context, String msg) {
        ToastUtil.showToast(context, msg, Toast.LENGTH_SHORT);
    }
}
