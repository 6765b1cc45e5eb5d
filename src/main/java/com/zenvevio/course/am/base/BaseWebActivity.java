/*
 * Provides a base Activity that hosts a bridge-enabled web view, configures it, and turns web view
 * callbacks into overridable hooks. onCreate finds or builds the web view, applies settings,
 * installs the inner chrome and view clients, fills the global JS config and registers the native
 * bridge handlers. It then binds the progress bar and loads the stored user. The inner clients
 * forward page, progress, title and error events to protected methods, and send some URL prefixes
 * to other apps instead of loading them. File chooser requests are kept in two callback fields
 * until the permission check and photo picker answer them, and onDestroy tears the web view down.
 */
package com.zenvevio.course.am.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.cyvozo.lib.basic.basecomponents.BaseAppCompatActivity;
import com.cyvozo.lib.basic.utils.MatisseUtils;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.BridgeWebViewClient;
import com.zenvevio.lib.zml.CallBackFunction;
import com.zenvevio.lib.zml.impl.FinishedCallBack;
import com.zenvevio.lib.zml.js.WebJSConfig;
import com.zenvevio.lib.zml.listener.JsNativeInfoInterface;

import java.util.List;

/**
 * P is the presenter type, but createPresenter returns null here, so a subclass that needs a
 * presenter overrides it.
 */
public abstract class BaseWebActivity<P extends BasePresenter> extends BaseMvpActivity<P> {

    /**
     * Public; null until generateWebView runs and again after onDestroy, so code outside that
     * window must check it.
     */
    public BridgeWebView webView;
    /**
     * Null when the layout has no view with id baseProgressBar; every progress hook checks for
     * that.
     */
    protected ProgressBar baseProgressBar;

    /**
     * Read once in onCreate from UserInfoDaoHelper; it is a snapshot that nothing in this class
     * refreshes later.
     */
    protected UserInfoBean userInfoBean;

    /**
     * Pending callback from the single-file chooser path (openFileChooser); set in selectPicture,
     * then answered and cleared in onActivityResult or on permission denial.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser, which expects a Uri array; it takes priority over
     * uploadMessage when a picker result arrives.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * A subclass returns false to skip generateWebView and initWebView in onCreate; it must then
     * call both itself, in that order, because initWebView does nothing while webView is null.
     */
    protected boolean initWebViewOnCreate() {
        return true;
    }

    @Override
    protected P createPresenter() {
        return null;
    }

    /**
     * Receives both the page's own title callback and the bridge's setPageTitle call; empty by
     * default.
     */
    protected void onWebReceivedTitle(WebView view, String title) {

    }

    /**
     * Mirrors load progress onto the bar: at 45 the bar shows 45 and stays visible, and at 100 it
     * is hidden.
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

    /**
     * Runs after the web view setup in onCreate, so an override can already use webView.
     */
    protected void initProgressBar() {
        baseProgressBar = findViewById(R.id.baseProgressBar);
    }

    protected void onWebReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    /**
     * Runs after BridgeWebViewClient's own SSL handling, so whether the load continues is decided
     * there, not here.
     */
    protected void onWebReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The web view is looked up with findViewById, so this must follow super.onCreate.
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
        // A screen whose binding holds its own web view (BeginnerGuideWebActivity's web_view) keeps it.
        if (webView == null) webView = findViewById(R.id.webView);
        // When neither a subclass nor the layout supplied a view, a new BridgeWebView that fills
        // its parent is created; nothing here adds it to a layout, so the subclass attaches it.
        if (webView == null) {
            webView = new BridgeWebView(this);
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
    protected BaseWebActivity<P>.BaseWebChromeClient getBaseWebChromeClient() {
        // Subclasses override this to return their own BaseWebChromeClient subclass and keep the
        // progress and file chooser handling.
        return new BaseWebChromeClient();
    }

    /**
     * 获取进度条的WebViewClient
     *
     * @return 自定义的WebViewClient
     */
    protected BaseWebActivity<P>.BaseBridgeWebViewClient getBaseBridgeWebViewClient() {
        // Captures the current webView, so it must run after generateWebView; initWebView calls it
        // only once webView is non-null.
        return new BaseBridgeWebViewClient(webView);
    }

    /**
     * 初始化WebView
     */
    protected void initWebView() {
        // The early return also keeps registerHandler from using a null webView.
        if (webView == null) {
            return;
        }
        initWebSettings();
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        webView.setWebChromeClient(getBaseWebChromeClient());
        webView.setWebViewClient(getBaseBridgeWebViewClient());

        // Fills the process-wide WebJSConfig singleton with a fixed first value, the app version
        // name, the tracker session and device ids, and the stored user id; the last screen to run
        // initWebView sets these values.
        WebJSConfig.getInstance().init("140", PackageUtils.getAppVersionName(this),
                ZMTrackerConfig.getInstance().trackSessionId(), UserInfoDaoHelper.getUserId(), ZMTrackerConfig.getInstance().trackDeviceId());

        // Registered last, after the bridge client is installed on the view.
        registerHandler();
    }

    protected void registerHandler() {
        // Page messages sent under the name jsToNativeAction go to handleJsToNativeAction with a
        // CallBackFunction for the reply; onDestroy unregisters the same name.
        webView.registerHandler("jsToNativeAction", (data, function) -> handleJsToNativeAction(data, function));
        // Page-to-native calls for sharing, title, the shareable flag and toasts; title and toast
        // ignore null or empty strings.
        webView.setJsNativeInfoInterface(new JsNativeInfoInterface() {
            @Override
            public void sharePage(String schemeUrl) {
                BaseWebActivity.this.sharePage(schemeUrl);
            }

            @Override
            public void setPageTitle(final String title) {
                if (!TextUtils.isEmpty(title)) {
                    BaseWebActivity.this.onWebReceivedTitle(webView, title);
                }
            }

            @Override
            public void pageShareable(boolean isShareable) {
                BaseWebActivity.this.pageShareable(isShareable);
            }

            @Override
            public void showToast(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showLongToast(msg);
                }
            }
        });
    }

    /**
     * The default ignores the message and never calls function, so a page waiting for a reply gets
     * none unless a subclass answers it.
     */
    protected void handleJsToNativeAction(String data, CallBackFunction function) {

    }

    protected void sharePage(String schemeUrl) {

    }

    protected void pageShareable(boolean isShareable) {

    }

    /**
     * 初始化webView的默认配置
     */
    protected void initWebSettings() {
        // Sets a wide viewport with overview mode, zoom, UTF-8 default encoding, multiple windows,
        // JavaScript, DOM storage and a single-column layout; subclasses can override this method
        // to change them.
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
        // Applied only when SDK_INT is above LOLLIPOP, using the platform WebSettings constant for
        // compatibility mode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * A non-static inner class, so its callbacks reach this activity's hooks and selectPicture.
     */
    public class BaseWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            onWebProgressChanged(view, newProgress);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            // Single-file path: only the Uri callback is stored, and the array callback is cleared
            // to null.
            selectPicture(valueCallback, null);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the web view that this activity will answer filePathCallback,
            // which selectPicture or onActivityResult does with a result or null.
            selectPicture(null, filePathCallback);
            return true;
        }

        /**
         * View被绘制的HTML页面的网页标题回调,可用于设置Activity的标题
         */
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            // Unlike the bridge's setPageTitle, this passes the title on even when it is empty.
            onWebReceivedTitle(webView, s);
        }
    }

    /**
     * Page and error events reach this activity's hooks only after BridgeWebViewClient has handled
     * them.
     */
    public class BaseBridgeWebViewClient extends BridgeWebViewClient {
        public BaseBridgeWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        /**
         * Passes a FinishedCallBack through to BridgeWebViewClient; getBaseBridgeWebViewClient
         * uses the other constructor, so this one is for subclasses.
         */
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

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // A null URL skips the prefix check and goes straight to the bridge client.
            if (url != null) {
                if (handleSchemaUrl(url)) {
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        private boolean handleSchemaUrl(String url) {
            // A URL with either of these two prefixes is handed to the system as an ACTION_VIEW
            // intent; true is returned even when startActivity throws, for example when no app can
            // open it, so the web view never loads it itself.
            if (url.startsWith("alipays:") || url.startsWith("weixin://wap/pay?")) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.startsWith("cyvozo")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Converts the request URL to a string so both overloads share handleSchemaUrl.
            if (request != null && request.getUrl() != null) {
                if (handleSchemaUrl(request.getUrl().toString())) {
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * 选择图片或者拍摄照片
     */
    protected void selectPicture(ValueCallback<Uri> valueCallback, ValueCallback<Uri[]> filePathCallback) {
        // From the chrome client exactly one of the two callbacks is non-null; both are stored so
        // the answer goes to whichever one the page opened.
        uploadMessage = valueCallback;
        uploadMessageAboveL = filePathCallback;

        String permissions[] = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        // On grant the album picker starts and its result comes back through onActivityResult.
        requestRunPermisssion(permissions, new BaseAppCompatActivity.PermissionListener() {
            @Override
            public void onGranted() {
                MatisseUtils.pickPhotoFromAlbum(BaseWebActivity.this);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                // On denial each pending callback receives null and is cleared, so the page can
                // open the chooser again.
                ToastUtil.showShortToast("\u6743\u9650\u6ca1\u6709\u6253\u5f00\uff0c\u6b64\u529f\u80fd\u6682\u65f6\u6ca1\u6709\u529e\u6cd5\u4f7f\u7528");
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 255 is passed to MatisseUtils; other results are left to super.
        if (requestCode == 255) {
            MatisseUtils.pickPhotoResultHandle(requestCode, resultCode, intent, (Uri singleUri, String path, List<Uri> uris, List<String> paths) -> {
                // The array callback takes priority: a non-null uris list is converted to an
                // array, two picks giving a two-element array, and otherwise null is sent.
                if (uploadMessageAboveL != null) {
                    if (uris != null) {
                        uploadMessageAboveL.onReceiveValue(uris.toArray(new Uri[0]));
                    } else {
                        uploadMessageAboveL.onReceiveValue(null);
                    }
                    uploadMessageAboveL = null;
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(singleUri);
                    uploadMessage = null;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the bridge handler and destroys the view before super.onDestroy, then nulls
        // the field so later calls see no web view.
        if (webView != null) {
            webView.unregisterHandler("jsToNativeAction");
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
