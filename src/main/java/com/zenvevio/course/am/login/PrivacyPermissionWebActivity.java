/*
 * Shows a web page in a WebView under a toolbar titled from the launch intent. enter puts the URL,
 * title and centring flag on the intent, and onCreate reads them in init, sets up the toolbar and
 * loads the URL. Back presses walk the WebView history before closing, and onDestroy detaches and
 * destroys the WebView.
 */
package com.zenvevio.course.am.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.CommonUtils;

public class PrivacyPermissionWebActivity extends BaseMvpActivity {
    private static final String TAG = "WebviewActivity";

    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.bar_line)
    View barLine;
    @BindView(R.id.loading_again)
    Button loading_again;
    @BindView(R.id.Rl_net_state)
    RelativeLayout mNetLayout;
    @BindView(R.id.baseProgressBar)
    ProgressBar baseProgressBar;
    @BindView(R.id.webView)
    WebView webView;

    private String urlString;
    private String titleValue;

    /**
     * Opens a web page (agreements and other plain pages) with the given toolbar title.
     */
    public static void enter(Context context, String url, String title, boolean titleCenter) {
        Intent intent = new Intent(context, PrivacyPermissionWebActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("title", title);
        intent.putExtra("title_center", titleCenter);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        init();
        // urlString is set only in init, so this load must follow it. A missing URL extra leaves
        // it null.
        webView.loadUrl(urlString);
    }

    @Override
    protected boolean isNotNeedPrivacyCheck() {
        // Passes the stored is_agree_privacy flag to the base activity, or false when it was never
        // stored.
        return PreferencesUtils.getBoolean("is_agree_privacy", false);
    }

    private void init() {
        Intent intent = this.getIntent();
        if (null != intent) {
            urlString = intent.getStringExtra("URL");
            // When an intent is present, a missing title becomes an empty string, so
            // initToolbarBack gets text rather than null.
            if (intent.getStringExtra("title") == null) {
                titleValue = "";
            } else {
                titleValue = "" + intent.getStringExtra("title");
            }
        }
        initToolbarBack(toolbar,titleValue);
        // Centring stays off unless the caller passed titleCenter as true.
        if (intent!=null && intent.getBooleanExtra("title_center", false)) {
            CommonUtils.setTitleCenter(toolbar);
        }
    }

    private void initView() {
        barLine.setVisibility(View.GONE);
        // Sets the progress bar to a scale of 0 to 100.
        baseProgressBar.setMax(100);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_privacy_permission;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so the base activity gets no presenter for this screen.
        return null;
    }




    @SuppressLint("JavascriptInterface")
    protected void initWebView() {
        if (webView == null)
            return;
        initWebSettings();
        webView.setHorizontalScrollBarEnabled(false);// 水平不显示滚动条
        webView.setVerticalScrollBarEnabled(false);// 垂直不显示滚动条
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true); //开启Application Caches功能
        webSettings.setSavePassword(false);//不保存密码
        webSettings.setSaveFormData(false);//不保存填写的数据
    }


    /**
     * Fits wide pages to the screen in a single column with zoom, and enables JavaScript, DOM
     * storage and multiple windows. From API 22 up, which is SDK_INT greater than 21, it also lets
     * secure pages load insecure content.
     */
    protected void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true); // 允许访问文件
        //不保存密码
        webSettings.setSavePassword(false);
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true); // 支持缩放
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.supportMultipleWindows();
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptEnabled(true);
        //设置布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT > 21) {
            // 开启混合模式加载
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }



    @Override
    protected void onDestroy() {
        LogUtils.i(TAG, "onDestroy");
        // The WebView is torn down before super.onDestroy, while the activity is still fully
        // alive.
        destroyWebView();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history and closes only at its start. The event is
        // consumed even when webView is already null, in which case nothing happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 销毁 WebView()
     */
    public void destroyWebView() {
        // Detaches the view from its parent, stops loading, turns JavaScript off and clears
        // history before destroy. Any throwable from destroy is swallowed. The field is then
        // nulled, so a repeat call and onKeyDown see no WebView.
        if (webView != null) {
            ViewParent parent = webView.getParent();//webView可能被包含在其他ViewGroup中
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);

            webView.clearHistory();
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable ex) {

            }
            webView = null;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
