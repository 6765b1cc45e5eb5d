/*
 * Hosts a web page passed in through the "webUrl" extra inside the shared web-view base activity,
 * titled "留言". Back presses walk back through the page's history first and close the screen only
 * when none is left.
 */
package com.zenvevio.course.am.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseWebActivity;

public class CustomerLeaveMsgActivity extends BaseWebActivity {
    /**
     * Intent extra key for the page address.
     */
    public static final String URL = "webUrl";
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bar_line)
    View barLine;
    private String urlString;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_leave_msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            urlString = intent.getStringExtra(URL);
        }
        initToolbarBack(toolbar, "留言");
        // The base class's WebView is added to this layout's container at runtime, not declared in
        // the layout.
        contentLayout.addView(webView);
        barLine.setVisibility(View.GONE);
        baseProgressBar.setMax(100);
        // If the intent or extra is missing, urlString stays null and is passed to loadUrl
        // unchanged.
        webView.loadUrl(urlString);
    }

    @Override
    protected boolean oneselfDeal() {
        // Uses the same back handling as the hardware key and reports the event as handled.
        goBack();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Goes back one step in the web history if possible. Otherwise it removes the WebView's child
     * views and finishes. When webView is null, nothing happens and the screen stays open.
     */
    private void goBack() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                webView.removeAllViews();
                finish();
            }
        }
    }
}
