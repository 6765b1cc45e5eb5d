/*
 * Shows the usage-help page in a WebView, choosing the test or production address from
 * ConstantsNetInterfaceChat.isDebug(). onCreate configures the WebView, loads the page and
 * installs a client. That client shows the progress dialog when a page starts, dismisses it when
 * the page finishes, and on a load error blanks the WebView and swaps in a network-error layout.
 * That layout's retry button reverses the swap and reloads the page. The page can report which
 * help item was used through the AndroidHelp JavaScript object, which maps it to an analytics
 * event. Lifecycle callbacks pause, resume and destroy the WebView.
 */
package com.zenvevio.course.am.usercenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceChat;
import com.cyvozo.lib.basic.log.LogUtils;

public class ApplyHelpActivity extends BaseActivity {

    public String TAG = ApplyHelpActivity.class.getSimpleName();

    @BindView(R.id.apply_help_webview)
    WebView mWebview;

    @BindView(R.id.loading_again)
    Button mLoadingAgain;

    //网络异常根布局
    @BindView(R.id.Rl_net_state)
    RelativeLayout mNetLayout;

    @BindView(com.miguelbcr.ui.rx_paparazzo.library.R.id.toolbar)
    Toolbar toolbar;

    private ProgressDialog progressDialog;
    private String loadUrl;
    public String helpUrl;
    private boolean isReceivedError = false;
    private boolean isdebug = true;
    /**
     * Returns the test page when ConstantsNetInterfaceChat.isDebug() is true and the production
     * page otherwise. onCreate reads it once into loadUrl, which the retry button reuses.
     */
    public static String getHelpUrl(){
        if(ConstantsNetInterfaceChat.isDebug()){
           return  "http://chat-test.help.example/chat-mobile/help_android.html";//测试页面help
        }else{
            return  "http://chat.help.example/chat-mobile/help_android.html";//生产页面help

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "使用帮助");
        // The dialog created here is reused by the page callbacks and the retry button, which only
        // call show when it is not already showing.
        progressDialog = showProgressDialog(this, "正在加载中...");
        loadUrl = getHelpUrl();
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.getSettings().setLoadWithOverviewMode(true);
        //设置自适应屏幕，两者合用
        mWebview.getSettings().setSupportZoom(true); //支持缩放，默认为true。
        mWebview.getSettings().setJavaScriptEnabled(true);// 设置js可用
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 设置缓存策略
        LogUtils.i(TAG, "url:" + loadUrl);
        mWebview.loadUrl(loadUrl);

        mWebview.setHorizontalScrollBarEnabled(false); //隐藏水平滚动条
        mWebview.setVerticalScrollBarEnabled(false); //隐藏垂直滚动条


        // On API 19 and above the flag is cleared before use, so remote debugging of the page
        // contents is switched off. Below that level the setter does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            isdebug = false;
            WebView.setWebContentsDebuggingEnabled(isdebug);
        }



        // Pages loaded here can call JsInterface methods through the global AndroidHelp object.
        mWebview.addJavascriptInterface(new JsInterface(this), "AndroidHelp");
        mWebview.setWebChromeClient(new WebChromeClient());
        mWebview.setWebViewClient(new CustomWebViewClient());
        mLoadingAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWebview.setVisibility(View.VISIBLE);
                mNetLayout.setVisibility(View.GONE);
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                mWebview.loadUrl(loadUrl);

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.apply_help;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebview != null) {
            // pauseTimers pauses JavaScript timers for every WebView in the process, so
            // resumeTimers in onResume must undo it.
            mWebview.pauseTimers();
            mWebview.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebview != null) {
            mWebview.onResume();
            mWebview.resumeTimers();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebview != null) {
            mWebview.destroy();
        }
        super.onDestroy();
    }

    class CustomWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtils.i(TAG, "onPageStarted");
            // Cleared on every new load so that an error flag from an earlier attempt does not
            // carry over.
            isReceivedError = false;
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.i(TAG, "onPageFinished");
            dismissDialog(progressDialog);
        }

        // 无网络或者URL错误调用
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.i(TAG, "onReceivedError");
            isReceivedError = true;
            view.loadUrl("");// 避免出现默认的错误界面
            // The error layout replaces the WebView until the retry button hides it again and
            // reloads loadUrl.
            mWebview.setVisibility(View.GONE);
            mNetLayout.setVisibility(View.VISIBLE);
        }
    }


    class JsInterface {
        private Context mContext;
        public JsInterface(Context context) {
            this.mContext = context;
        }
        @JavascriptInterface
        public void submit_Usehelp(String type) {
            if (type.equals("0")) {
                AgentConstant.onEvent("4_bangzhu_1");
            } else if (type.equals("1")) {
                AgentConstant.onEvent("4_bangzhu_2");
            } else if (type.equals("2")) {
                AgentConstant.onEvent("4_bangzhu_3");
            } else if (type.equals("3")) {
                AgentConstant.onEvent("4_bangzhu_4");
            } else {
                AgentConstant.onEvent("4_bangzhu_1");
            }
        }

    }
}
