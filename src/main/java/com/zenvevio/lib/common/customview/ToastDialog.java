/*
 * Shows a toast using the toast_new layout with the given text. Both overloads inflate the layout,
 * show nothing for empty text, and differ only in that the second takes the duration.
 */
package com.zenvevio.lib.common.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.lib.common.R;

/**
 * 自定义弹框
 */

public class ToastDialog {
    public static void showToast(Context context, String toast_res) {
        View mView = LayoutInflater.from(context).inflate(R.layout.toast_new, null);
        TextView mTextView = (TextView) mView.findViewById(R.id.toast_text);
        // The layout is inflated before this check, so empty text still costs one inflation.
        if (!StringUtils.isEmpty(toast_res)) {
            mTextView.setText(toast_res);
            Toast mToast = new Toast(context);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setView(mView);
            mToast.show();

        }
    }


    /**
     * 自定义吐司的显示时间
     *
     * @param context   context
     * @param toast_res toast_res
     * @param showtime 显示时长，一般传Toast.LENGTH_SHORT,Toast.LENGTH_LONG
     */
    public static void showToast(Context context, String toast_res, int showtime) {
        View mView = LayoutInflater.from(context).inflate(R.layout.toast_new, null);
        TextView mTextView = (TextView) mView.findViewById(R.id.toast_text);
        if (!StringUtils.isEmpty(toast_res)) {
            mTextView.setText(toast_res);
            Toast mToast = new Toast(context);
            // showtime is passed to setDuration unchecked.
            mToast.setDuration(showtime);
            mToast.setView(mView);
            mToast.show();

        }
    }
}
