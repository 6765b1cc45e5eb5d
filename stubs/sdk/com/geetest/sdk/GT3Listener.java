// Stand-in for the GeeTest GT3 captcha SDK (com.geetest.sensebot, not on Maven Central): the flow callbacks the app overrides.
package com.geetest.sdk;

public abstract class GT3Listener {

    public abstract void onApi1Result(String result);

    public abstract void onDialogReady(String result);

    public abstract void onDialogResult(String result);

    public abstract void onClosed(int closeType);

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);

    public abstract void onButtonClick();

    public abstract void onApi2Result(String result);

    public abstract void onStatistics(String result);
}
