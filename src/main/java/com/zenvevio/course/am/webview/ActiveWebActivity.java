/*
 * Shows a web page named by an intent extra in a CustomWebView, with a toolbar title taken from
 * the page, a progress bar, and a LoadingLayout error state whose reload loads the start URL
 * again. The WebViewClient records each page start in pageUrl, keeps http and https navigation
 * inside the view and sends other schemes to external activities. A page on the start URL's host
 * can call the brandCloseWebView bridge with a mobile number; LoginPresenter then logs in, and its
 * callback writes or refreshes the local UserTable row before the activity closes. Back navigation
 * walks the web history first, and finishing from the welcome flow opens FrameActivity as a new
 * task.
 */
package com.zenvevio.course.am.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.activeandroid.query.Update;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.DbUtils;
import com.zenvevio.course.am.db.UserTable;
import com.zenvevio.course.am.framework.FrameActivity;
import com.cyvozo.lib.basic.utils.encrypt.AES;
import com.cyvozo.lib.basic.utils.encrypt.RSA;
import com.zenvevio.course.am.login.presenter.LoginPresenter;
import com.zenvevio.course.am.login.view.LoginView;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.lib.common.customview.CustomWebView;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.zenvevio.course.am.bean.login.LoginBean;

/**
 *  内嵌webview 活动
 */

public class ActiveWebActivity extends BaseActivity implements LoadingLayout.onReloadListener {

    /**
     * Intent extra keys: URL carries the page to load, and IS_WELCOME marks a launch from the
     * welcome flow, which makes finish open FrameActivity.
     */
    public static final String URL = "active_url";
    public static final String IS_WELCOME = "is_welcome";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bar_line)
    View barLine;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.web_active)
    CustomWebView webActive;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    private boolean isWelcome;
    /**
     * loginTime and newUserPwd are set in postMessage and read later by the login callbacks, so
     * they hold the values of the latest bridge call.
     */
    private String loginTime;
    private String newUserPwd;
    /**
     * urlString is the start URL; onReload reloads it and the bridge compares its host with
     * pageUrl's host.
     */
    private String urlString;
    //当前页面地址，桥只接受与urlString同一主机的页面
    private volatile String pageUrl;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_active_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            urlString = intent.getStringExtra(URL);
            isWelcome = intent.getBooleanExtra(IS_WELCOME, false);
        }
        initToolbarBack(toolbar, "");
        loadLayout.setLoadingConfig(new LoadingConfig.Builder().builder());
        loadLayout.setOnReloadListener(this);
        barLine.setVisibility(View.GONE);
        pb.setMax(100);
        initWebView();
        // The first load starts only after initWebView, so the bridge and both clients are already
        // attached for the first page.
        webActive.loadUrl(urlString);
    }

    private void initWebView() {
        WebSettings webSettings = webActive.getSettings();
        webSettings.setJavaScriptEnabled(true);
        /*
         * 允许Javascript自动打开新窗口
         */

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(true);
        /*
         * 设置支持数据库
         */
        webSettings.setDatabaseEnabled(true);

        webSettings.setDomStorageEnabled(true);

        /*
         * 设置支持缓存
         */
        webSettings.setAppCacheEnabled(true);

        // 如果页面中链接，如果希望点击链接继续在当前browser中响应
        // ,而不是新开Android的系统browser中响应该链接。必须覆盖 webview的WebViewClient对象。

        /*
         * 设置关闭密码保存提醒功能
         */
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);

        /*
         * 设置支持viewport
         */
        webSettings.setUseWideViewPort(true);

        /*
         * 设置页面缩放至屏幕宽度，并支持缩放
         */
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webActive.setHorizontalScrollBarEnabled(false); //水平不显示
        webActive.setVerticalScrollBarEnabled(false); //垂直不显示
        // Page scripts reach JsInterface as the global brandCloseWebView object; postMessage acts
        // only while the current page is on the start URL's host.
        webActive.addJavascriptInterface(new JsInterface(), "brandCloseWebView");
        webActive.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (pb != null) {
                    pb.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (toolbar != null) {
                    // A null or empty page title falls back to the fixed course title.
                    toolbar.setTitle(StringUtils.isEmpty(title) ? "在线课堂" : title);
                }
            }
        });
        webActive.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Written on the UI thread here and read by the bridge method, which runs on a
                // WebView background thread, hence the volatile field.
                pageUrl = url;
                if (pb != null) {
                    pb.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (pb != null) {
                    pb.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The failing page is replaced by an empty URL and loadLayout shows its error
                // view; onReload later sets the success state and loads urlString again.
                view.loadUrl("");
                loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
                if (NetworkUtils.isWifiProxy(ActiveWebActivity.this)) {
                    ToastDialog.showToast(ActiveWebActivity.this, "您好像设置了代理。请关闭后重试");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links load in this same WebView. Other schemes, such as tel: or
                // mailto:, become ACTION_VIEW intents that start only when some activity resolves
                // them, and returning true stops the WebView from loading them itself.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return false;
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        if (getPackageManager().resolveActivity(intent, 0) != null) {
                            startActivity(intent);
                        }
                    } catch (ActivityNotFoundException e) {
                    }
                    return true;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request instead of proceeding, so such pages
                // never load.
                handler.cancel();
            }
        });
    }

    @Override
    protected boolean oneselfDeal() {
        // Same back rule as onKeyDown: step back in the web history, or clear child views and
        // finish. It returns true in every case, including after destroyWebView has nulled the
        // view.
        if (webActive != null) {
            if (webActive.canGoBack()) {
                webActive.goBack();
            } else {
                webActive.removeAllViews();
                finish();
            }
            return true;
        }
        return true;
    }

    @Override
    public void finish() {
        // NEW_TASK with CLEAR_TASK makes FrameActivity replace the whole task. Every close path
        // goes through here, including both login callbacks and the back handlers.
        if (isWelcome) {
            Intent intent = new Intent(this, FrameActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webActive != null) {
                if (webActive.canGoBack()) {
                    webActive.goBack();
                    return true;
                } else {
                    finish();
                    return true;
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        destroyWebView();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webActive != null) {
            // pauseTimers pauses JavaScript timers for every WebView in the process, so onResume
            // must call resumeTimers to match.
            webActive.pauseTimers();
            webActive.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webActive != null) {
            webActive.onResume();
            webActive.resumeTimers();
        }
    }

    public void destroyWebView() {
        if (webActive != null) {
            // The view is detached from its parent before destroy. Nulling webActive afterwards
            // makes the null checks in the lifecycle and back handlers skip it.
            ViewParent wmlParent = webActive.getParent();
            if (wmlParent != null) {
                ((ViewGroup) wmlParent).removeView(webActive);
            }
            webActive.stopLoading();
            webActive.getSettings().setJavaScriptEnabled(false);
            webActive.clearHistory();
            webActive.removeAllViews();
            try {
                webActive.destroy();
            } catch (Throwable ignore) {
            }
            webActive = null;
        }
    }

    @Override
    public void onReload() {
        loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        webActive.loadUrl(urlString);
    }

    class JsInterface implements LoginView {
        @JavascriptInterface
        public void postMessage(String mobile) {
            String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
            if (host == null || !host.equals(Uri.parse(urlString).getHost())) {
                return;
            }
            // JsInterface itself is the LoginView, so the presenter's results come back through
            // SaveData or loginError below.
            LoginPresenter loginPresenter = new LoginPresenter(ActiveWebActivity.this, this);
            // 获取登录时间 time
            loginTime = TimeUtils.getCurrentTimeInLong() + "";
            // 密码规则：hello + 手机后四位
            newUserPwd = "hello" + mobile.substring(mobile.length() - 4);
            // 密码加密
            String encodepwd = RSA.encode(loginTime + newUserPwd);
            // The password is the last four characters of mobile after hello; a mobile ending in
            // 1234 gives hello1234. It is prefixed with loginTime before RSA encoding, and that
            // same loginTime is later stored as the user's time. A mobile shorter than four
            // characters makes substring throw.
            loginPresenter.checkLogin(mobile, encodepwd, loginTime, null, null);
        }

        /**
         * The bridge shows no progress UI of its own, so both progress callbacks are left empty.
         */
        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {

        }

        @Override
        public void SaveData(LoginBean loginBean) {
            LoginBean data = loginBean;
            // With no stored user, a new row is saved. If the stored user has the same userid,
            // only its time and sessionid are refreshed. A different stored userid leaves the
            // table untouched, and the activity closes in every case.
            UserTable mUser = DbUtils.getUser();
            if (mUser != null) {
                if (mUser.userid.equals(data.getUserid())) {
                    updateDataForTab(data, loginTime);
                }
            } else {
                saveDataForTab(data, loginTime);
            }
            finish();
        }

        /**
         * A login error of any code only closes the activity; no message is shown.
         */
        @Override
        public void loginError(String err_code) {
            finish();
        }
    }

    /**
     * Builds a fresh UserTable row from the login result. The password is stored AES-encrypted
     * only when newUserPwd is non-empty.
     */
    private void saveDataForTab(LoginBean data, String loginTime) {
        UserTable mUser = new UserTable();
        mUser.headImage = (data.getHeadImage());
        mUser.mobile = (data.getMobile());
        mUser.realName = (data.getRealName());
        mUser.userid = (data.getUserid());
        mUser.sessionid = (data.getSessionid());
        mUser.time = (loginTime);
        if (!StringUtils.isEmpty(newUserPwd)) {
            mUser.password = (new String(AES.getEncryptStr(newUserPwd)));
        }
        mUser.save();
    }

    private void updateDataForTab(LoginBean data, String logintime) {
        // These Update queries have no where clause, so they apply to every row of UserTable; each
        // run sets time and sessionid and leaves all other columns as they were.
        new Update(UserTable.class).set("time=?", logintime).execute();
        new Update(UserTable.class).set("sessionid=?", data.getSessionid()).execute();
    }
}
