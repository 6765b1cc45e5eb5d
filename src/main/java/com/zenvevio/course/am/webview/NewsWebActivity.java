/*
 * Shows one news article in a bridge-enabled web view that is built in code and placed in a bound
 * container. onCreate reads the article id and title, then asks a ResourcePresenter for the H5
 * entry address and loads the article page once that address arrives. The page talks back through
 * the jsToNativeAction handler. It can ask for login, whose token onActivityResult returns to the
 * page, or it can send share data that the share button later uses. onDestroy takes the web view
 * down and clears the field so that late callbacks skip it.
 */
package com.zenvevio.course.am.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.course.am.share.SharePublicClassDialog;
import com.zenvevio.course.am.share.bean.ShareBean;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.course.am.constants.AppConstants;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsWebActivity extends BaseActivity {
    @BindView(R.id.webViewContent)
    FrameLayout webViewContent;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created in initWebView, not bound from the layout. It is null after onDestroy, and the
     * resource callback checks for that before loading.
     */
    private BridgeWebView webView;
    /**
     * Bridge callback kept from the last pushLogin request until onActivityResult hands it the
     * access token.
     */
    private CallBackFunction callBackFunction;

    /**
     * Intent extra keys that enter writes and onCreate reads back.
     */
    public static final String WEB_TID = "web_tid";
    public static final String WEB_TITLE = "web_title";

    private String mTitle;
    private String mTid;
    /**
     * Stays null until the page sends setNativeParams, and the share button does nothing until
     * then.
     */
    private ShareBean mShareBean;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    private SharePublicClassDialog sharePublicClassDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_news_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mTitle = intent.getStringExtra(WEB_TITLE);
        mTid = intent.getStringExtra(WEB_TID);
        // Runs before the resource request so that the web view exists when its address arrives.
        // webViewContent must already be bound, because initWebView adds the new view to it.
        initWebView();
        new ResourcePresenter() {
            @Override
            protected void onGetResourceData(ResourceBean resourceBean) {
                if (webView != null && !StringUtils.isEmpty(resourceBean.getJourneyEntrance())) {
                    // The URL is the entry address, then information, then the shared H5
                    // parameters, then tid. For entry E and tid 7 it reads E + information +
                    // params + tid=7, and it gains &accessToken=T only when a token is stored. An
                    // empty entry address loads nothing.
                    String request = resourceBean.getJourneyEntrance() + "information" + AppConstants.commonH5Params()
                            + "tid=" + mTid ;
                    if (!StringUtils.isEmpty(UserInfoDaoHelper.getAccessToken())) {
                        request = request + "&accessToken=" + UserInfoDaoHelper.getAccessToken();
                    }
                    webView.loadUrl(request);

                }
            }

            @Override
            public void onFail(String errMsg) {
                // On failure only a toast is shown and the page stays blank.
                ToastUtil.showLongToast(errMsg);
            }
        }.getResourceData();
        initToolbarBack(toolbar, mTitle);
    }

    private void initWebView() {
        webView = new BridgeWebView(this);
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
        // Progress drives the bar, which hides at exactly 100 and shows again for any lower value,
        // such as at the start of a new load.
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
        // Messages are JSON with a type field. An empty type and unknown types are ignored, and
        // malformed JSON is only logged.
        webView.registerHandler("jsToNativeAction", (data, function) -> {

            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(data);
                String type = jsonObject.optString("type");
                if (StringUtils.isEmpty(type)) {
                    return;
                }
                switch (type) {
                    case "pushLogin":
                        AgentUserStatus.onUserPayEvent("1_zixun_jixuyuedu");
                        // The callback is stored so the page gets the token after login. A second
                        // pushLogin before the result arrives replaces it.
                        callBackFunction = function;
                        LoginActivity.loginResult(this, "资讯");
                        break;

                    case "setNativeParams":
                        // getJSONObject throws when data is missing, so such a message leaves the
                        // earlier share data in place.
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        String title = dataObject.optString("title");
                        String description = dataObject.optString("description");
                        String stuShareUrl = dataObject.optString("stuShareUrl");
                        String cover = dataObject.optString("cover");
                        // A cover without a scheme, such as one starting with //, gets https:
                        // prefixed. Empty covers and covers already starting with http: or https:
                        // are kept as they are.
                        if (!StringUtils.isEmpty(cover) && !cover.startsWith("http:") && !cover.startsWith("https:")) {
                            cover = "https:" + cover;
                        }
                        mShareBean = new ShareBean();
                        mShareBean.setTitle(title);
                        mShareBean.setUrl(stuShareUrl);
                        mShareBean.setImageUrl(cover);
                        mShareBean.setContent(description);
                        break;

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 104 with RESULT_OK reaches the page. A cancelled login leaves the
        // stored callback unanswered.
        if (requestCode == 104 && resultCode == Activity.RESULT_OK && callBackFunction != null) {
            callBackFunction.onCallBack(UserInfoDaoHelper.getAccessToken());
        }
    }

    @OnClick(R.id.iv_share)
    public void onViewClicked(View view) {
        if (mShareBean == null) {
            return;
        }
        // A new dialog is built on each click from the latest share data, and the share event is
        // logged with the article title.
        sharePublicClassDialog = new SharePublicClassDialog();
        sharePublicClassDialog.setShareContext(this);
        sharePublicClassDialog.setShareBean(mShareBean);
        if (!sharePublicClassDialog.isShowing()) {
            sharePublicClassDialog.show(getSupportFragmentManager(), "SharePublicClassDialog");
        }
        AgentConstant.onEventType("1_zxfenxiang",mTitle);
    }

    public static void enter(Context context, String tid, String title) {
        // Starts the screen with the article id and title that onCreate reads. The tid goes into
        // the URL exactly as given.
        Intent intent = new Intent(context, NewsWebActivity.class);
        intent.putExtra(WEB_TID, tid);
        intent.putExtra(WEB_TITLE, title);
        context.startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        // The view is detached and its handler removed before destroy. The field is then nulled so
        // that a pending resource callback does nothing.
        if (webView != null) {
            if (webViewContent != null) {
                webViewContent.removeView(webView);
            }
            webView.unregisterHandler("jsToNativeAction");
            webView.clearCache(true);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
