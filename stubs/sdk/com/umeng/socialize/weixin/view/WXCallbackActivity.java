// Stand-in for the UMeng share SDK (com.umeng.umsdk:share-core, not on Maven Central): the WeChat callback activity, which
// closes at once (no WeChat answers here).
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
