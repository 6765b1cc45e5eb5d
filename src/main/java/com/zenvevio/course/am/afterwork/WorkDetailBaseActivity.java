/*
 * Hosts an H5 homework detail page in a Tencent X5 WebView and answers the page's bridge calls.
 * onCreate first writes the stored session id as a cookie, then registers three named handlers.
 * hwInteraction serves the app version, the access token and the image browser itself, and passes
 * every other type to the subclass's bridgeHandler. The host of the first page that starts loading
 * is remembered and compared with the current URL before the token is handed out. onDestroy
 * unregisters the handlers and detaches the WebView, and callH5Function sends data the other way
 * through appToH5Action.
 */
package com.zenvevio.course.am.afterwork;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.InteractionBean;
import com.zenvevio.course.am.afterwork.workdetail.WorkWrongDetailActivity;
import com.zenvevio.course.am.base.BaseWebActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.ConstantsNetInterfaceMobile;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.imagebrowse.ImageBrowseActivity;
import com.zenvevio.lib.zml.CallBackFunction;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class WorkDetailBaseActivity extends BaseWebActivity {

    private static final String TAG = "WorkDetailBaseActivity";

    /**
     * Host of the first page started in this WebView; it is set once and never cleared, so later
     * navigations cannot replace it.
     */
    private String trustedHost;

    @BindView(com.zenvevio.lib.play.R.id.tv_name)
    protected TextView tvName;
    @BindView(R.id.tv_card)
    protected TextView tvCard;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_work_answer_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCookieManager();
        registerWebViewHandler();
    }

    /**
     * 注册h5调用注册
     */
    private void registerWebViewHandler() {
        // The page sends a JSON string that Gson maps to InteractionBean, and its type picks the
        // branch; a null result, as Gson gives for empty data, is dropped without any callback.
        webView.registerHandler("hwInteraction", (data, function) -> {
            Gson gson = new Gson();
            InteractionBean nativeBean = gson.fromJson(data, new TypeToken<InteractionBean>() {
            }.getType());
            if (nativeBean == null) return;
            if ("appVersion".equals(nativeBean.getType())) {//获取版本号
                String appVersionName = PackageUtils.getAppVersionName(this);
                function.onCallBack(appVersionName);
            } else if ("accessToken".equals(nativeBean.getType())) {//获取用户信息
                // The token is returned only if a user is loaded and the current page's host
                // equals the remembered first host; otherwise no callback is made and the page
                // gets no answer.
                if (userInfoBean != null && isTrustedPage()) {
                    function.onCallBack(userInfoBean.getAccessToken());
                }
            } else if ("seeTeaCorrect".equals(nativeBean.getType())) {//查看老师订正
                // Both lists are filled in the same order, so index i in the student answers and
                // index i in the teacher corrections come from the same image entry; getActive is
                // passed through unchanged.
                List<InteractionBean.ImagesBean> images = nativeBean.getImages();
                ArrayList<String> stuAnswerImages = new ArrayList<>();
                ArrayList<String> teaCorrectImages = new ArrayList<>();
                for (InteractionBean.ImagesBean image : images) {
                    stuAnswerImages.add(image.getStuAnswer());
                    teaCorrectImages.add(image.getTeaCorrect());
                }
                ImageBrowseActivity.open(this, nativeBean.getActive(), stuAnswerImages, teaCorrectImages);
            } else {
                // Every type not handled above goes to the subclass.
                bridgeHandler(nativeBean, function);
            }
        });
        webView.registerHandler("trackHandler", (data, function) -> {
            trackHandler(data);
        });
        webView.registerHandler("jumpToCorrection", (data, function) -> {
            try {
                JSONObject jsonObject = new JSONObject(data);
                final String questionId = jsonObject.optString("questionId", "");
                // Without a questionId nothing opens; homeWorkId falls back to 0 when it is
                // missing or cannot be read as a number.
                if (TextUtils.isEmpty(questionId)) return;
                WorkCorrectionWebActivity.openWorkCorrectionWebActivity(this, questionId, jsonObject.optInt("homeWorkId",0));

                // The event is logged only when this screen is the wrong-question detail subclass.
                if (this instanceof WorkWrongDetailActivity)
                    AgentConstant.onEvent("error_practice_wrong", "错题id", questionId);
            } catch (JSONException e) {
                // malformed data from the page is ignored
            }
        });
    }


    @Nullable
    private void initCookieManager() {
        UserInfoBean userInfo = UserInfoDaoHelper.get();
        if (userInfo == null) return;
        // Before Lollipop the sync manager has to exist before cookies are used and has to be
        // synced afterwards; from Lollipop on, flush writes them to storage instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        LogUtils.i(TAG, "set Cookie");
        // Requests under the interface prefix carry the stored session id as the sessionid cookie.
        cookieManager.setCookie(ConstantsNetInterfaceMobile.getNetInterfacePrefix(), "sessionid=" + userInfo.getSessionId());

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }

        // Logs only whether a cookie is present for the prefix, never its value.
        LogUtils.i(TAG, "get Cookie === " + (cookieManager.getCookie(ConstantsNetInterfaceMobile.getNetInterfacePrefix()) != null));
    }


    @Override
    protected BaseBridgeWebViewClient getBaseBridgeWebViewClient() {
        return new BaseBridgeWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // http and https links are loaded in this same WebView instead of leaving it;
                // other schemes fall through to the base client.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    webView.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Once the activity is destroyed the error is ignored; otherwise the failed page
                // is replaced with a blank one, and a toast is shown when a Wi-Fi proxy is set.
                if (isDestroyed()) return;
                webView.loadUrl("about:blank");
                if (NetworkUtils.isWifiProxy(WorkDetailBaseActivity.this)) {
                    ToastUtil.showShortToast("您好像设置了代理。请关闭后重试");
                }
            }
        };
    }

    @Override
    protected void onWebViewPageStarted(WebView view, String url, Bitmap favicon) {
        super.onWebViewPageStarted(view, url, favicon);
        // The first page is the one this screen loads itself (the exam entrance from the server).
        if (trustedHost == null) trustedHost = Uri.parse(String.valueOf(url)).getHost();
    }

    private boolean isTrustedPage() {
        // The match ignores letter case; a null current host or a still-unset trustedHost gives
        // false.
        String pageHost = Uri.parse(String.valueOf(webView.getUrl())).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(trustedHost);
    }

    /**
     * 自定义打点事件
     */
    private void trackHandler(String data) {
        AgentConstant.onEvent(data);
    }

    @Override
    protected void onDestroy() {
        // Handlers are removed, the WebView is taken out of its parent, stopped and has JavaScript
        // turned off before super.onDestroy runs, so the page can no longer reach these three
        // handlers.
        if (webView != null) {
            webView.unregisterHandler("hwInteraction");
            webView.unregisterHandler("trackHandler");
            webView.unregisterHandler("jumpToCorrection");
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
        }
        super.onDestroy();
    }

    public void callH5Function(InteractionBean bean, CallBackFunction function) {
        Gson gson = new Gson();
        // The bean is sent as JSON to the page's appToH5Action handler; function receives whatever
        // the page replies.
        webView.callHandler("appToH5Action", gson.toJson(bean), function);
    }

    /**
     * Receives every hwInteraction type other than appVersion, accessToken and seeTeaCorrect,
     * together with the page's callback.
     */
    protected abstract void bridgeHandler(InteractionBean bean, CallBackFunction function);

}
