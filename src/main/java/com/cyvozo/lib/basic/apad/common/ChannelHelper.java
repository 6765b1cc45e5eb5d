/*
 * Finds the build's distribution channel: PackerNg's value is used, and when it is null or empty
 * the UMENG_CHANNEL meta-data value from AppUtils is returned instead.
 */
package com.cyvozo.lib.basic.apad.common;

import android.content.Context;
import android.text.TextUtils;

import com.mcxiaoke.packer.helper.PackerNg;
import com.cyvozo.lib.basic.utils.AppUtils;

public class ChannelHelper {

    public static String getChannel(Context context) {
        String channel = PackerNg.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            channel = AppUtils.getMetaData(context, "UMENG_CHANNEL");
        }
        return channel;
    }
}
