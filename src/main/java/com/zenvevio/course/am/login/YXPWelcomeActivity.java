/*
 * Welcome screen that shows a remote page in a WebView, tagged with the distribution channel and
 * push device token, and links that page to native code. Page state moves through
 * CustomWebViewClient: onPageStarted clears the flags and shows the progress dialog,
 * onReceivedError sets isPageLoadError and shows the network panel, and onPageFinished either
 * reveals the page and sends it the orientation or keeps the panel up. isPageFinished then decides
 * what Back does, and a navigation to the login path hands over to LoginActivity. A
 * FinshYxyActivityBean posted on RxBus closes this screen.
 */
package com.zenvevio.course.am.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mcxiaoke.packer.helper.PackerNg;
import com.umeng.message.PushAgent;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.course.am.login.bean.FinshYxyActivityBean;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceChat;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.PreferencesUtils;

import java.util.HashMap;

import rx.Subscription;
import rx.functions.Action1;

public class YXPWelcomeActivity extends BaseActivity {
    @BindView(R.id.yxp_welcome_webview)
    WebView mWebview;
    @BindView(R.id.net_state_text)
    TextView net_state_text;
    @BindView(R.id.loading_again)
    Button loading_again;
    @BindView(R.id.Rl_net_state)
    RelativeLayout Rl_net_state;
    /**
     * Compared with the host of each navigated URL in shouldOverrideUrlLoading; together with
     * givePath it selects the hand-off to LoginActivity.
     */
    private String givenHost = "www.tutor-app.example";
    private String giveScheme = "tutorapp";
    private String givePath = "login";
    private String TAG = YXPWelcomeActivity.class.getSimpleName();
    /**
     * True only after a load ends without error; onKeyDown uses it to choose between handing Back
     * to the page's onback script and exiting the app.
     */
    private boolean isPageFinished = false;
    /**
     * Set by onReceivedError and cleared by onPageStarted, so it describes only the current load;
     * onPageFinished reads it to choose between the page and the error panel.
     */
    private boolean isPageLoadError = false;
    private String loadUrl;
    private ProgressDialog progressDialog;
    private String device_token="";
    private Subscription rxSubscription;
    @Override
    protected int getLayoutResId() {
        return R.layout.yxp_welcome_activity;
    }
    /**
     * Orientation code shared with the page, 1 for landscape and 2 for portrait, set in onCreate
     * and onConfigurationChanged and sent through the configChanged and pageStarted scripts; it
     * stays 0 when the orientation is neither.
     */
    private int configuration;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the stored joinYXPWelconActicity flag to false every time this screen is created.
        PreferencesUtils.putBoolean(this,"joinYXPWelconActicity",false);
        device_token=PushAgent.getInstance(this).getRegistrationId();
        // Any screen can close this one by posting a FinshYxyActivityBean; the subscription is
        // released in onDestroy.
        rxSubscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                 if (o instanceof FinshYxyActivityBean){
                     finish();
                 }
            }
        });
        // The URL carries the channel from PackerNg, with the UMENG_CHANNEL manifest value as its
        // default, and the push registration id, which is why device_token is read first.
        loadUrl=getYXPUrl()+"?channelProgram="+PackerNg.getMarket(this,getAppMetaData(this,"UMENG_CHANNEL"))+"&deviceId="+device_token;
        WebSettings settings = mWebview.getSettings();
        settings.setUseWideViewPort(true);//设定支持viewport
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            configuration=1;
            LogUtils.i(TAG, "configuration:" + configuration);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            configuration=2;
            LogUtils.i(TAG, "configuration:" + configuration);
        }
        settings.setJavaScriptEnabled(true);       //设置js可用
        LogUtils.i(TAG, "url:" + loadUrl);
        mWebview.loadUrl(loadUrl);
        mWebview.setHorizontalScrollBarEnabled(false);
        mWebview.setVerticalScrollBarEnabled(false);
        mWebview.setWebChromeClient(new WebChromeClient());
        // Exposes JsInterface to page scripts as AndroidWebView, which depends on JavaScript
        // having been enabled above.
        mWebview.addJavascriptInterface(new JsInterface(this), "AndroidWebView");
        mWebview.setWebViewClient(new CustomWebViewClient());
        // Shown until the first load ends; onPageFinished dismisses it.
        progressDialog = showProgressDialog(this, "正在加载中...");
        // Retry button: history is cleared so Back after a reload does not return to the failed
        // page.
        loading_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i(TAG, "url:" + loadUrl);
                mWebview.clearHistory();
                mWebview.loadUrl(loadUrl);
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        });
        // Tapping the error panel retries only in landscape, where onConfigurationChanged hides
        // the retry button.
        Rl_net_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (configuration==1){
                   if (progressDialog != null && !progressDialog.isShowing()) {
                       progressDialog.show();
                   }
                   mWebview.clearHistory();
                   mWebview.loadUrl(loadUrl);
               }
            }
        });
    }

    public static String getYXPUrl() {
        return ConstantsNetInterfaceChat.isDebug() ? "http://mobile-test.tutor-app.example/mobile/" : "http://mobile.tutor-app.example/mobile/";

    }
    public String getAppMetaData(Context ctx, String key) {
        return PackageUtils.getAppMetaData(ctx,key);
    }
    /**
     * 横竖屏切换时会触发
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Both branches send the page the new orientation code; portrait shows the retry button,
        // while landscape hides it and sets the panel text asking the user to tap the page to
        // reload.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                configuration=2;
                mWebview.loadUrl("javascript:configChanged('" + configuration + "')");
                loading_again.setVisibility(View.VISIBLE);
                LogUtils.i(TAG,"ORIENTATION_PORTRAIT");
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                configuration=1;
                mWebview.loadUrl("javascript:configChanged('" + configuration + "')");
                net_state_text.setText("网络不太给力。请点击页面重新加载");
                loading_again.setVisibility(View.GONE);
                LogUtils.i(TAG, "ORIENTATION_LANDSCAPE");
                break;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        mWebview.pauseTimers();
        mWebview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebview.onResume();
        mWebview.resumeTimers();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and nulled before the subscription is dropped and
        // super.onDestroy runs.
        if (mWebview != null) {
            mWebview.destroy();
            mWebview = null;
        }
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * js调用方法
     */
    class JsInterface {
        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void click_introduce() {//点击了温馨提示，App无需处理
        }

        @JavascriptInterface
        public void click_freeclass1() {//点击了免费预约按钮，App无需处理
        }

        @JavascriptInterface
        public void click_freeclass2() {//点击了上方免费预约按钮，App无需处理
        }

        @JavascriptInterface
        public void click_loginnow() {//点击了立即登陆按钮，App无需处理
        }

        @JavascriptInterface
        public void submit_freeclass() {//提交了预约信息表单，App无需处理
        }

        @JavascriptInterface
        public void submit_success(String name, String mobile, String grade, String subject) {//预约成功
            HashMap<String, String> params = new HashMap<>();
            params.put("name", name);
            params.put("mobile", mobile);
            params.put("grade", grade);
            params.put("subject", subject);
            params.put("channel",PackerNg.getMarket(YXPWelcomeActivity.this,getAppMetaData(YXPWelcomeActivity.this,"UMENG_CHANNEL")));
            params.put("deviceId",device_token);
            LogUtils.i(TAG, "device_model:" + Build.MODEL);
            params.put("device_model",Build.MODEL );
        }

        @JavascriptInterface
        public void goBack() {
            // Exits the whole application through the application object at the page's request.
            ZenveVioCourseAmApplication.getInstance().exit();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // After a finished load, Back steps through web history and, when none is left, runs the
        // page's onback script so the page decides; before that, Back with no history exits the
        // app. Both branches consume Back and report every other key as unhandled.
        if (isPageFinished) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                } else {
                    mWebview.loadUrl("javascript:onback()");
                }
                return true;
            }
            result = false;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                } else {
                    ZenveVioCourseAmApplication.getInstance().exit();
                }
                return true;
            }
            result = false;
        }
        return result;
    }

    /**
     * 点击链接事件直接在原webview中进行
     */
    class CustomWebViewClient extends WebViewClient {
        /**
         * Example: a URL whose host equals givenHost and whose last segment is login opens
         * LoginActivity with the yxp extra and closes this screen; any other URL, whatever its
         * scheme, is loaded in this same WebView, and true is returned so it never opens
         * elsewhere.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri goUrl = Uri.parse(url);
            String scheme = goUrl.getScheme();
            String host = goUrl.getHost();
            String path = goUrl.getPath();
            String lastPathSegment = goUrl.getLastPathSegment();
            LogUtils.i(TAG, "url:" + url + ";;scheme:" + scheme + ";;;host:" + host + ";;path:" + path + ";;lastPathSegment:" + lastPathSegment + ";;;;goUrl.getEncodedPath():" + goUrl.getEncodedPath());
            if (givenHost.equals(host) && givePath.equals(lastPathSegment)) {
                Intent intent = new Intent(YXPWelcomeActivity.this, LoginActivity.class);
                intent.putExtra("yxp", true);
                startActivity(intent);
                YXPWelcomeActivity.this.finish();
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtils.i(TAG, "onPageStarted" + url);
            // Reset for every load so a retry after an error starts clean.
            isPageFinished = false;
            isPageLoadError = false;
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.i(TAG, "finish");
            dismissDialog(progressDialog);
            if (!isPageLoadError) {
                isPageFinished = true;
                Rl_net_state.setVisibility(View.GONE);
                mWebview.setVisibility(View.VISIBLE);
                // The page gets the orientation code only after it has loaded, so the script
                // function it calls is already defined.
                mWebview.loadUrl("javascript:pageStarted('"+configuration+"')");
            } else {
                Rl_net_state.setVisibility(View.VISIBLE);
                mWebview.setVisibility(View.GONE);
            }
            LogUtils.i(TAG, "onPageFinished");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.i(TAG, "onReceivedError");
            isPageLoadError = true;
            Rl_net_state.setVisibility(View.VISIBLE);
            mWebview.setVisibility(View.GONE);
            view.loadUrl("");
        }
    }
}
