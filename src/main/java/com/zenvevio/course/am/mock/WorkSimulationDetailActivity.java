/*
 * Shows a simulated exam as a web page inside a bridge-enabled web view. onCreate reads the exam
 * id and builds the web view with its settings, session cookie, bridge handlers and progress
 * callbacks. It then asks ResourcePresenter for the exam entrance. When the entrance arrives, the
 * page URL is built from it, the id and the access token, and the entrance host is kept for later
 * host checks. Bridge handlers answer the page's requests and forward events. Back presses walk
 * the web history first, and onDestroy tears the web view down.
 */
package com.zenvevio.course.am.mock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkCorrectionWebActivity;
import com.zenvevio.course.am.afterwork.bean.InteractionBean;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.imagebrowse.ImageBrowseActivity;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.zenvevio.lib.zml.BridgeHandler;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.BridgeWebViewClient;
import com.zenvevio.lib.zml.CallBackFunction;

import java.util.ArrayList;

public class WorkSimulationDetailActivity extends BaseActivity {
    public static final String EXTRA_EP_ID = "ep_id";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_eval)
    ImageView ivEval;
    @BindView(R.id.webViewContent)
    FrameLayout webViewContent;
    @BindView(R.id.pb_1)
    ProgressBar pb;
    /**
     * Built in code on the application context and placed inside webViewContent. It is null after
     * onDestroy.
     */
    private BridgeWebView webView;
    private int epId;
    /**
     * Host of the exam entrance. It stays null until the resource data arrives, or when the
     * entrance itself is null; isExamPage compares page hosts against it.
     */
    private String examHost;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_courses_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        epId = getIntent().getIntExtra(EXTRA_EP_ID, 0);
        initToolbarBack(toolbar, "");
        ivShare.setVisibility(View.GONE);
        ivEval.setVisibility(View.GONE);
        // Must run before the resource request, so the web view already exists when the callback
        // loads the page.
        initWebView();
        new ResourcePresenter() {

            @Override
            protected void onGetResourceData(ResourceBean resourceBean) {
                // Skips loading when the activity was destroyed first, because onDestroy sets
                // webView to null.
                if (webView != null) {
                    String entrance = resourceBean.getExam_entrance();
                    examHost = entrance == null ? null : Uri.parse(entrance).getHost();
                    // The entrance is joined without adding a separator, so it is expected to end
                    // in a slash. With epId 7, the URL is the entrance, then exam/simulation/7,
                    // then the accessToken query.
                    String detailURL = entrance + "exam/simulation/" + epId + "?accessToken=" + HeaderParams.mAccessToken;
                    webView.loadUrl(detailURL);
                }
            }

            @Override
            public void onFail(String error) {

            }

        }.getResourceData();
        AgentConstant.onEvent("5_monishijuan_tmxq");
    }

    private void initWebView() {
        // The web view's layout params fill the container, and its background is transparent so
        // the container shows through.
        webView = new BridgeWebView(getApplicationContext());
        FrameLayout.LayoutParams wvParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(wvParams);
        webView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));

        WebSettings ws = webView.getSettings();
        ws.setDefaultTextEncodingName("UTF-8");

        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setLoadWithOverviewMode(true);
        ws.supportMultipleWindows();
        ws.setSupportMultipleWindows(true);
        ws.setDomStorageEnabled(true);


        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        ws.setJavaScriptEnabled(true);

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;


        // Read once. The accessToken bridge handler keeps this reference, so the page cannot get a
        // token when no user is stored.
        final UserInfoBean user = UserInfoDaoHelper.get();
        if (user != null) {
            // Before Lollipop, a CookieSyncManager instance has to exist before cookies are
            // synced. From Lollipop on, flush writes the cookie to storage instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(this);
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            Log.i("WorkDetailBaseActivity", "set Cookie");
            // The session id cookie is set for the network interface prefix, so page requests
            // under that prefix carry the user's session.
            cookieManager.setCookie(ConstantsNetInterfaceMobile.getNetInterfacePrefix(), "sessionid=" + user.getSessionId());

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                cookieManager.flush();
            }
            Log.i("WorkDetailBaseActivity", "get Cookie");
        }


        // The JSON is parsed into an InteractionBean, and a null result returns with no reply.
        // appVersion replies with the version name. accessToken replies only when a user exists
        // and the current page is on the entrance host. seeLargePic opens the single URL at index
        // 0 in the image browser. Any other type gets no reply.
        webView.registerHandler("hwInteraction", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                InteractionBean bean = new Gson().fromJson(data, new TypeToken<InteractionBean>() {
                }.getType());
                if (bean == null) return;
                if ("appVersion".equals(bean.getType())) {
                    function.onCallBack(PackageUtils.getAppVersionName(WorkSimulationDetailActivity.this));
                } else if ("accessToken".equals(bean.getType())) {
                    if (user != null && isExamPage())
                        function.onCallBack(user.getAccessToken());
                } else if ("seeLargePic".equals(bean.getType())) {
                    ArrayList<String> urls = new ArrayList<>(1);
                    urls.add(bean.getUrl());
                    ImageBrowseActivity.open(WorkSimulationDetailActivity.this, 0, urls, true);
                }
            }
        });
        webView.registerHandler("trackHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The raw bridge data is used directly as the tracking event id.
                trackHandler(data);
            }
        });
        webView.registerHandler("jumpToCorrection", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                InteractionBean bean = new Gson().fromJson(data, new TypeToken<InteractionBean>() {
                }.getType());
                if (bean == null) return;

                // Opens the correction screen for the question id carried in the message.
                WorkCorrectionWebActivity.openWorkCorrectionWebActivity(WorkSimulationDetailActivity.this, bean.getQuestionId());
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (pb != null) {
                    // The progress value from the web engine goes straight to the bar; the pb null
                    // check guards the bar being unbound.
                    pb.setProgress(i);
                }

            }
        });

        // The bar is shown when a page starts loading and hidden when it finishes.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                if (pb != null) {
                    pb.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (pb != null) {
                    pb.setVisibility(View.GONE);
                }
            }
        });

        webViewContent.addView(webView);
    }

    private void trackHandler(String eventId) {
        AgentConstant.onEvent(eventId);
    }

    private boolean isExamPage() {
        // Returns false until the entrance is known or when no page is loaded. For a URL without a
        // host, getHost gives null and the case-insensitive compare returns false.
        if (webView == null || examHost == null) return false;
        String url = webView.getUrl();
        if (url == null) return false;
        return examHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    public static void enter(Context context, int epId) {
        Intent intent = new Intent(context, WorkSimulationDetailActivity.class);
        intent.putExtra(EXTRA_EP_ID, epId);
        // Starts directly with no login step, unlike the cover screen's enter helper.
        context.startActivity(intent);
    }

    @Override
    protected boolean oneselfDeal() {
        // Consumes the back press while the web view has history, so the page steps back before
        // the activity closes.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.oneselfDeal();
    }

    @Override
    protected void onDestroy() {
        webView.unregisterHandler("hwInteraction");
        webView.unregisterHandler("trackHandler");
        webView.unregisterHandler("jumpToCorrection");
        // The web view is detached from the container before it is destroyed. Nulling the field
        // makes a late resource callback skip loading.
        if (webView != null) {
            if (webViewContent != null) {
                webViewContent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
