/*
 * Provides the Fragment counterpart of the base web activity. It finds or creates a bridge web
 * view, applies the same settings, and installs inner clients that forward progress, title, page
 * and error events to overridable hooks. Setup runs in onActivityCreated, once the fragment's view
 * exists, and then binds the progress bar and loads the stored user. File chooser callbacks are
 * kept in two fields until an RxPermissions check and the photo picker result answer them, after
 * which they are cleared. onDestroy destroys the web view.
 */
package com.zenvevio.course.am.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.cyvozo.lib.basic.utils.MatisseUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.lib.base.rxpermission.RxPermissions;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.BridgeWebViewClient;
import com.zenvevio.lib.zml.impl.FinishedCallBack;

import java.util.List;

/**
 * createPresenter returns null, so a subclass that needs a presenter overrides it.
 */
public abstract class BaseWebFragment<P extends BasePresenter> extends BaseMvpFragment<P> {
    /**
     * Null until generateWebView runs and again after onDestroy.
     */
    protected BridgeWebView webView;
    protected ProgressBar baseProgressBar;

    /**
     * Snapshot read from UserInfoDaoHelper in onActivityCreated.
     */
    protected UserInfoBean userInfoBean;

    /**
     * Pending single-file chooser callback, cleared once answered.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending array chooser callback; checked before uploadMessage whenever an answer is sent.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;


    /**
     * Returning false skips web view creation and setup in onActivityCreated; the subclass must
     * then call generateWebView before initWebView.
     */
    protected boolean initWebViewOnCreate() {
        return true;
    }

    @Override
    protected P createPresenter() {
        return null;
    }

    protected void onWebReceivedTitle(WebView view, String title) {

    }

    /**
     * Progress 100 hides the bar; any lower value shows it at that progress.
     */
    public void onWebProgressChanged(WebView view, int newProgress) {
        if (baseProgressBar != null) {
            baseProgressBar.setProgress(newProgress);
            baseProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
        }
    }

    protected void onWebViewPageStarted(WebView view, String url, Bitmap favicon) {
        if (baseProgressBar != null) {
            baseProgressBar.setVisibility(View.VISIBLE);
        }
    }

    protected void onWebViewPageFinished(WebView view, String url) {
        if (baseProgressBar != null) {
            baseProgressBar.setVisibility(View.GONE);
        }
    }

    protected void initProgressBar() {
        // getView() is null when no view was created; the bar then stays null and every hook skips
        // it.
        if (getView() != null) {
            baseProgressBar = getView().findViewById(R.id.baseProgressBar);
        }
    }

    protected void onWebReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    protected void onWebReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so getView() can be searched for the web view
        // and the progress bar.
        if (initWebViewOnCreate()) {
            generateWebView();
            initWebView();
        }
        initProgressBar();
        userInfoBean = UserInfoDaoHelper.get();
    }

    /**
     * 加载webView
     */
    protected void generateWebView() {
        // When the fragment has a view, webView is taken from its layout; a null result falls
        // through to creating a new one below.
        if (getView() != null) {
            webView = getView().findViewById(R.id.webView);
        }
        if (webView == null) {
            // Created with the host activity as context and sized to fill its parent; nothing here
            // adds it to the view tree.
            webView = new BridgeWebView(getActivity());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(params);
        }
    }

    /**
     * 默认带进度的
     *
     * @return 创建进度的WebChromeClient
     */
    protected BaseWebFragment<P>.BaseWebChromeClient getBaseWebChromeClient() {
        return new BaseWebChromeClient();
    }

    /**
     * 获取进度条的WebViewClient
     *
     * @return 自定义的WebViewClient
     */
    protected BaseWebFragment<P>.BaseBridgeWebViewClient getBaseBridgeWebViewClient() {
        // Captures the current webView, so it is called from initWebView only after the null
        // check.
        return new BaseBridgeWebViewClient(webView);
    }

    /**
     * 初始化WebView
     */
    protected void initWebView() {
        if (webView == null) {
            return;
        }
        initWebSettings();
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

            // Installed after the settings; subclasses replace either client through its get
            // method.
            webView.setWebChromeClient(getBaseWebChromeClient());
            webView.setWebViewClient(getBaseBridgeWebViewClient());
    }

    /**
     * 初始化webView的默认配置
     */
    protected void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        // 是否支持缩放，默认支持
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        //支持多窗口
        webSettings.supportMultipleWindows();
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //存储选择
        webSettings.setDomStorageEnabled(true);
        // Applied only when SDK_INT is above LOLLIPOP, using the platform WebSettings constant.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * A non-static inner class, so its callbacks reach this fragment's hooks and selectPicture.
     */
    public class BaseWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            onWebProgressChanged(view, newProgress);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            // Single-file path: the array callback is cleared to null.
            selectPicture(valueCallback, null);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true commits this fragment to answering filePathCallback later, with a
            // result or null.
            selectPicture(null, filePathCallback);
            return true;
        }

        /**
         * View被绘制的HTML页面的网页标题回调,可用于设置Activity的标题
         */
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            // Passes the title on even when it is empty.
            onWebReceivedTitle(webView, s);
        }
    }

    /**
     * Events reach this fragment's hooks only after BridgeWebViewClient has handled them.
     */
    protected class BaseBridgeWebViewClient extends BridgeWebViewClient {
        public BaseBridgeWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        public BaseBridgeWebViewClient(BridgeWebView webView, FinishedCallBack finishedCallBack) {
            super(webView, finishedCallBack);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            onWebReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            onWebReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            onWebViewPageStarted(webView, url, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            onWebViewPageFinished(webView, url);
        }
    }

    /**
     * 选择图片或者拍摄照片
     */
    protected void selectPicture(ValueCallback<Uri> valueCallback, ValueCallback<Uri[]> filePathCallback) {
        uploadMessage = valueCallback;
        // From the chrome client only one of the two callbacks is non-null.
        uploadMessageAboveL = filePathCallback;
        String permissions[] = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        // RxPermissions emits true only when every requested permission is granted; the picker is
        // started from this fragment, so its result returns to this fragment's onActivityResult.
        RxPermissions rxPermissions = new RxPermissions(BaseWebFragment.this);
        rxPermissions.request(permissions)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        MatisseUtils.pickPhotoFromAlbum(BaseWebFragment.this);
                    } else {
                        ToastUtil.showShortToast("\u8bf7\u6388\u6743\u5fc5\u8981\u7684\u6743\u9650\uff01");
                        // On denial, null goes to the array callback if it is set, and otherwise
                        // to the single one, which is then cleared.
                        if (uploadMessageAboveL != null) {
                            uploadMessageAboveL.onReceiveValue(null);
                            uploadMessageAboveL = null;
                        } else if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(null);
                            uploadMessage = null;
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 255 is handed to MatisseUtils.
        if (requestCode == 255) {
            MatisseUtils.pickPhotoResultHandle(requestCode, resultCode, intent, (Uri singleUri, String path, List<Uri> uris, List<String> paths) -> {
                // The array callback is answered first: a non-null uris list becomes an array, and
                // otherwise null is sent.
                if (uploadMessageAboveL != null) {
                    if (uris != null) {
                        uploadMessageAboveL.onReceiveValue(uris.toArray(new Uri[0]));
                    } else {
                        // the chooser callback must always be answered, or the page cannot open it again
                        uploadMessageAboveL.onReceiveValue(null);
                    }
                    uploadMessageAboveL = null;
                } else if (uploadMessage != null) {
                    // The single-file callback receives only singleUri.
                    uploadMessage.onReceiveValue(singleUri);
                    uploadMessage = null;
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        // Destroys the view before super.onDestroy and nulls the field so later calls see no web
        // view.
        if (webView != null) {
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
