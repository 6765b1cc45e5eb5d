// Stand-in for the Tencent Bugly SDK entry (crash reporting and upgrade checks cannot run here): init records
// nothing and reports nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
        System.out.println("Bugly.init (stand-in): " + appId);
    }
}
