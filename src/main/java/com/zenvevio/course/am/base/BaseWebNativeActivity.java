/*
 * Hosts a WorkWebView page and bridges it to native code. On create it finds or builds the
 * WebView, applies settings, and installs chrome and page clients whose callbacks forward to
 * overridable hook methods. It also registers the JS-to-native handler and a
 * JsNativeInfoInterface. File chooser requests from the page pass a permission check and open an
 * album picker; the pending upload callbacks held in two fields are completed in onActivityResult
 * or on denial. URLs with certain app schemes are handed to the system instead of loading in the
 * page, and the WebView is torn down in onDestroy.
 */
package com.zenvevio.course.am.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.cyvozo.lib.basic.basecomponents.BaseAppCompatActivity;
import com.cyvozo.lib.basic.utils.MatisseUtils;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.lib.zml.CallBackFunction;
import com.zenvevio.lib.zml.WorkWebView;
import com.zenvevio.lib.zml.WorkWebViewClient;
import com.zenvevio.lib.zml.js.WebJSConfig;
import com.zenvevio.lib.zml.listener.JsNativeInfoInterface;

import java.util.List;

public abstract class BaseWebNativeActivity<P extends BasePresenter> extends BaseMvpActivity<P> {


    /**
     * 进度条样式
     */
    protected ProgressBar baseProgressBar;


    protected WorkWebView webView;
    /**
     * Pending page upload callbacks: the single-Uri form here, the array form below. Each is
     * completed once and then set to null, so a later result cannot reach a request that is
     * already finished.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Loaded once in onCreate after the WebView setup and not refreshed anywhere in this class.
     */
    protected UserInfoBean userInfoBean;

    /**
     * 页面进度变更
     */
    public void onWebProgressChanged(WebView view, int newProgress) {
        // Progress 42 shows the bar at 42, while 100 hides it, so the bar disappears on completion
        // even before onPageFinished runs.
        if (baseProgressBar != null) {
            baseProgressBar.setProgress(newProgress);
            baseProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 页面URL开始
     */
    protected void onWebViewPageStarted(WebView view, String url, Bitmap favicon) {
        if (baseProgressBar != null) {
            baseProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 页面URL结束
     */
    protected void onWebViewPageFinished(WebView view, String url) {
        if (baseProgressBar != null) {
            baseProgressBar.setVisibility(View.GONE);
        }
    }


    /**
     * 进度条初始化
     */
    protected void initProgressBar() {
        baseProgressBar = findViewById(R.id.base_progressbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass returning false from initWebViewOnCreate leaves webView null here;
        // initWebView and onDestroy both return or skip early when it is null.
        if (initWebViewOnCreate()) {
            generateWebView();
            initWebView();
        }
        initProgressBar();
        userInfoBean = UserInfoDaoHelper.get();
    }


    /**
     * webview 生成
     */
    protected void generateWebView() {
        webView = findViewById(R.id.webView);
        // A layout without an R.id.webView view gets a new full-size WorkWebView, which is only
        // created and sized here and not added to any parent.
        if (webView == null) {
            webView = new WorkWebView(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Factory hook: subclasses override this and getBaseBridgeWebViewClient to supply extended
     * clients, and initWebView installs whatever they return.
     */
    protected BaseWebChromeClient getBaseWebChromeClient() {
        return new BaseWebChromeClient();
    }

    /**
     * 此处为webViewClient
     */
    protected BaseWebViewClient getBaseBridgeWebViewClient() {
        return new BaseWebViewClient();
    }


    /**
     * Inner and non-static, so its callbacks can call the activity's hook methods.
     */
    public class BaseWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            onWebProgressChanged(view, newProgress);
        }


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView the app owns the chooser. The callback is stored by
            // selectPicture and completed later, either in onActivityResult or on permission
            // denial.
            selectPicture(null, filePathCallback);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            onWebReceivedTitle(view, title);

        }
    }

    /**
     * Forwards page lifecycle and error callbacks to the activity's hooks after the
     * WorkWebViewClient behaviour has run.
     */
    public class BaseWebViewClient extends WorkWebViewClient {
        protected BaseWebViewClient() {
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
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            onWebViewPageStarted(view, url, favicon);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            onWebViewPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // String overload, used on older platforms; both overloads share handleSchemaUrl, so a
            // matched URL never loads in the page.
            if (null != url) {
                if (handleSchemaUrl(url)) {
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The API check guards WebResourceRequest.getUrl, which exists only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && null != request && request.getUrl() != null) {
                if (handleSchemaUrl(request.getUrl().toString())) {
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        private boolean handleSchemaUrl(String url) {
            // 如果是调用alipay url-scheme调用支付宝 //如果是微信url-scheme调用微信
            if (url.startsWith("alipays:") || url.startsWith("weixin://wap/pay?")) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                }
                return true;
            }
            if (url.startsWith("cyvozo")) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                }
                return true;
            }
            return false;
        }
    }

    /**
     * @param view 当前webview
     */
    protected void onWebReceivedTitle(WebView view, String title) {

    }

    /**
     * 当前webview 接收error
     */
    protected void onWebReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }


    /**
     * 当前webview 接收 sslError
     */
    protected void onWebReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

    }

    /**
     * webView配置，子类可根据自己的需要重写
     */
    protected void initWebView() {
        if (webView == null) {
            return;
        }
        initWebSettings();
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(getBaseWebChromeClient());
        webView.setWebViewClient(getBaseBridgeWebViewClient());

        // Shares the app version name, tracker session id, tracker device id and stored user id
        // with the JS layer before the bridge handlers are registered.
        WebJSConfig.getInstance().init("140",
                PackageUtils.getAppVersionName(this),
                ZMTrackerConfig.getInstance().trackSessionId(),
                UserInfoDaoHelper.getUserId(),
                ZMTrackerConfig.getInstance().trackDeviceId());
        registerHandler();
    }

    protected void registerHandler() {
        // The handler name must match the one unregistered in onDestroy.
        webView.registerHandler("jsToNativeAction", (data, function) -> {
            handleJsToNativeAction(data, function);
        });
        webView.setJsNativeInfoInterface(new JsNativeInfoInterface() {
            @Override
            public void sharePage(String shareJson) {
                BaseWebNativeActivity.this.sharePage(shareJson);
            }

            @Override
            public void setPageTitle(String title) {
                // Empty titles are dropped; non-empty ones reach the same hook as the WebView's
                // own title callback.
                if (!TextUtils.isEmpty(title)) {
                    onWebReceivedTitle(webView, title);
                }
            }

            @Override
            public void pageShareable(boolean shareable) {
                BaseWebNativeActivity.this.pageShareable(shareable);
            }

            @Override
            public void showToast(String content) {
                if (!TextUtils.isEmpty(content)) {
                    ToastUtil.showLongToast(content);
                }
            }
        });
    }

    protected void pageShareable(boolean shareable) {

    }

    protected void sharePage(String shareJson) {
    }


    /**
     * 处理h5端js发过来的acion信息
     */
    protected void handleJsToNativeAction(String data, CallBackFunction function) {

    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    protected void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setSavePassword(false);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.supportMultipleWindows();
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true);
        // The check is strictly greater than LOLLIPOP, so on API 21 itself the default
        // mixed-content mode is kept.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }


    protected void selectPicture(ValueCallback<Uri> uploadFile, ValueCallback<Uri[]> filePathCallback) {
        // Coming from the chrome client, uploadFile is null, so only the array callback is stored.
        uploadMessage = uploadFile;
        uploadMessageAboveL = filePathCallback;
        // All three permissions must be granted; on denial a toast is shown and the stored
        // callbacks receive null.
        requestRunPermisssion(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new BaseAppCompatActivity.PermissionListener() {
            @Override
            public void onGranted() {
                // The picker's result comes back through onActivityResult.
                MatisseUtils.pickPhotoFromAlbum(BaseWebNativeActivity.this);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                ToastUtil.showShortToast("权限没有打开，此功能暂时没有办法使用");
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 相册选图返回
            case 255:
                // The array callback takes precedence. With two picked images it receives a
                // two-element Uri array, and a null selection sends it null. Only when the array
                // callback is absent does the single-Uri callback receive filppath.
                MatisseUtils.pickPhotoResultHandle(requestCode, resultCode, data, (filppath, mSelectedPath, mSelected, configBean) -> {
                    if (uploadMessageAboveL != null) {
                        if (mSelected != null) {
                            uploadMessageAboveL.onReceiveValue(mSelected.toArray(new Uri[0]));
                        } else {
                            uploadMessageAboveL.onReceiveValue(null);
                        }
                        uploadMessageAboveL = null;
                    } else {
                        if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(filppath);
                            uploadMessage = null;
                        }
                    }
                });
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before super.onDestroy. Setting webView to null makes any second pass skip
        // this block.
        if (webView != null) {
            webView.unregisterHandler("jsToNativeAction");
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    protected boolean initWebViewOnCreate() {
        return true;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        // Clearing the menu removes every item from the action mode, for example during text
        // selection, so the page shows no actions there.
        if (mode != null && mode.getMenu()!=null) {
            mode.getMenu().clear();
        }
        super.onActionModeStarted(mode);
    }

    @Override
    protected P createPresenter() {
        // Returns no presenter; subclasses that need one override this.
        return null;
    }
}
