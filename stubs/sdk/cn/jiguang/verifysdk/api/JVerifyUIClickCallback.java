// Stand-in for the JVerification carrier one-click sign-in SDK (cn.jiguang.sdk:jverification), which
// Maven Central does not serve.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
