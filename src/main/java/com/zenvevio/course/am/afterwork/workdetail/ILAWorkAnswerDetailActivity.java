/*
 * Shows a web-based homework answer page in the inherited webView. It fetches resource settings,
 * builds the page URL from the exam entrance, the homework id and the access token, and loads it.
 * Messages the page sends through the "hwInteraction" handler toggle the answer card, record that
 * answering has started, or move to the report after submission. Once the page reports it has
 * initialized, back presses ask for confirmation instead of leaving at once.
 */
package com.zenvevio.course.am.afterwork.workdetail;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.zenvevio.course.am.R;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.zenvevio.course.am.afterwork.WorkDetailBaseActivity;
import com.zenvevio.course.am.afterwork.WorkReportActivity;
import com.zenvevio.course.am.afterwork.bean.HomeWorkRefreshBean;
import com.zenvevio.course.am.afterwork.bean.InteractionBean;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.lib.zml.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class ILAWorkAnswerDetailActivity extends WorkDetailBaseActivity {
    private static final String EXTRA_ID = "homeworkId";
    private static final String EXTRA_TITLE = "title";
    private String homeworkId;
    private boolean isInitFinished;
    private ProgressDialog progressDialog;

    /**
     * Puts the homework id and title into the intent; onCreate reads them back under the same
     * keys.
     */
    public static void enter(Context context, String id, String exerciseTitle) {
        Intent intent = new Intent(context, ILAWorkAnswerDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TITLE, exerciseTitle);
        context.startActivity(intent);
    }

    /**
     * The base hook does nothing here; page messages are handled by the "hwInteraction" handler
     * set up in registerWebView.
     */
    @Override
    protected void bridgeHandler(InteractionBean bean, CallBackFunction function) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is registered before any URL is requested, so the page's first messages have
        // a receiver.
        registerWebView();
        Intent intent = getIntent();
        homeworkId = intent.getStringExtra(EXTRA_ID);
        tvName.setText(intent.getStringExtra(EXTRA_TITLE));
        // The card stays hidden until the page sends showCard.
        tvCard.setVisibility(View.GONE);
        // onFail does nothing, so when resource data cannot be fetched no page is loaded.
        new ResourcePresenter(){
            @Override
            public void onFail(String msg) {

            }
            @Override
            protected void onGetResourceData(ResourceBean resources) {
                if (webView != null) {
                    // The parts are joined with no separators added here, so any '?' or '&' before
                    // accessToken comes from the entrance value or commonH5Params. For an entrance
                    // E and homework id 42 the URL is E + "ILAHomework/42" + params +
                    // "accessToken=" + token.
                    String url = resources.getExam_entrance() + "ILAHomework/"
                            + homeworkId
                            + AppConstants.commonH5Params()
                            + "accessToken="
                            + HeaderParams.mAccessToken;
                    webView.loadUrl(url);
                }
            }
        }.getResourceData();

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("保存中...");
    }

    private void registerWebView() {
        webView.registerHandler("hwInteraction", (s, callBackFunction) -> {
            try {
                LogUtils.i("registerHandler" + "  | " + "s : " + s);
                JSONObject json = new JSONObject(s);
                String type = json.optString("type");
                // A message without a type is dropped; a body that is not JSON ends in the catch
                // below.
                if (StringUtils.isEmpty(type)) {
                    return;
                }
                switch (type) {
                    // 交卷，查看解析
                    case TYPE_PUSHHOMEWORKDETAIL:
                        // Broadcasts a refresh event on RxBus, opens the report for this homework,
                        // and finishes this page so back does not return to it.
                        RxBus.getInstance().send(new HomeWorkRefreshBean());
                        WorkReportActivity.enter(this, homeworkId, true);
                        finish();
                        break;
                    // 答题初始化完成
                    case TYPE_INITFINISHED:
                        // From now on, back asks for confirmation before leaving.
                        isInitFinished = true;
                        break;
                    case TYPE_SHOW_CARD:
                        tvCard.setVisibility(View.VISIBLE);
                        break;
                    case TYPE_HIDE_CARD:
                        tvCard.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The switch compares these strings with equals against the page's "type" field.
     */
    public static final String TYPE_SHOW_CARD = "showCard";
    public static final String TYPE_HIDE_CARD = "hideCard";
    private static final String TYPE_PUSHHOMEWORKDETAIL = "pushHomeworkDetail";
    private static final String TYPE_INITFINISHED = "initFinished";



    @OnClick({R.id.iv_back})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBack() {
        // Before the page has initialized, back leaves at once; afterwards it shows the
        // confirmation dialog.
        if (!isInitFinished) {
            super.onBack();
        } else {
            alterReminder();
        }
    }

    /**
     * 未提交答案，提醒
     */
    private void alterReminder() {
        // The left button confirms leaving and the right one keeps the user on the page.
        CommonDialogStyle.StyleBuilder builder = new CommonDialogStyle.StyleBuilder()
                .setTitle("温馨提示")
                .setHasTitle(true)
                .setTitle("确定要退出吗？")
                .setBtnleftText("确认退出")
                .setHasLeftBtn(true)
                .setBtnRightText("继续答题")
                .setBtnRightColor(com.zenvevio.course.am.R.color.red_ef4c4f)
                .setGravity(Gravity.CENTER);
        WithoutFoxDialog dialog = new WithoutFoxDialog(this, builder.build(), new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.cancel();
                RxBus.getInstance().send(new HomeWorkRefreshBean());
                // Calls the base onBack directly, bypassing this class's override, so the dialog
                // is not shown again. The refresh event is sent first because leaving without
                // submitting still needs the event to go out.
                ILAWorkAnswerDetailActivity.super.onBack();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                // Only closes the dialog, so answering continues.
                dialog.cancel();
            }
        });
        dialog.show();
    }
}
