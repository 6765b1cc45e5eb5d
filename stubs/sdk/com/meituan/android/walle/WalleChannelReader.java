// Stand-in for Walle's channel reader (com.meituan.android.walle:library), which Maven Central does
// not serve. The real reader takes the channel that Walle wrote into the APK signing block; an app
// run from classes (as here) has no signed APK, so there is no Walle channel and the answer is null,
// as the real reader gives for an APK without one.
package com.meituan.android.walle;

import android.content.Context;

/**
 * Always gives the default, unlike Walle, which reads the channel from the APK.
 */
public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return getChannel(context, null);
    }

    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
