/*
 * Static enter methods pack the user kind, prefilled values and an optional link, type or URL into
 * an Intent. start launches it for a result when the caller is an activity. onCreate either loads
 * a given URL in a WebView, or builds the form widget, prefills it and asks the presenter for the
 * grade and subject options, which onGetCompleteInfoSuccess uses before putting the widget on
 * screen. The form's listener sends the answers to the presenter, and every exit runs through
 * close().
 */
package com.zenvevio.course.am.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.homepage.bean.InviteBean;
import com.zenvevio.course.am.login.bean.CompleteInfoBean;
import com.zenvevio.course.am.login.presenter.CompleteInfoPresenter;
import com.zenvevio.course.am.login.view.CompleteInfoView;

import java.util.Set;

/**
 * 完善学生信息: name, grade and subjects after registration (new user) or for an old user from
 * the home page; or the server's own completion page when a URL is given. Opened from an activity,
 * it answers RESULT_OK on request code 103 when it closes, which lets LoginActivity finish the
 * login of a newly registered user.
 */
public class CompleteInfoActivity extends BaseMvpActivity<CompleteInfoPresenter> implements CompleteInfoView {

    public static final int REQUEST_CODE = 103;
    private static final String EXTRA_OLD_USER = "extra_old_user";
    private static final String EXTRA_GRADE = "extra_grade";
    private static final String EXTRA_SUBJECT = "extra_subject";
    private static final String EXTRA_NAME = "extra_name";
    private static final String EXTRA_OPEN_ID = "extra_open_id";
    private static final String EXTRA_LINK_URL = "extra_link_url";
    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_TYPE = "extra_type";
    /**
     * 3: 领取学习资料（微信）
     */
    private static final int TYPE_WX = 3;

    private boolean isOldUser;
    private String linkUrl;
    private com.zenvevio.course.am.login.widget.CompleteInfoView infoView;

    public static void enter(Context context) {
        // Without the flag the user counts as old, which gives the form a close button.
        enter(context, true);
    }

    public static void enter(Context context, boolean isOldUser) {
        start(context, newIntent(context, isOldUser));
    }

    public static void enter(Context context, boolean isOldUser, String grade, String subject, String name) {
        Intent intent = newIntent(context, isOldUser);
        intent.putExtra(EXTRA_GRADE, grade);
        intent.putExtra(EXTRA_SUBJECT, subject);
        intent.putExtra(EXTRA_NAME, name);
        start(context, intent);
    }

    public static void enter(Context context, boolean isOldUser, String grade, String subject, String name, String openId, String linkUrl) {
        Intent intent = newIntent(context, isOldUser);
        intent.putExtra(EXTRA_GRADE, grade);
        intent.putExtra(EXTRA_SUBJECT, subject);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_OPEN_ID, openId);
        intent.putExtra(EXTRA_LINK_URL, linkUrl);
        // Marks the form as the study-material variant; the linkUrl given here is opened after a
        // successful save.
        intent.putExtra(EXTRA_TYPE, TYPE_WX);
        start(context, intent);
    }

    public static void enterWithUrl(Context context, String url, boolean isOldUser) {
        Intent intent = newIntent(context, isOldUser);
        intent.putExtra(EXTRA_URL, url);
        // The URL takes precedence over the form: onCreate checks it first and shows only the web
        // page.
        start(context, intent);
    }

    /**
     * 微信绑定用户：完善信息后领取学习资料
     */
    public static void enterWithWx(Context context, boolean isOldUser) {
        Intent intent = newIntent(context, isOldUser);
        intent.putExtra(EXTRA_TYPE, TYPE_WX);
        start(context, intent);
    }

    private static Intent newIntent(Context context, boolean isOldUser) {
        Intent intent = new Intent(context, CompleteInfoActivity.class);
        intent.putExtra(EXTRA_OLD_USER, isOldUser);
        return intent;
    }

    private static void start(Context context, Intent intent) {
        // From an activity, the result comes back under REQUEST_CODE. From any other context, the
        // intent needs a new task and no result returns, and a null context starts nothing.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else if (context != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_complete_info;
    }

    @Override
    protected CompleteInfoPresenter createPresenter() {
        return new CompleteInfoPresenter(this);
    }

    @Override
    protected boolean useIpCheck() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra means a newly registered user.
        isOldUser = intent.getBooleanExtra(EXTRA_OLD_USER, false);
        linkUrl = intent.getStringExtra(EXTRA_LINK_URL);
        // Closing without saving still counts as asked.
        PreferencesUtils.putBoolean("needcompeleteinfo", false);
        // The preference above is cleared before this branch, so the web page path clears it as
        // well.
        String url = intent.getStringExtra(EXTRA_URL);
        // The web path returns before infoView is created and before the presenter is asked for
        // options, so infoView stays null here and the form callbacks never run.
        if (!TextUtils.isEmpty(url)) {
            WebView webView = findViewById(R.id.web_view);
            webView.setVisibility(View.VISIBLE);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            // A plain WebViewClient keeps link taps inside this WebView instead of passing them to
            // another app.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
            return;
        }
        // The widget is configured here, but it is added to the layout only once the options
        // arrive.
        infoView = new com.zenvevio.course.am.login.widget.CompleteInfoView(this);
        String grade = intent.getStringExtra(EXTRA_GRADE);
        String subject = intent.getStringExtra(EXTRA_SUBJECT);
        // Null extras are skipped, leaving those parts of the widget untouched.
        if (grade != null) infoView.setGrade(grade);
        if (subject != null) infoView.setSubject(subject);
        infoView.setType(intent.getIntExtra(EXTRA_TYPE, 0));
        // Only old users get a close button; new users see none.
        infoView.showClose(isOldUser);
        infoView.setOnCompleteInfoListener(new com.zenvevio.course.am.login.widget.CompleteInfoView.OnCompleteInfoListener() {
            @Override
            public void onCompleteInfo(String grade, Set<String> subjects, String name) {
                // Old users send their subjects joined into one string, so {"math","physics"}
                // becomes "math,physics"; new users pass the set to the register call unchanged.
                if (isOldUser) {
                    presenter.completeInfo(grade, TextUtils.join(",", subjects), name);
                } else {
                    presenter.completeInfoOfRegister(grade, subjects, name);
                }
            }

            @Override
            public void onCompleteInfo(String grade, String subject, String name) {
                if (isOldUser) {
                    presenter.completeInfo(grade, subject, name);
                } else {
                    presenter.completeInfoOfRegister(grade, subject, name);
                }
            }

            @Override
            public void onClose() {
                // Logged with a label that tells unpaid old users from new ones; the screen then
                // closes without saving.
                AgentConstant.onEventType("wsxx_gb_btn", isOldUser ? "未付费老用户" : "新用户");
                close();
            }
        });
        String name = intent.getStringExtra(EXTRA_NAME);
        if (name != null) infoView.setEtName(name);
        // The form appears only when this request answers with options through
        // onGetCompleteInfoSuccess.
        presenter.getCompleteInfo();
    }

    @Override
    public void onGetCompleteInfoSuccess(InviteBean data) {
        // Without a grade-subject list there is nothing to choose from, so this counts as a
        // failure with no message: no toast is shown and the screen just closes.
        if (data == null || data.getGrade_subject() == null || data.getGrade_subject().isEmpty()) {
            onGetCompleteInfoFailed(null);
            return;
        }
        FrameLayout content = findViewById(R.id.content_layout);
        // The choices are set up before addView, so the widget shows them the first time it is
        // displayed.
        infoView.initTagLayout(data);
        content.addView(infoView);
    }

    @Override
    public void onGetCompleteInfoFailed(String message) {
        // A null or empty message skips the toast, but the screen still closes.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShortToast(message);
        }
        close();
    }

    @Override
    public void onCompleteInfoSuccess(CompleteInfoBean bean) {
        // The returned bean is ignored, so both success paths end the same way.
        onCompleteInfoSuccess();
    }

    @Override
    public void onCompleteInfoSuccess() {
        AgentConstant.onEventType("wsxx_dj_btn", isOldUser ? "未付费老用户" : "新用户");
        // A link passed in at entry opens in a web page after the save, and this screen closes
        // behind it.
        if (!TextUtils.isEmpty(linkUrl)) {
            PrivacyPermissionWebActivity.enter(this, linkUrl, "", false);
        }
        close();
    }

    @Override
    public void onCompleteInfoFailed(String message) {
        // The screen stays open so the user can correct the form and submit again.
        ToastUtil.showShortToast(message);
    }

    @Override
    public void onBack() {
        close();
    }

    private void close() {
        // RESULT_OK is set on every exit, so a caller waiting on REQUEST_CODE continues the same
        // way whether the user saved, closed, or the load failed.
        setResult(RESULT_OK);
        finish();
    }
}
