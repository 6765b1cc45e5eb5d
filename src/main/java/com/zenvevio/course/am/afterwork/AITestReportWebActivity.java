/*
 * Shows a stage evaluation report page in a web view inside this activity. onCreate reads the
 * encrypted id from the intent and requests resource data; the AI detail address in that data
 * becomes baseUrl, and the page is loaded with loadstate 0. Messages from the page, handled in
 * handleJsToNativeAction, can close the screen or open sharing. Sharing builds a loadstate 1
 * address and shows a reusable share dialog. A HomeWorkRefreshBean event from the bus sets a flag,
 * and the page is reloaded on the next onResume.
 */
package com.zenvevio.course.am.afterwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.HomeWorkRefreshBean;
import com.zenvevio.course.am.base.BaseWebActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.course.am.share.SharePublicClassDialog;
import com.zenvevio.course.am.share.bean.ShareBean;
import com.zenvevio.lib.share.ShareManager;
import com.zenvevio.lib.zml.CallBackFunction;

import org.json.JSONObject;

public class AITestReportWebActivity extends BaseWebActivity {
    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webViewContent)
    FrameLayout webViewContent;


    /**
     * Intent extra key; enter() writes it and onCreate reads it.
     */
    public static final String ENCRYPT_ID = "encryptId";

    /** 加密的id */
    private String encryptId;

    /** 是否需要刷新 */
    private boolean reload = false;

    /**
     * Stays empty until the resource request succeeds, and buildUrl returns "" while it is empty.
     */
    private String baseUrl;

    @BindView(R.id.iv_eval)
    ImageView ivEval;

    private SharePublicClassDialog sharePublicClassDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "阶段测评报告");

        encryptId = getIntent().getStringExtra(ENCRYPT_ID);

        // The evaluation icon is always hidden on this screen.
        ivEval.setVisibility(View.GONE);
        //请求Ai批改的新地址
        new ResourcePresenter() {
            @Override
            protected void onGetResourceData(ResourceBean item) {
                // If the web view is gone when the response arrives, nothing is loaded. If the
                // request fails, the page stays blank.
                if (webView != null) {
                    baseUrl = item.getAiDetailNew();
                    webView.loadUrl(buildUrl(0));
                }
            }

            @Override
            public void onFail(String reason) {
            }
        }.getResourceData();
    }

    @Override
    protected void onEvent(Object o) {
        super.onEvent(o);
        if (o instanceof HomeWorkRefreshBean) {
            // The reload waits for onResume, so it happens when the screen is visible again.
            reload = true;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reload && webView != null) {
            webView.reload();
            reload = false;
        }
    }

    /**
     * Appends a fixed query to baseUrl. For example, base B with state 1 gives
     * B?loadstate=1&platform=3&role=0&userId=…&key=<encryptId>. The base must not already carry a
     * query.
     */
    private String buildUrl(int loadState) {
        if (TextUtils.isEmpty(baseUrl)) return "";
        return baseUrl + "?loadstate=" + loadState + "&platform=3&role=0&userId=" + UserInfoDaoHelper.getUserId() + "&key=" + encryptId;
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        // The background is made transparent before the web view is placed in the layout
        // container.
        webView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
        webViewContent.addView(webView);
    }

    @Override
    protected void handleJsToNativeAction(String data, CallBackFunction function) {
        super.handleJsToNativeAction(data, function);
        // Invalid JSON, a blank type and unknown types are all ignored without a message.
        try {
            JSONObject object = new JSONObject(data);
            String action = object.optString("type");
            if (StringUtils.isBlank(action)) {
                return;
            }

            switch (action) {
                case "goBack":
                    finish();
                    break;
                case "aiShare":
                    handleShare();
                    break;
            }
        }catch (Exception e) {
        }
    }

    /**
     * Reached from both the page's aiShare message and the share button. Without baseUrl it only
     * shows a toast.
     */
    private void handleShare() {
        String url = buildUrl(1);
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showLongToast("链接地址出现异常，请退出重试！");
            return;
        }

        // The dialog is created once and reused, so repeated shares only replace its bean.
        if (sharePublicClassDialog == null) {
            sharePublicClassDialog = new SharePublicClassDialog();
            sharePublicClassDialog.setShareContext(this);
        }

        UserInfoBean userInfo = UserInfoDaoHelper.get();
        ShareBean bean = new ShareBean();
        bean.setTitle(String.format("%s的AI测评报告",userInfo.getRealName()));
        bean.setContent("在示例学堂完成了这份AI测评，一起来看看他的学习情况吧~");
        bean.setUrl(url);
        bean.setImgRes(R.drawable.img_ai_share);

        sharePublicClassDialog.setShareBean(bean);
        // Prevents a second show while the dialog is already on screen.
        if (!sharePublicClassDialog.isShowing()) {
            sharePublicClassDialog
                    .show(getSupportFragmentManager()
                            , "SharePublicClassDialog");
        }
    }

    /**
     * Back first steps through the web view's history, and only leaves the screen when there is
     * none.
     */
    @Override
    protected boolean oneselfDeal() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.oneselfDeal();
    }

    @OnClick(R.id.iv_share)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.iv_share){
            handleShare();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the web view from the container before the base class tears down.
        if (webView != null && webViewContent != null) {
            webViewContent.removeView(webView);
        }
        ShareManager.reless(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to ShareManager so share flows can get their results.
        ShareManager.onActivityResult(this, requestCode, resultCode, data);
    }

    public static void enter(Context context, String encryptId) {
        Intent intent = new Intent(context, AITestReportWebActivity.class);
        intent.putExtra(ENCRYPT_ID, encryptId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_courses_repor_aitestt;
    }

    @Override
    protected boolean useRxBus() {
        // Returns true so this activity receives bus events in onEvent.
        return true;
    }
}
