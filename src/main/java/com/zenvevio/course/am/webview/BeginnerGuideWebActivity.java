/*
 * Shows a guide page in the base web activity's WebView, loading the URL passed in the "guideUrl"
 * extra. It also handles messages from the page's JavaScript. A "goBack" message closes the
 * screen, and when its data is "LoginStatus" the screen first records a statistics event and opens
 * login for a user who is not logged in.
 */
package com.zenvevio.course.am.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.InteractionBean;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.base.BaseWebActivity;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.lib.zml.CallBackFunction;

public class BeginnerGuideWebActivity extends BaseWebActivity {
    public static final String GUIDE_URL = "guideUrl";
    @BindView(R.id.pb_1)
    ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String guideUrl = getIntent().getStringExtra(GUIDE_URL);
        // The URL comes from the intent extra that openBeginnerGuideWebActivity sets.
        webView.loadUrl(guideUrl);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_beginner_guide_web;
    }

    @Override
    protected void handleJsToNativeAction(String data, CallBackFunction function) {
        // The base class handles the message first; this override then parses the same JSON text
        // into an InteractionBean.
        super.handleJsToNativeAction(data, function);
        Gson gson = new Gson();
        InteractionBean interactionBean = gson.fromJson(data, new TypeToken<InteractionBean>() {
        }.getType());
        if (interactionBean != null && "goBack".equals(interactionBean.getType())) {
            // Login is started before finish(), so a logged-out user who leaves the guide lands on
            // the login screen.
            if ("LoginStatus".equals(interactionBean.getData())) {
                AgentUserStatus.onUserEvent("1_xszn_ljty");//设置用户云统计事件ID
                if (UserInfoDaoHelper.get() == null) {
                    LoginActivity.login(BeginnerGuideWebActivity.this);
                }
            }
            finish();
        }
    }

    /**
     * Entry point that puts the URL under GUIDE_URL for onCreate to read.
     */
    public static void openBeginnerGuideWebActivity(Context context, String guideUrl) {
        Intent intent = new Intent(context, BeginnerGuideWebActivity.class);
        intent.putExtra(GUIDE_URL, guideUrl);
        context.startActivity(intent);
    }
}
