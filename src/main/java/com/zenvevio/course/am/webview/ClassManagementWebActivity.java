/*
 * Shows a web page in the common web layout with a visible toolbar, taking the page URL from the
 * "url" extra and placing the base class's WebView in the content frame. Back actions step through
 * the WebView's history first and leave the screen only when there is no history left. The toolbar
 * title follows the page title.
 */
package com.zenvevio.course.am.webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebView;
import com.zenvevio.course.am.base.BaseWebActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.dorlario.zml.R;

public class ClassManagementWebActivity extends BaseWebActivity {

    public static final String URL = "url";

    private String url;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web_content)
    FrameLayout webContent;


    @Override
    protected int getLayoutResId() {
        return com.zenvevio.course.am.R.layout.activity_common_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setVisibility(View.VISIBLE);
        initToolbarBack(toolbar, null);
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(URL);
        }
        // Index 0 places the WebView beneath any other children of the frame.
        webContent.addView(webView, 0);
        // The access token is appended directly to the end of the URL, so the extra must end where
        // the token belongs, for example "...?token=" followed by the token; with no user nothing
        // is appended.
        webView.loadUrl(url + (userInfoBean != null ? userInfoBean.getAccessToken() : ""));
    }

    @Override
    protected boolean oneselfDeal()
    {
        // Returns true in both branches, whether it goes back in history or finishes.
        if (null != webView && webView.canGoBack()) {
            webView.goBack();

        } else
        {
            finish();
        }
        return true;
    }

    @Override
    public void onBack() {
        if (null != webView && webView.canGoBack()) {
            webView.goBack();

        } else {
            super.onBack();
        }
    }

    @Override
    public void onWebReceivedTitle(WebView webView, String title) {
        //设置当前title
        if(toolbar!=null){
            // A page without a title shows the fixed fallback title instead.
            if(title == null){
                title="剩余课时数";
            }
            toolbar.setTitle(title);
        }

    }
}
