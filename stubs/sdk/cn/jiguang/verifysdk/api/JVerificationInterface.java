// Stand-in for the JVerification carrier one-click sign-in SDK (cn.jiguang.sdk:jverification), which
// Maven Central does not serve.
// A JVM has no SIM card or carrier data network, so the stand-in initialises fine but reports
// that one-click sign-in is not available here: checkVerifyEnable is false, pre-login and
// loginAuth answer their listeners with failure codes (the SDK's 7000/6000 are the success codes).
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    public static final int CODE_PRE_LOGIN_FAIL = 7001;
    public static final int CODE_LOGIN_AUTH_FAIL = 6001;

    private static boolean initSuccess;
    private static boolean debugMode;

    public static void init(Context context) {
        initSuccess = context != null;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) {
            listener.onResult(CODE_PRE_LOGIN_FAIL, "no carrier network");
        }
    }

    public static void clearPreLoginCache() {
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        if (listener != null) {
            listener.onResult(CODE_LOGIN_AUTH_FAIL, "no carrier network", "");
        }
    }

    public static void dismissLoginAuthActivity() {
    }
}
