/*
 * Hosts the partner study pages in a bridge web view created in code. onCreate builds the view,
 * then waits for a ResourcePresenter to supply the entry address. From that address, buildUrl
 * assembles the page URL using the intent's page path and student id plus the stored access token.
 * Two bridge handlers let the page go back, request login or report analytics events, and each
 * handler runs on the main thread. The static open methods choose the page, and onActivityResult
 * passes the token to the page's callback after login.
 */
package com.zenvevio.course.am.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.InteractionBean;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.course.am.constants.AppConstants;
import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.cyvozo.lib.basic.utils.PostMainThread;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.BridgeWebViewClient;
import com.zenvevio.lib.zml.CallBackFunction;

public class PartnerWebActivity extends BaseActivity {
    /**
     * Callback from the last pushLogin request, answered in onActivityResult.
     */
    private CallBackFunction callBackFunction;
    /**
     * 跳转页面类型
     */
    private static final String PAGE_URL = "page_url";
    /**
     * 在伴学公司页需要使用
     */
    private static final String STU_ID = "stu_id";
    /**
     * Created in initWebView, not bound from the layout, and null after onDestroy.
     */
    BridgeWebView webView;

    @BindView(R.id.webViewContent)
    FrameLayout webViewContent;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Set by buildUrl from the intent. A stuId of 0 means no student focus.
     */
    private String pageUrl;
    private int stuId;
    /**
     * Entry address from the resource callback, which buildUrl starts from.
     */
    private String baseUrl;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_partner_web;
    }


    private void initWebView() {
        webView = new BridgeWebView(this);
        webView.registerHandler("jsToNativeAction", (data, function) -> {
            // Work is posted to the main thread because it may finish the activity or start login.
            // A null result from Gson, such as for empty data, is ignored, and so are unknown
            // types.
            PostMainThread.post(() -> {
                //webview通知native返回或登录
                InteractionBean interactionBean = new Gson().fromJson(data, new TypeToken<InteractionBean>() {
                }.getType());
                if (interactionBean == null) {
                    return;
                }
                String type = interactionBean.getType();
                switch (type) {
                    case "goBack":
                        finish();
                        break;
                    case "pushLogin":
                        // Stored so the page gets the token after login. A later pushLogin
                        // replaces it.
                        callBackFunction = function;
                        LoginActivity.loginResult(this, "学习旅程");
                        break;

                }
            });
        });
        //h5埋点通知native
        webView.registerHandler("jsToNativeMaiDian", (data, function) -> {
            PostMainThread.post(() -> {
                // Analytics from the page work like this. With no label, the type is logged as a
                // plain event. With the label LoginStatus, the type is logged as a user status
                // event. With any other label, the label is logged together with the type.
                InteractionBean interactionBean = new Gson().fromJson(data, new TypeToken<InteractionBean>() {
                }.getType());
                if (interactionBean == null) {
                    return;
                }
                if (StringUtils.isEmpty(interactionBean.getLabel())) {
                    AgentConstant.onEvent(interactionBean.getType());
                } else if ("LoginStatus".equals(interactionBean.getLabel())) {
                    AgentUserStatus.onUserPayEvent(interactionBean.getType());
                } else {
                    AgentConstant.onEventType(interactionBean.getType(), interactionBean.getLabel());

                }
            });
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        webView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
        WebSettings webSettings = webView.getSettings();

        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setDomStorageEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        if (Build.VERSION.SDK_INT > 21) {
            webSettings.setMixedContentMode(2);
        }

        if (Build.VERSION.SDK_INT >= 11) {

        }
        webViewContent.addView(webView);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                }
            }
        });

        // On a load error the page is replaced by about:blank unless the activity is already
        // destroyed. A toast hints at a Wi-Fi proxy when one is detected.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (isDestroyed()) {
                    return;
                }
                view.loadUrl("about:blank");
                if (NetworkUtils.isWifiProxy(PartnerWebActivity.this)) {
                    ToastUtil.showShortToast("您好像设置了代理。请关闭后重试");
                }

            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The web view must exist before the resource callback loads into it.
        initWebView();
        new ResourcePresenter() {
            @Override
            protected void onGetResourceData(ResourceBean resourceBean) {
                // Skipped after onDestroy, because the field is nulled there.
                if (webView != null) {
                    baseUrl = resourceBean.getJourneyEntrance();
                    webView.loadUrl(buildUrl());
                }

            }

            @Override
            public void onFail(String errMsg) {
                ToastUtil.showLongToast(errMsg);
            }
        }.getResourceData();

    }

    /**
     * Appends, in order: the page path if there is one, the shared H5 parameters, accessToken=T&
     * when a token is stored, and stuIdFocus when the id is non-zero. For the company page with id
     * 42 and token T the result is base + company_page + params + accessToken=T& + stuIdFocus=42.
     * The main page with a token ends in accessToken=T&.
     */
    private String buildUrl() {
        pageUrl = getIntent().getStringExtra(PAGE_URL);
        stuId = getIntent().getIntExtra(STU_ID, 0);
        String commonUrl;
        StringBuilder stringBuilder = new StringBuilder(baseUrl);
        if (!StringUtils.isEmpty(pageUrl)) {
            stringBuilder.append(pageUrl);
        }
        stringBuilder.append(AppConstants.commonH5Params());
        String token = UserInfoDaoHelper.getAccessToken();
        if (!StringUtils.isEmpty(token)) {
            stringBuilder.append("accessToken=").append(token).append("&");
        }
        if (stuId != 0) {
            stringBuilder.append("stuIdFocus=").append(stuId);
        }
        commonUrl = stringBuilder.toString();

        return commonUrl;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 104 with RESULT_OK answers the page. Otherwise the callback stays
        // pending.
        if (requestCode == 104 && resultCode == Activity.RESULT_OK && callBackFunction != null) {
            callBackFunction.onCallBack(UserInfoDaoHelper.getAccessToken());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first and only closes the screen when there is no history
        // left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * 伴学首页
     */
    public static void openPartnerMainPage(Context context) {
        // Opens the main page with no page path, no student id and no login gate.
        Intent intent = new Intent(context, PartnerWebActivity.class);
        context.startActivity(intent);
    }

    /**
     * 伴学公司页
     */
    public static void openPartnerCompanyPage(Context context, int stuId) {
        // Needs login first. The context must be a BaseActivity because it is cast to one, and the
        // id becomes stuIdFocus in the URL.
        Intent intent = new Intent(context, PartnerWebActivity.class);
        intent.putExtra(PAGE_URL, "company_page");
        intent.putExtra(STU_ID, stuId);
        ((BaseActivity) context).startActivityAfterLogin(intent);
    }

    /**
     * 伴学计划
     */
    public static void openPartnerPlanPage(Context context) {
        // Same login gate and cast as the company page, with the studyPlan path and no student id.
        Intent intent = new Intent(context, PartnerWebActivity.class);
        intent.putExtra(PAGE_URL, "studyPlan");
        ((BaseActivity) context).startActivityAfterLogin(intent);
    }

    @Override
    protected void onDestroy() {
        // Both handlers are removed and the view is detached before destroy. Nulling the field
        // stops a late resource callback from loading.
        if (webView != null) {
            if (webViewContent != null) {
                webViewContent.removeView(webView);
            }
            webView.unregisterHandler("jsToNativeAction");
            webView.unregisterHandler("jsToNativeMaiDian");
            webView.clearCache(true);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

}
