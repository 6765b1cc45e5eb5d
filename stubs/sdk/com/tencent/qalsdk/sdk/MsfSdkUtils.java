// Stand-in for com.tencent.qalsdk.sdk.MsfSdkUtils of Tencent's iLive SDK (not on Maven Central): whether the code runs
// in the app's main process (its process is named after the package).
package com.tencent.qalsdk.sdk;

import android.app.Application;
import android.content.Context;

public class MsfSdkUtils {

    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }
}
