/*
 * Returns the app's distribution channel. It reads the channel written into the installed package
 * first and falls back to the UMENG_CHANNEL manifest meta-data when that is null or empty.
 */
package com.zenvevio.course.am.application;

import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.Utils;

public class ChannelHelper {
    public static String getChannel() {
        String chanel = WalleChannelReader.getChannel(Utils.getContext());
        if (TextUtils.isEmpty(chanel)) {
            chanel = PackageUtils.getAppMetaData(Utils.getContext(), "UMENG_CHANNEL");
        }
        return chanel;
    }


}
