/*
 * Hosts a web page in a bridge WebView and links it to native features. The launching intent
 * supplies the URL, the title and optional share data. initParams appends auth and device query
 * parameters and builds a header map, and onCreate then loads the page with those headers.
 * Messages from the page arrive in handleJsToNativeAction, which dispatches on an action name to
 * share flows, login, finishing, a draggable camera preview overlay or a mini-program jump. It
 * keeps the latest bridge callback, which later carries share results and user info back to the
 * page. A nested chrome client swaps in fullscreen video, toggling window flags and orientation.
 */
package com.zenvevio.course.am.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.message.PushAgent;
import com.cyvozo.lib.basic.utils.GsonUtil;
import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.utils.Utils;
import com.cyvozo.lib.basic.widgets.customview.DraggerLayout;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.InteractionBean;
import com.zenvevio.course.am.base.BaseWebActivity;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.dialog.InputUrlDialogFragment;
import com.zenvevio.course.am.homepage.WXMiniProgramUtils;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.share.SharePublicClassDialog;
import com.zenvevio.course.am.share.bean.ShareBean;
import com.zenvevio.course.am.share.listener.ShareListener;
import com.zenvevio.course.am.share.model.ShareModelImpl;
import com.zenvevio.course.am.widget.CameraSurfaceCallback;
import com.zenvevio.lib.base.rxpermission.RxPermissions;
import com.zenvevio.lib.share.ShareManager;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the loading layout's reload listener, so retry on the error view reloads the entry
 * URL with the current headers.
 */
public class ActivePerformWebActivity extends BaseWebActivity implements LoadingLayout.onReloadListener {

    public static final String WEB_URL = "web_url";
    public static final String WEB_TITLE = "web_title";
    public static final String WEB_SHARE = "web_share";
    public static final String WEB_HAS_TITLE = "web_has_title";

    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    @BindView(R.id.webViewContent)
    FrameLayout webViewContent;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;

    /**
     * Headers sent with every load from this activity. They are built once in initParams and
     * updated with the current token by handleLogin, so later reloads and manual loads carry the
     * logged-in token.
     */
    private Map<String, String> headerMap;
    /**
     * Entry URL after query parameters are appended. It is also the reference host for
     * isSameHostAsEntryPage and the target of onReload.
     */
    private String urlStr;
    private String titleStr;
    private ShareBean mShareBean;
    /**
     * Camera preview state. These three fields are null when no preview is shown, set together by
     * showPreview and cleared together by closePreview. A non-null draggerLayout also makes it see
     * touches before the rest of the window.
     */
    CameraSurfaceCallback cameraSurfaceCallback;
    DraggerLayout draggerLayout;
    SurfaceView surfaceView;
    /**
     * Orientation that the preview box is sized for: portrait gives a 75x100 dp box and landscape
     * gives 100x75 dp.
     */
    boolean isPortrait = true;
    /**
     * One-shot flag set before a reload or a manual URL load. The next history update clears the
     * back stack and resets the flag, so back does not return to the blank error page or the
     * previous URL.
     */
    private boolean needClearHistory;
    private boolean hasTitle;
    /**
     * Callback from the most recent bridge message. Each new message replaces it, so share results
     * and login data always answer whichever message came last.
     */
    private CallBackFunction callBackFunction;
    private SharePublicClassDialog sharePublicClassDialog;
    /**
     * Reports each share outcome to the page through shareCallback: success sends 1, while cancel
     * and error send 0.
     */
    private ShareListener shareListener = new ShareListener() {
        @Override
        public void shareSuccess(String platform) {
            shareCallback(true);
        }

        @Override
        public void shareCancel(String platform) {
            shareCallback(false);
        }

        @Override
        public void shareError(String platform, Throwable throwable) {
            shareCallback(false);
        }

        // Shows a not-installed toast only for the four listed platform keys. Other keys do
        // nothing, and no share result is sent to the page in either case.
        @Override
        public void unInstall(String platform) {
            switch (platform) {
                case "WEIXIN":
                case "WEIXIN_CIRCLE":
                    ToastUtil.showShortToast("您暂时没有安装微信,请安装后重试");
                    break;
                case "SINA":
                    ToastUtil.showShortToast("您暂时没有安装新浪微博,请安装后重试");
                    break;
                case "QQ":
                    ToastUtil.showShortToast("您暂时没有安装QQ,请安装后重试");
                    break;
            }
        }
    };


    @Override
    protected int getLayoutResId() {

        return R.layout.activity_active_perform;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The loading layout starts in the success state so the web content is visible. initParams
        // must run before loadUrl because it builds urlStr and headerMap.
        super.onCreate(savedInstanceState);

        loadLayout.setLoadingConfig(new LoadingConfig.Builder().builder());
        loadLayout.setOnReloadListener(this);
        loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);

        initParams();


        webView.loadUrl(urlStr, headerMap);
    }

    private void initParams() {
        Intent intent = getIntent();
        mShareBean = intent.getParcelableExtra(WEB_SHARE);
        if (mShareBean != null) {
            ivShare.setVisibility(View.VISIBLE);
        } else {
            ivShare.setVisibility(View.GONE);
        }


        urlStr = intent.getStringExtra(WEB_URL);
        // A null or empty URL extra is left unchanged and passed to loadUrl as it is.
        if (!StringUtils.isEmpty(urlStr)) {
            // A URL already containing userToken gets the session id appended directly with no
            // separator, and none of the other parameters below are added to it.
            if (urlStr.contains("userToken")) {
                urlStr += UserInfoDaoHelper.getSessionId();
            } else {
                StringBuilder builder = new StringBuilder(urlStr);
                builder.append(urlStr.contains("?") ? "&" : "?")
                        .append("token=").append(UserInfoDaoHelper.getAccessToken())
                        .append("&platform=").append(AppConstants.PLATFORM)
                        .append("&client=").append("xs1v1app")
                        .append("&channelProgram=").append(PackageUtils.getAppMetaData(Utils.getContext(), "UMENG_CHANNEL"))
                        .append("&deviceId=").append(PushAgent.getInstance(this).getRegistrationId());
                urlStr = builder.toString();
            }
        }


        headerMap = new HashMap<>();
        // Token headers are sent only when a stored user exists; the other headers are always
        // sent. Each value goes under both a prefixed and an unprefixed name.
        if (UserInfoDaoHelper.get() != null) {
            headerMap.put("activity_accesstoken", UserInfoDaoHelper.getAccessToken());
            headerMap.put("accesstoken", UserInfoDaoHelper.getAccessToken());
        }
        headerMap.put("activity_iscanshare", "1");
        headerMap.put("iscanshare", "1");

        headerMap.put("activity_version", PackageUtils.getAppVersionName(this));
        headerMap.put("version", PackageUtils.getAppVersionName(this));

        headerMap.put("activity_bu", "1");
        headerMap.put("bu", "1");

        headerMap.put("apploginenabled", "1");


        // The title bar defaults to shown, and the enter methods never set this extra. When the
        // title extra is empty, onWebReceivedTitle fills the toolbar from the page.
        hasTitle = intent.getBooleanExtra(WEB_HAS_TITLE, true);
        if (hasTitle) {
            titleStr = intent.getStringExtra(WEB_TITLE);
            toolbar.setVisibility(View.VISIBLE);
            initToolbarBack(toolbar, titleStr);
        } else {
            toolbar.setVisibility(View.GONE);
        }
        tvUrl.setVisibility(View.GONE);

    }

    @Override
    protected void initWebView() {
        super.initWebView();
        // A transparent background lets the container show through. webViewContent later also
        // receives fullscreen video views and the camera overlay on top of the WebView.
        webView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
        webViewContent.addView(webView);
    }

    @Override
    protected BaseBridgeWebViewClient getBaseBridgeWebViewClient() {
        return new BaseBridgeWebViewClient(webView) {
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // Returns early once the activity is destroyed, so no views are touched after
                // teardown.
                if (isDestroyed()) {
                    return;
                }
                // Loading a blank page replaces the browser's error content, and the loading
                // layout shows its own error view. The reload that follows sets needClearHistory,
                // so the blank entry does not stay in history.
                webView.loadUrl("about:blank");
                if (loadLayout != null) {
                    loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
                }
                if (NetworkUtils.isWifiProxy(ActivePerformWebActivity.this)) {
                    ToastUtil.showShortToast("您好像设置了代理。请关闭后重试");
                }
            }

            @Override
            public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
                super.doUpdateVisitedHistory(webView, s, b);
                // History is cleared in this callback, after the new page has been recorded, which
                // leaves that page as the only entry. Clearing it earlier would keep the page that
                // was just left.
                if (needClearHistory) {
                    needClearHistory = false;
                    ActivePerformWebActivity.this.webView.clearHistory();
                }
            }
        };
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected BaseWebChromeClient getBaseWebChromeClient() {
        VideoWebChromeClient videoWebChromeClient = new VideoWebChromeClient(webViewContent, webView) {
            @Override
            public Bitmap getDefaultVideoPoster() {
                // Uses the base poster when one exists. Otherwise it decodes a bundled banner
                // image, and if decoding throws it falls back to the base result, which is null on
                // that path.
                Bitmap bitmap = super.getDefaultVideoPoster();
                if (bitmap == null) {
                    try {
                        return BitmapFactory.decodeResource(ActivePerformWebActivity.this.getResources(),
                                R.mipmap.home_img_loading_banner_default);
                    } catch (Exception e) {
                        return super.getDefaultVideoPoster();
                    }
                }

                return bitmap;
            }
        };
        // Entering fullscreen sets the fullscreen and keep-screen-on flags and forces sensor
        // landscape. Leaving clears both flags, locks portrait and also closes any camera preview.
        videoWebChromeClient.setOnToggledFullscreen(fullscreen -> {
                    if (fullscreen) {
                        WindowManager.LayoutParams attrs = getWindow().getAttributes();
                        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        getWindow().setAttributes(attrs);
                        if (Build.VERSION.SDK_INT >= 14) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                        }
                    } else {
                        WindowManager.LayoutParams attrs = getWindow().getAttributes();
                        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        getWindow().setAttributes(attrs);
                        if (Build.VERSION.SDK_INT >= 14) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        }
                        closePreview();
                    }
                }
        );


        return videoWebChromeClient;
    }

    @Override
    protected void onWebReceivedTitle(WebView view, String title) {
        // The page title fills the toolbar only when the toolbar is shown and the intent gave no
        // title. An empty page title is ignored.
        if (hasTitle && StringUtils.isEmpty(titleStr) && !StringUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }
    }


    @Override
    protected void handleJsToNativeAction(String data, CallBackFunction function) {
        super.handleJsToNativeAction(data, function);
        // The callback is stored before parsing, so even a message that is ignored or fails to
        // parse replaces the previous callback.
        callBackFunction = function;

        try {
            JSONObject json = new JSONObject(data);
            // The action name comes from action, or from type when action is empty; for example,
            // {"type":"goBack"} finishes the activity. Unknown actions are ignored, and malformed
            // JSON, including an unparsable data string, is only logged.
            String action = json.optString("action");
            if (StringUtils.isEmpty(action)) {
                action = json.optString("type");
            }
            if (StringUtils.isEmpty(action)) {
                return;
            }
            ShareBean bean;
            switch (action) {
                case "toShare":
                    // data may be a JSON string or a nested object, because optString turns an
                    // object into its text, which is then parsed again. Missing keys become empty
                    // strings in the ShareBean.
                    String share = json.optString("data");
                    JSONObject shareJson = new JSONObject(share);
                    String shareTitle = shareJson.optString("title");
                    String shareContent = shareJson.optString("content");
                    String shareUrl = shareJson.optString("url");
                    String shareImageUrl = shareJson.optString("image");
                    bean = new ShareBean();
                    bean.setTitle(shareTitle);
                    bean.setContent(shareContent);
                    bean.setUrl(shareUrl);
                    bean.setImageUrl(shareImageUrl);


                    handleShare(bean, shareListener);
                    break;
                // Shares straight to the named platform without showing the dialog; the result
                // still goes through shareListener.
                case "toDefineShare":
                    String platShareData = json.optString("data");
                    JSONObject platShareDataJson = new JSONObject(platShareData);

                    String platform = platShareDataJson.optString("platform");

                    String platTitle = platShareDataJson.optString("title");
                    String platContent = platShareDataJson.optString("content");
                    String platShareUrl = platShareDataJson.optString("url");
                    String platShareImageUrl = platShareDataJson.optString("image");
                    bean = new ShareBean();
                    bean.setTitle(platTitle);
                    bean.setContent(platContent);
                    bean.setUrl(platShareUrl);
                    bean.setImageUrl(platShareImageUrl);
                    handleShare(platform, bean);
                    break;
                // Image-only share: only the platform and image keys are read.
                case "toDefineShareImage":
                    String platShareImageData = json.optString("data");
                    JSONObject shareImageJson = new JSONObject(platShareImageData);
                    String sharePlatForm = shareImageJson.optString("platform");
                    String sharedImageUrl = shareImageJson.optString("image");

                    bean = new ShareBean();
                    bean.setImageUrl(sharedImageUrl);
                    handleSharePic(sharePlatForm, bean);
                    break;
                case "toLogin":
                    handleLogin();
                    break;
                case "goBack":
                    finish();
                    break;
                case "cameraClose":
                    closePreview();
                    break;
                case "cameraShow":
                    showPreviewCheckPermission();
                    break;
                case "wakeUpOnlyWeiXin":
                    WXMiniProgramUtils.jumpToWx(this);
                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showPreviewCheckPermission() {
        // Below API 23, permissions are granted at install, so the preview opens directly. On
        // newer versions a granted camera permission opens it. Otherwise, if app ops reports
        // camera as MODE_IGNORED, nothing happens and no request is made; if not, the permission
        // is requested and the preview opens only when it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(this);
            boolean granted = rxPermissions.isGranted(Manifest.permission.CAMERA);
            if (granted) {
                showPreview();
            } else {
                AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsManager.checkOp(AppOpsManager.OPSTR_CAMERA, android.os.Process.myUid(), getPackageName())
                        == AppOpsManager.MODE_IGNORED) {
                    return;
                } else {
                    rxPermissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                        if (aBoolean) {
                            showPreview();
                        }
                    });
                }

            }
        } else {
            showPreview();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While a preview exists, the drag layout sees every touch first and consumes it by
        // returning true. This keeps drags of the preview from reaching the WebView.
        if (draggerLayout != null && draggerLayout.dispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the camera preview orientation and then resizes the preview box for the new
        // orientation on every configuration change.
        if (cameraSurfaceCallback != null) {
            cameraSurfaceCallback.updatePreviewOrientation();
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            updateSurfaceViewLayout(true);
        } else {
            updateSurfaceViewLayout(false);
        }
    }

    /**
     * Stores the orientation even when no preview exists, so a later showPreview sizes its box to
     * match.
     */
    private void updateSurfaceViewLayout(boolean isPortrait) {
        this.isPortrait = isPortrait;
        if (surfaceView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            setLayoutAccordOrientation(layoutParams);
            surfaceView.requestLayout();
            surfaceView.invalidate();
        }
    }

    /**
     * Null params are ignored. Width and height swap with orientation: 75x100 dp in portrait and
     * 100x75 dp in landscape.
     */
    private void setLayoutAccordOrientation(FrameLayout.LayoutParams layoutParams) {
        if (layoutParams == null) {
            return;
        }
        if (isPortrait) {
            layoutParams.width = ScreenUtils.dp2px(75);
            layoutParams.height = ScreenUtils.dp2px(100);
        } else {
            layoutParams.width = ScreenUtils.dp2px(100);
            layoutParams.height = ScreenUtils.dp2px(75);
        }

    }

    private void showPreview() {
        // Returns when a preview already exists, so repeated cameraShow messages add only one
        // overlay.
        if (draggerLayout != null && surfaceView != null) {
            return;
        }
        draggerLayout = new DraggerLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        draggerLayout.setLayoutParams(params);

        surfaceView = new SurfaceView(this);
        surfaceView.setId(R.id.drag_view);
        // The size starts at 0x0 and is replaced with the orientation-dependent size. The box is
        // anchored bottom-right with 50 dp margins.
        FrameLayout.LayoutParams previewParam = new FrameLayout.LayoutParams(0, 0);
        setLayoutAccordOrientation(previewParam);
        previewParam.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        previewParam.bottomMargin = ScreenUtils.dp2px(50);
        previewParam.rightMargin = ScreenUtils.dp2px(50);
        surfaceView.setLayoutParams(previewParam);
        SurfaceHolder holder = surfaceView.getHolder();
        if (holder != null) {
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // The camera callback is attached before the view is added to the layout, so it
            // receives the surface creation events.
            cameraSurfaceCallback = new CameraSurfaceCallback(this);
            holder.addCallback(cameraSurfaceCallback);
        }
        // Placing the surface on top keeps the camera preview above the WebView and any fullscreen
        // video in the same container.
        surfaceView.setZOrderOnTop(true);

        draggerLayout.addView(surfaceView);
        draggerLayout.setDragView(surfaceView);
        draggerLayout.bringToFront();
        webViewContent.addView(draggerLayout);
    }

    private void closePreview() {
        if (draggerLayout != null) {
            // Removal is posted to the drag layout's queue and the fields are cleared inside the
            // posted task. Until that task runs, showPreview still sees a preview and returns
            // early.
            draggerLayout.post(() -> {
                if (surfaceView != null) {
                    draggerLayout.removeView(surfaceView);
                    surfaceView = null;
                    cameraSurfaceCallback = null;
                }
                if (webViewContent != null) {
                    webViewContent.removeView(draggerLayout);
                }
                draggerLayout = null;
            });
        }
    }

    private void handleLogin() {
        // With a stored user, this puts the current token into the headers for later loads and
        // clears the password and id on the record. It then sends the record as JSON to the last
        // bridge callback, but only when the shown page's host matches the entry URL's host.
        // Without a user it starts login through LoginActivity.loginResult.
        UserInfoBean userinfo = UserInfoDaoHelper.get();
        if (userinfo != null) {
            headerMap.put("activity_accesstoken", userinfo.getAccessToken());
            headerMap.put("accesstoken", userinfo.getAccessToken());
            userinfo.setPassword(null);
            userinfo.setId(null);
            String userinfoStr = GsonUtil.beanToString(userinfo);

            if (callBackFunction != null && isSameHostAsEntryPage()) {
                callBackFunction.onCallBack(userinfoStr);
            }
        } else {
            LoginActivity.loginResult(this);
        }
    }

    private boolean isSameHostAsEntryPage() {
        // Hosts are compared case-insensitively, so entry host a.b and current host A.B match. An
        // empty current or entry URL, or an entry URL with no host, gives false.
        String current = webView != null ? webView.getUrl() : null;
        if (StringUtils.isEmpty(current) || StringUtils.isEmpty(urlStr)) {
            return false;
        }
        String host = Uri.parse(urlStr).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(current).getHost());
    }

    private void handleShare(ShareBean bean, ShareListener shareListener) {
        // The dialog is created once and reused; each call replaces its share data and listener.
        // It is shown only when it is not already showing.
        if (sharePublicClassDialog == null) {
            sharePublicClassDialog = new SharePublicClassDialog();
            sharePublicClassDialog.setShareContext(this);
        }
        sharePublicClassDialog.setShareBean(bean);
        sharePublicClassDialog.setShareListener(shareListener);


        // Shares started from the toolbar button pass a null listener, so they send no shareResult
        // to the page.
        if (!sharePublicClassDialog.isShowing()) {
            sharePublicClassDialog.show(getSupportFragmentManager(), "SharePublicClassDialog");
        }
    }

    private void handleShare(String platform, ShareBean bean) {
        // Each direct share builds a new ShareModelImpl bound to this activity, reporting through
        // the shared shareListener.
        new ShareModelImpl(this).share(platform, bean, shareListener);
    }

    private void handleSharePic(String platform, ShareBean bean) {
        new ShareModelImpl(this).shareImage(platform, bean.getImageUrl(), shareListener);
    }


    private void shareCallback(boolean b) {
        if (callBackFunction != null) {
            // Sends {"shareResult":1} on success and {"shareResult":0} otherwise, but only when a
            // bridge message has supplied a callback.
            String code = "{\"shareResult\":" + (b ? 1 : 0) + "}";
            callBackFunction.onCallBack(code);
        }
    }


    @Override
    public void onReload() {
        // Retry from the error view marks history for clearing and shows the content again. It
        // then reloads the entry URL with the current headers, which include any token set by
        // handleLogin.
        needClearHistory = true;
        loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);

        webView.loadUrl(urlStr, headerMap);
    }


    @OnClick({R.id.tv_url, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_url:
                InputUrlDialogFragment fragment = new InputUrlDialogFragment();
                // A URL typed in the dialog is loaded with the current headers, saved in
                // preferences under input_pre_url and made the only history entry.
                fragment.setInputListener(url -> {
                    needClearHistory = true;
                    webView.loadUrl(url, headerMap);
                    PreferencesUtils.putString("input_pre_url", url);
                });
                fragment.show(getSupportFragmentManager(), "inputUrl");
                break;
            case R.id.iv_share:
                handleShare(mShareBean, null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to ShareManager first. Only request code 104 with RESULT_OK then
        // sends user info to the page and posts a refresh message.
        ShareManager.onActivityResult(this, requestCode, resultCode, data);
        if (requestCode == 104 && resultCode == RESULT_OK) {
            handleLogin();
            notifyH5RefreshAfterLogin();
        }
    }

    private void notifyH5RefreshAfterLogin() {
        // Sends an InteractionBean of type refreshAfterLogin with the current token to the page's
        // appToH5Action handler, with no response callback. Nothing is sent when no user is
        // stored.
        UserInfoBean bean = UserInfoDaoHelper.get();
        if (bean != null) {
            InteractionBean interactionBean = new InteractionBean();
            interactionBean.setType("refreshAfterLogin");
            interactionBean.setToken(bean.getAccessToken());
            if (webView != null) {
                webView.callHandler("appToH5Action", new Gson().toJson(interactionBean), null);
            }
        }
    }

    @Override
    protected boolean oneselfDeal() {
        // Returns true after stepping back in web history when possible; otherwise it defers to
        // the base behavior.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.oneselfDeal();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back key press closes the camera preview before normal dispatch. The same press still
        // reaches onKeyDown and may also navigate back in web history.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                closePreview();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates web history first and leaves the activity only when there is no earlier
        // page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Detaches the WebView from its container, releases ShareManager state for this activity
        // and schedules preview removal, all before the base teardown runs.
        if (webView != null && webViewContent != null) {
            webViewContent.removeView(webView);
        }
        ShareManager.reless(this);
        closePreview();
        super.onDestroy();
    }

    /**
     * Launches without share data, so the share button is hidden; the title bar is shown because
     * WEB_HAS_TITLE defaults to true.
     */
    public static void enter(Context context, String url, String title) {
        Intent intent = new Intent(context, ActivePerformWebActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * Launches with share data, which makes the share button visible and is what that button
     * shares through the dialog.
     */
    public static void enter(Context context, String url, String title, ShareBean shareBean) {
        Intent intent = new Intent(context, ActivePerformWebActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_TITLE, title);
        intent.putExtra(WEB_SHARE, shareBean);
        context.startActivity(intent);
    }

    /**
     * Shows page video fullscreen by adding the custom view over webViewContent and hiding the
     * WebView. Each change is reported to the toggled-fullscreen callback.
     */
    protected class VideoWebChromeClient extends BaseWebChromeClient {

        private ViewGroup videoContainer = null;
        private boolean isVideoFullscreen = false;
        private IX5WebChromeClient.CustomViewCallback videoViewCallback = null;
        private View videoView = null;
        private ToggledFullscreenCallback toggledFullscreenCallback = null;
        private com.tencent.smtt.sdk.WebView webView = null;

        VideoWebChromeClient(ViewGroup webViewContent, com.tencent.smtt.sdk.WebView webView) {
            super();
            this.videoContainer = webViewContent;
            this.webView = webView;
        }


        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {

            // Only FrameLayout custom views with a container are handled. Others are ignored and
            // their callback is not stored, so a later hide does nothing.
            if (view instanceof FrameLayout) {
                if (videoContainer != null) {
                    this.videoView = view;
                    this.isVideoFullscreen = true;
                    this.videoViewCallback = callback;
                    // Add the video view to the container.
                    videoContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    // Hide the web view while the video is shown.
                    webView.setVisibility(View.INVISIBLE);

                    if (this.toggledFullscreenCallback != null) {
                        this.toggledFullscreenCallback.toggledFullscreen(true);
                    }
                }
            }
        }

        @Override
        public void onHideCustomView() {
            if (isVideoFullscreen) {
                if (webView != null && videoContainer != null) {
                    webView.setVisibility(View.VISIBLE);
                    videoContainer.removeView(videoView);
                }
                // onCustomViewHidden is called only when the callback's class has a canonical name
                // without .chromium. in it. Anonymous and local classes have no canonical name, so
                // they are skipped too.
                if (videoViewCallback != null && videoViewCallback.getClass().getCanonicalName() != null
                        && !videoViewCallback.getClass().getCanonicalName().contains(".chromium.")) {
                    videoViewCallback.onCustomViewHidden();
                }
                // State is reset after the view is removed, so a second hide does nothing.
                isVideoFullscreen = false;
                videoView = null;
                videoViewCallback = null;
                if (this.toggledFullscreenCallback != null) {
                    this.toggledFullscreenCallback.toggledFullscreen(false);
                }
            }

        }

        /**
         * 横竖屏切换回调
         */
        public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
            this.toggledFullscreenCallback = callback;
        }
    }

    /**
     * Receives true when fullscreen video starts and false when it ends.
     */
    interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);

    }
}
