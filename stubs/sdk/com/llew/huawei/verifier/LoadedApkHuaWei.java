// Stand-in for the Huawei receiver-whitelist workaround (com.llew.huawei.verifier, not on Maven Central): it patches
// a field of Huawei's own framework, which no other device and no JVM host has, so there is nothing to patch here.
package com.llew.huawei.verifier;

import android.app.Application;

public class LoadedApkHuaWei {

    public static void hookHuaWeiVerifier(Application application) {
    }
}
