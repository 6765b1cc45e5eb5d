/*
 * Opens the browse screen. enter keeps the user JSON in a static field, puts the two URLs in the
 * intent as "dataUrl" and "linkUrl", and starts the activity. onCreate reads those values back,
 * builds ZmlParams, and adds a ZmlBrowseFragment that fills the content area.
 */
package com.zenvevio.lib.zml;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class ZmlBrowseActivity extends Activity {

    /**
     * Static, because a JSONObject is not carried in the intent. Each enter call replaces it, and
     * it holds a value only while the process that called enter is alive.
     */
    private static JSONObject userInfo = null;

    public static void enter(Context context, JSONObject userJsonInfo, String zmlUrl, String zmlLinkUrl) {
        userInfo = userJsonInfo;
        Intent it = new Intent(context, ZmlBrowseActivity.class);
        it.putExtra("dataUrl", zmlUrl);
        it.putExtra("linkUrl", zmlLinkUrl);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        String dataUrl = intent.getStringExtra("dataUrl");
        String linkUrl = intent.getStringExtra("linkUrl");

        ZmlParams params = new ZmlParams.Builder()
                                        .setUserInfo(userInfo)
                                        .setDataUrl(dataUrl)
                                        .setLinkUrl(linkUrl)
                                        .build();

        ZmlBrowseFragment fragment = new ZmlBrowseFragment();
        fragment.setParams(params);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The fragment is placed into the activity's root content container, so it takes up the
        // whole screen.
        transaction.add(android.R.id.content, fragment);
        // The commit still goes through if the activity state has already been saved; the fragment
        // is added even though it may not be restored.
        transaction.commitAllowingStateLoss();
    }
}
