// Stand-in for the UMeng share SDK (com.umeng.umsdk:share-core, not on Maven Central): the Weibo callback activity, which
// closes at once (no Weibo answers here).
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
