// Stand-in for Tencent Bugly's Beta upgrade module (upgrade checks cannot run here): init checks nothing.
package com.tencent.bugly.beta;

import android.content.Context;

public class Beta {

    public static void init(Context context, boolean isDebug) {
        System.out.println("Beta.init (stand-in)");
    }
}
