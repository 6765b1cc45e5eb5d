// Stand-in for the GeeTest GT3 captcha SDK (com.geetest.sensebot, not on Maven Central). No captcha is shown:
// the stand-in answers through the same callbacks as a user who passes it. startCustomFlow() asks for the
// first-step data (onButtonClick); getGeetest() then reports the dialog ready and a second-step result built
// from the challenge of the first-step JSON; showSuccessDialog()/showFailedDialog() end the flow.
package com.geetest.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class GT3GeetestUtils {

    private GT3ConfigBean config;

    public GT3GeetestUtils(Context context) {
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    public void startCustomFlow() {
        if (listener() != null) {
            listener().onButtonClick();
        }
    }

    public void getGeetest() {
        GT3Listener listener = listener();
        if (listener == null) {
            return;
        }
        JSONObject api1 = config.getApi1Json();
        listener.onApi1Result(api1 == null ? "" : api1.toString());
        listener.onDialogReady("");
        String challenge = api1 == null ? "" : api1.optString("challenge");
        JSONObject result = new JSONObject();
        try {
            result.put("geetest_challenge", challenge);
            result.put("geetest_validate", challenge);
            result.put("geetest_seccode", challenge + "|jordan");
        } catch (JSONException ignored) {
        }
        listener.onDialogResult(result.toString());
    }

    public void showSuccessDialog() {
        if (listener() != null) {
            listener().onSuccess("");
        }
    }

    public void showFailedDialog() {
        if (listener() != null) {
            listener().onFailed(new GT3ErrorBean("-1", "验证失败"));
        }
    }

    public void changeDialogLayout() {
    }

    public void destory() {
        config = null;
    }

    private GT3Listener listener() {
        return config == null ? null : config.getListener();
    }
}
