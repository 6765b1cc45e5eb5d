// Stand-in for the JVerification carrier one-click sign-in SDK (cn.jiguang.sdk:jverification), which
// Maven Central does not serve.
// A JVM has no SIM card or carrier data network, so the stand-in initialises fine but reports
// that one-click sign-in is not available here: checkVerifyEnable is false, pre-login and
// loginAuth answer their listeners with failure codes (the SDK's 7000/6000 are the success codes).
// Only a test's own call of setCarrierToken (no SDK member) gives the device a carrier number: then
// the stand-in answers as a user who taps the auth page's login button, with that token, which the
// app exchanges at its server (user/oneClickLogin).
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    public static final int CODE_PRE_LOGIN_FAIL = 7001;
    public static final int CODE_LOGIN_AUTH_FAIL = 6001;
    public static final int CODE_PRE_LOGIN_SUCCESS = 7000;
    public static final int CODE_LOGIN_AUTH_SUCCESS = 6000;

    private static String carrierToken;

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

    /** Not an SDK member: a test gives the device a carrier number whose one-click token is this (null: none). */
    public static void setCarrierToken(String token) {
        carrierToken = token;
    }

    public static boolean checkVerifyEnable(Context context) {
        return carrierToken != null;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) {
            if (carrierToken != null) {
                listener.onResult(CODE_PRE_LOGIN_SUCCESS, "pre-login ok");
            } else {
                listener.onResult(CODE_PRE_LOGIN_FAIL, "no carrier network");
            }
        }
    }

    public static void clearPreLoginCache() {
    }

    /**
     * The config is ignored here, unlike the SDK, which styles its auth page with it.
     */
    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    /**
     * autoFinish and eventListener are ignored and no auth page opens. The SDK shows its page and
     * reports page events to eventListener.
     */
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        if (listener == null) {
            return;
        }
        if (carrierToken != null) {
            listener.onResult(CODE_LOGIN_AUTH_SUCCESS, carrierToken, "CM");
        } else {
            listener.onResult(CODE_LOGIN_AUTH_FAIL, "no carrier network", "");
        }
    }

    public static void dismissLoginAuthActivity() {
    }
}
