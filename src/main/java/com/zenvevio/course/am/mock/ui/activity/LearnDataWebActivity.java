/*
 * Hosts a web page in a bridge-enabled WebView and answers the page's native requests: sharing,
 * login, closing, opening a mini program and showing a draggable camera preview. onCreate sets up
 * the loading layout. initParams then builds the entry URL with session query parameters and a
 * header map, and the WebView loads that URL with those headers. Reloads and typed URLs reuse the
 * same headers and set needClearHistory, so the next history update wipes earlier entries. Page
 * messages arrive in handleJsToNativeAction, which stores the bridge callback that later share and
 * login results are sent through. VideoWebChromeClient handles fullscreen video, and its toggle
 * callback switches window flags and orientation.
 */
package com.zenvevio.course.am.mock.ui.activity;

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
import android.os.Process;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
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
import com.zenvevio.course.am.base.BaseWebNativeActivity;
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
import com.zenvevio.lib.zml.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LearnDataWebActivity extends BaseWebNativeActivity implements LoadingLayout.onReloadListener {

    /**
     * Intent extra keys written by the enter helpers and read in initParams; WEB_HAS_TITLE is read
     * with a default of true, so callers that never set it get a toolbar.
     */
    public static final String WEB_URL = "web_url";
    public static final String WEB_TITLE = "web_title";
    public static final String WEB_SHARE = "web_share";
    public static final String WEB_HAS_TITLE = "web_has_title";

    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webViewContent)
    FrameLayout webViewContent;
    @BindView(R.id.loadLayout)
    LoadingLayout loadLayout;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_url)
    TextView tvUrl;

    /**
     * Decides whether the toolbar is shown; onWebReceivedTitle also checks it before replacing the
     * toolbar title.
     */
    private boolean hasTitle;
    /**
     * Set just before a reload or a typed-URL load and consumed once in doUpdateVisitedHistory, so
     * back navigation cannot return to pages from before that load.
     */
    private boolean needClearHistory;
    //请求头
    private Map<String, String> headerMap;
    private ShareBean mShareBean;
    /**
     * Holds the callback of the most recent page message of any action; share results and login
     * data go to it, so a newer message replaces the target of results still pending.
     */
    private CallBackFunction callBackFunction;
    /**
     * The entry URL after initParams appends parameters; onReload loads it again and
     * isSameHostAsEntryPage compares hosts against it.
     */
    private String urlStr;
    private String titleStr;
    /**
     * Created on the first toShare request and reused afterwards, so its share bean and listener
     * are overwritten on each call.
     */
    private SharePublicClassDialog sharePublicClassDialog;

    /**
     * Preview views: both are non-null while the camera preview is attached and are cleared inside
     * the task closePreview posts; isPortrait picks the preview box size.
     */
    DraggerLayout draggerLayout;
    SurfaceView surfaceView;
    CameraSurfaceCallback cameraSurfaceCallback;
    boolean isPortrait = true;


    /**
     * Turns share outcomes into page replies: success reports 1, cancel and error report 0.
     * unInstall only shows a toast for the known platform keys and sends nothing to the page;
     * other keys fall through with no message.
     */
    private ShareListener shareListener = new ShareListener() {

        public void shareSuccess(final String platform) {
            shareCallback(true);
        }

        public void shareCancel(final String platform) {
            shareCallback(false);
        }

        public void shareError(final String platform, final Throwable error) {
            shareCallback(false);
        }

        public void unInstall(final String platform) {
            switch (platform) {
                case "QQ":
                    ToastUtil.showShortToast("您暂时没有安装QQ,请安装后重试");
                    break;
                case "WEIXIN":
                case "WEIXIN_CIRCLE":
                    ToastUtil.showShortToast("您暂时没有安装微信,请安装后重试");
                    break;
                case "SINA":
                    ToastUtil.showShortToast("您暂时没有安装新浪微博,请安装后重试");
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        // The layout must contain every view bound above with @BindView, since initParams and
        // onCreate use them without null checks.
        return R.layout.activity_active_perform;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The reload listener makes the loading layout call onReload, which repeats the first load
        // with the same URL and headers.
        loadLayout.setLoadingConfig(new LoadingConfig.Builder().builder());
        // set reload listener if need
        loadLayout.setOnReloadListener(this);
        //默认加载
        loadLayout.setStatus(2);
        // initParams must run before the load on the next line because it fills urlStr and
        // headerMap; loading first would request a null URL.
        initParams();
        webView.loadUrl(urlStr, headerMap);
    }

    /**
     * Example without "userToken": "…/p?a=1" becomes
     * "…/p?a=1&token=T&platform=P&client=xs1v1app&channelProgram=C&deviceId=D", and a URL with no
     * "?" gets "?" instead of "&". A URL containing "userToken" anywhere gets only the session id
     * appended, so "…?userToken=" ends as "…?userToken=S".
     */
    private void initParams() {
        Intent intent = getIntent();

        // The share button appears only when the caller passed a ShareBean extra, as the
        // four-argument enter does.
        mShareBean = intent.getParcelableExtra(WEB_SHARE);
        if (mShareBean != null) {
            ivShare.setVisibility(View.VISIBLE);
        } else {
            ivShare.setVisibility(View.GONE);
        }

        urlStr = intent.getStringExtra(WEB_URL);
        // A null or empty URL skips all parameter building and is passed to loadUrl unchanged.
        if (!StringUtils.isEmpty(urlStr)) {
            if (urlStr.contains("userToken")) {
                urlStr += UserInfoDaoHelper.getSessionId();
            } else {
                urlStr += urlStr.contains("?") ? "&" : "?";
                urlStr += "token=" + UserInfoDaoHelper.getAccessToken() + "&platform=" + AppConstants.PLATFORM + "&client=" + "xs1v1app" + "&channelProgram=" + PackageUtils.getAppMetaData(Utils.getContext(), "UMENG_CHANNEL") + "&deviceId=" + PushAgent.getInstance(this).getRegistrationId();

            }
        }

        // Token headers are added only when a stored user exists, while the rest are fixed values.
        // Each value goes out under two names, with and without the "activity_" prefix.
        // handleLogin later overwrites the token entries in this same map, so later loads carry
        // the new token.
        headerMap = new HashMap<>();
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

        // With a toolbar, an empty title extra leaves room for the page's own title via
        // onWebReceivedTitle.
        hasTitle = intent.getBooleanExtra(WEB_HAS_TITLE, true);
        if (hasTitle) {
            titleStr = intent.getStringExtra(WEB_TITLE);
            toolbar.setVisibility(View.VISIBLE);
            initToolbarBack(toolbar, titleStr);
        } else {
            toolbar.setVisibility(View.GONE);
        }
        // The URL entry view is hidden here whatever extras were passed.
        tvUrl.setVisibility(View.GONE);
    }

    @Override
    protected void initWebView() {
        // After the base setup, the WebView gets a transparent background and is attached to
        // webViewContent; onDestroy detaches it again.
        super.initWebView();

        webView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
        webViewContent.addView(webView);
    }

    @Override
    protected BaseWebViewClient getBaseBridgeWebViewClient() {
        // On a load error the client does nothing if the activity is already destroyed. Otherwise
        // it replaces the error page with a blank page, sets the loading layout to status -1 and
        // shows a toast when a Wi-Fi proxy is detected.
        return new BaseWebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (isDestroyed()) {
                    return;
                }
                view.loadUrl("about:blank");
                if (loadLayout != null) {
                    loadLayout.setStatus(-1);
                }
                if (NetworkUtils.isWifiProxy(LearnDataWebActivity.this))
                    ToastUtil.showShortToast("您好像设置了代理。请关闭后重试");
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if (needClearHistory) {
                    needClearHistory = false;
                    webView.clearHistory();
                }
            }
        };
    }


    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected BaseWebChromeClient getBaseWebChromeClient() {
        // When the base client has no poster, a bundled image is decoded instead; if decoding
        // throws, the base result, which is null on that path, is returned.
        VideoWebChromeClient videoWebChromeClient = new VideoWebChromeClient(webViewContent, webView) {

            @Override
            public Bitmap getDefaultVideoPoster() {
                if (super.getDefaultVideoPoster() == null) {
                    try {
                        return BitmapFactory.decodeResource(getResources(), R.mipmap.home_img_loading_banner_default);
                    } catch (Exception e) {
                        return super.getDefaultVideoPoster();
                    }
                }
                return super.getDefaultVideoPoster();
            }
        };
        // Entering fullscreen adds the fullscreen and keep-screen-on flags and forces sensor
        // landscape. Leaving clears both flags, forces portrait and closes the camera preview.
        // setAttributes is called after the flag edits so the changed copy takes effect.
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
        });
        return videoWebChromeClient;
    }

    @Override
    protected void onWebReceivedTitle(WebView view, String title) {
        // The page title is used only when the toolbar is shown, the caller gave no title, and the
        // page title is not empty.
        if (hasTitle && StringUtils.isEmpty(titleStr) && !StringUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }
    }

    @Override
    protected void handleJsToNativeAction(String data, CallBackFunction function) {
        super.handleJsToNativeAction(data, function);
        callBackFunction = function;
        try {
            JSONObject jsonObject = new JSONObject(data);
            String action = jsonObject.optString("action");
            if (StringUtils.isEmpty(action)) {
                action = jsonObject.optString("type");
            }
            if (StringUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                // Opens the share dialog; missing fields become empty strings because optString
                // never returns null.
                case "toShare":
                    data = jsonObject.optString("data");
                    JSONObject shareObject = new JSONObject(data);
                    String shareTitle = shareObject.optString("title");
                    String shareContent = shareObject.optString("content");
                    String shareUrl = shareObject.optString("url");
                    String shareImage = shareObject.optString("image");
                    ShareBean shareBean1 = new ShareBean();
                    shareBean1.setTitle(shareTitle);
                    shareBean1.setContent(shareContent);
                    shareBean1.setUrl(shareUrl);
                    shareBean1.setImageUrl(shareImage);
                    handleShare(shareBean1, shareListener);
                    break;
                // Shares straight to the named platform without the dialog, and the outcome comes
                // back through shareListener.
                case "toDefineShare":
                    data = jsonObject.optString("data");
                    shareObject = new JSONObject(data);
                    String platform = shareObject.optString("platform");
                    shareTitle = shareObject.optString("title");
                    shareContent = shareObject.optString("content");
                    shareUrl = shareObject.optString("url");
                    shareImage = shareObject.optString("image");
                    ShareBean shareBean2 = new ShareBean();
                    shareBean2.setTitle(shareTitle);
                    shareBean2.setContent(shareContent);
                    shareBean2.setUrl(shareUrl);
                    shareBean2.setImageUrl(shareImage);
                    handleShare(platform, shareBean2);
                    break;
                case "toLogin":
                    handleLogin();
                    break;
                // Shares only an image URL to the named platform.
                case "toDefineShareImage":
                    data = jsonObject.optString("data");
                    JSONObject shareImageObject = new JSONObject(data);
                    String sharePlatform = shareImageObject.optString("platform");
                    String shareImageUrl = shareImageObject.optString("image");
                    ShareBean shareBean3 = new ShareBean();
                    shareBean3.setImageUrl(shareImageUrl);
                    handleSharePic(sharePlatform, shareBean3);
                    break;
                case "goBack":
                    finish();
                    break;
                case "wakeUpOnlyWeiXin":
                    WXMiniProgramUtils.jumpToWx(this);
                    break;
                case "cameraShow":
                    showPreviewCheckPermission();
                    break;
                case "cameraClose":
                    closePreview();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Below Android M the preview opens directly. If the camera permission is granted it opens at
     * once. Otherwise, when the camera app-op is MODE_IGNORED, it returns without asking; if not,
     * it requests the permission and opens only on grant, and a denial does nothing.
     */
    private void showPreviewCheckPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions permissions = new RxPermissions(this);
            if (permissions.isGranted(Manifest.permission.CAMERA)) {
                showPreview();
            } else {
                //先询问是否有权限，如果没有不要申请了
                AppOpsManager manager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                int result = manager.checkOp(AppOpsManager.OPSTR_CAMERA, Process.myUid(), getPackageName());
                if (result == AppOpsManager.MODE_IGNORED) {
                    return;
                }
                permissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        showPreview();
                    }
                });
            }
        } else {
            showPreview();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The draggable preview sees touches first; when it consumes one, the web content never
        // gets that event.
        if (draggerLayout != null && draggerLayout.dispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (cameraSurfaceCallback != null) {
            cameraSurfaceCallback.updatePreviewOrientation();
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            updateSurfaceViewLayout(true);
        } else {
            updateSurfaceViewLayout(false);
        }
    }

    private void updateSurfaceViewLayout(boolean portrait) {
        isPortrait = portrait;
        if (surfaceView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            setLayoutAccordOrientation(layoutParams);
            surfaceView.requestLayout();
            surfaceView.invalidate();
        }
    }

    /**
     * Portrait uses a 75×100 dp box and landscape 100×75 dp; null params are left alone.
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

    /**
     * Returns early when both views already exist, so repeated cameraShow messages attach only one
     * preview. A full-size DraggerLayout holds a SurfaceView that starts at 0×0 and is then sized
     * by orientation and pinned bottom-right with 50 dp margins. setZOrderOnTop makes the surface
     * draw above the WebView.
     */
    private void showPreview() {
        if (draggerLayout != null && surfaceView != null) {
            return;
        }
        draggerLayout = new DraggerLayout(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        draggerLayout.setLayoutParams(layoutParams);


        surfaceView = new SurfaceView(this);
        surfaceView.setId(R.id.drag_view);
        layoutParams = new FrameLayout.LayoutParams(0, 0);
        setLayoutAccordOrientation(layoutParams);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.bottomMargin = ScreenUtils.dp2px(50);
        layoutParams.rightMargin = ScreenUtils.dp2px(50);
        surfaceView.setLayoutParams(layoutParams);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (surfaceHolder != null) {
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            cameraSurfaceCallback = new CameraSurfaceCallback(this);
            surfaceHolder.addCallback(cameraSurfaceCallback);
        }
        surfaceView.setZOrderOnTop(true);
        draggerLayout.addView(surfaceView);
        draggerLayout.setDragView(surfaceView);
        draggerLayout.bringToFront();
        webViewContent.addView(draggerLayout);
    }

    /**
     * Removal runs in a task posted to the layout, after the current event finishes. The fields
     * are cleared only inside that task, so a showPreview call before it runs still sees the views
     * and returns early.
     */
    private void closePreview() {
        if (draggerLayout != null) {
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

    /**
     * With a stored user, the token headers are refreshed and the bean's password and id are
     * cleared before it is serialized. The JSON goes to the page only if a callback exists and the
     * current page shares the entry host. Without a user, login starts, and onActivityResult calls
     * this again after request 104 returns RESULT_OK.
     */
    private void handleLogin() {
        UserInfoBean userBean = UserInfoDaoHelper.get();
        if (userBean != null) {
            headerMap.put("activity_accesstoken", userBean.getAccessToken());
            headerMap.put("accesstoken", userBean.getAccessToken());
            userBean.setPassword(null);
            userBean.setId(null);
            String result = GsonUtil.beanToString(userBean);
            if (callBackFunction != null && isSameHostAsEntryPage()) {
                callBackFunction.onCallBack(result);
            }
        } else {
            LoginActivity.loginResult(this);
        }
    }

    /**
     * Compares hosts ignoring case, so entry host "h1" and page host "H1" match. It returns false
     * when either URL is empty or the entry URL has no host.
     */
    private boolean isSameHostAsEntryPage() {
        String current = webView != null ? webView.getUrl() : null;
        if (StringUtils.isEmpty(current) || StringUtils.isEmpty(urlStr)) {
            return false;
        }
        String host = Uri.parse(urlStr).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(current).getHost());
    }

    /**
     * Bean and listener are replaced on every call, but an already showing dialog is not shown
     * again. The toolbar button passes null instead of shareListener.
     */
    private void handleShare(ShareBean shareBean, ShareListener shareListener) {
        if (sharePublicClassDialog == null) {
            sharePublicClassDialog = new SharePublicClassDialog();
            sharePublicClassDialog.setShareContext(this);
        }
        sharePublicClassDialog.setShareBean(shareBean);
        sharePublicClassDialog.setShareListener(shareListener);
        if (sharePublicClassDialog.isShowing()) {
            return;
        }
        sharePublicClassDialog.show(getSupportFragmentManager(), "SharePublicClassDialog");
    }

    /**
     * Each direct share builds a new ShareModelImpl and reports through shareListener.
     */
    private void handleShare(String platform, ShareBean shareBean) {
        ShareModelImpl shareModel = new ShareModelImpl(this);
        shareModel.share(platform, shareBean, shareListener);
    }

    private void handleSharePic(String platform, ShareBean shareBean) {
        ShareModelImpl shareModel = new ShareModelImpl(this);
        shareModel.shareImage(platform, shareBean.getImageUrl(), shareListener);
    }

    /**
     * The reply is fixed JSON, for example {"shareResult":1} on success and {"shareResult":0} on
     * cancel or error.
     */
    private void shareCallback(boolean isShareResult) {
        if (callBackFunction != null) {
            callBackFunction.onCallBack("{\"shareResult\":" + (isShareResult ? 1 : 0) + "}");
        }
    }

    @Override
    public void onReload() {
        //重新加载后清除历史记录
        needClearHistory = true;
        loadLayout.setStatus(2);
        webView.loadUrl(urlStr, headerMap);
    }

    @OnClick({R.id.iv_share, R.id.tv_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                handleShare(mShareBean, null);
                break;
            case R.id.tv_url:
                InputUrlDialogFragment inputUrlDialogFragment = new InputUrlDialogFragment();
                inputUrlDialogFragment.setInputListener(input -> {
                    //加载新地址后清除历史记录
                    needClearHistory = true;
                    webView.loadUrl(input, headerMap);
                    PreferencesUtils.putString("input_pre_url", input);
                });
                inputUrlDialogFragment.show(getSupportFragmentManager(), "inputUrl");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareManager.onActivityResult(this, requestCode, resultCode, data);
        // 登录后通知H5页面
        if (requestCode == 104 && resultCode == RESULT_OK) {
            handleLogin();
            notifyH5RefreshAfterLogin();
        }
    }

    /**
     * 登录后通知H5刷新
     */
    private void notifyH5RefreshAfterLogin() {
        UserInfoBean shareLoginBean = UserInfoDaoHelper.get();
        if (shareLoginBean != null) {
            InteractionBean interactionBean = new InteractionBean();
            interactionBean.setType("refreshAfterLogin");
            interactionBean.setToken(shareLoginBean.getAccessToken());
            if (webView == null) {
                return;
            }
            webView.callHandler("appToH5Action", new Gson().toJson(interactionBean), null);
        }
    }

    @Override
    protected boolean oneselfDeal() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.oneselfDeal();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                closePreview();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null && webViewContent != null) {
            webViewContent.removeView(webView);
        }
        ShareManager.reless(this);
        closePreview();
        super.onDestroy();
    }

    /**
     * Starts the page without a share bean, so the share button stays hidden.
     */
    public static void enter(Context context, String url, String title) {
        Intent intent = new Intent(context, LearnDataWebActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_TITLE, title);
        context.startActivity(intent);
    }

    public static void enter(Context context, String url, String title, ShareBean shareBean) {
        Intent intent = new Intent(context, LearnDataWebActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_TITLE, title);
        intent.putExtra(WEB_SHARE, shareBean);
        context.startActivity(intent);
    }

    /**
     * Called with true when a video enters fullscreen and false when it leaves.
     */
    interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    /**
     * Tracks at most one fullscreen video: the custom view, its callback and whether fullscreen is
     * active, all reset in onHideCustomView.
     */
    protected class VideoWebChromeClient extends BaseWebChromeClient {

        private ViewGroup videoContainer = null;
        private boolean isVideoFullscreen = false;
        private CustomViewCallback videoViewCallback = null;
        private View videoView = null;
        private ToggledFullscreenCallback toggledFullscreenCallback = null;
        private WebView webView = null;

        VideoWebChromeClient(ViewGroup videoContainer, WebView webView) {
            super();
            this.videoContainer = videoContainer;
            this.webView = webView;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            //只处理FrameLayout类型的视频视图
            if (!(view instanceof FrameLayout)) {
                return;
            }

            if (videoContainer == null) {
                return;
            }

            videoView = view;
            isVideoFullscreen = true;
            videoViewCallback = callback;
            videoContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webView.setVisibility(View.INVISIBLE);
            if (null != toggledFullscreenCallback) {
                toggledFullscreenCallback.toggledFullscreen(true);
            }
        }

        @Override
        public void onHideCustomView() {
            // Ignored unless a video is in fullscreen, so a second hide call does nothing.
            if (!isVideoFullscreen) {
                return;
            }

            if (null != webView && null != videoContainer) {
                webView.setVisibility(View.VISIBLE);
                videoContainer.removeView(videoView);
            }

            // onCustomViewHidden is called only when the callback's canonical class name is
            // non-null and does not contain ".chromium.".
            if (null != videoViewCallback && null != videoViewCallback.getClass().getCanonicalName()
                    && !videoViewCallback.getClass().getCanonicalName().contains(".chromium.")) {
                videoViewCallback.onCustomViewHidden();
            }

            isVideoFullscreen = false;
            videoView = null;
            videoViewCallback = null;
            if (null != toggledFullscreenCallback) {
                toggledFullscreenCallback.toggledFullscreen(false);
            }
        }

        public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
            this.toggledFullscreenCallback = callback;
        }

    }
}
