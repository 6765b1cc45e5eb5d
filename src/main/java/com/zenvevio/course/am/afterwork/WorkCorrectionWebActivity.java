/*
 * Web page for reporting a problem with a question. On creation it fetches resource settings and,
 * when the page view exists and a correction entrance URL is set, loads that URL with the common
 * H5 parameters, the question and homework ids when present, and the access token. Page messages
 * are parsed from JSON on the main thread: savePicture writes base64 image data to a jpg under the
 * app's external files directory, and goBack closes the screen. The back key steps back through
 * page history before closing.
 */
package com.zenvevio.course.am.afterwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebView;
import com.cyvozo.lib.basic.utils.PostMainThread;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.afterwork.bean.InteractionBean;
import com.zenvevio.course.am.base.BaseWebActivity;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.lib.zml.CallBackFunction;
import com.dorlario.zml.R;

import java.io.File;
import java.io.FileOutputStream;

public class WorkCorrectionWebActivity extends BaseWebActivity {
    /**
     * These keys serve both as intent extras and as query parameter names.
     */
    public static final String QUESTION_ID = "questionId";
    public static final String HOMEWORK_ID = "homeWorkId";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutResId() {
        return com.zenvevio.course.am.R.layout.activity_work_correction_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "题目有问题？");
        new ResourcePresenter() {
            @Override
            protected void onGetResourceData(ResourceBean data) {
                // Nothing loads when the view is gone or the entrance is empty, and onFail ignores
                // errors, so the page then stays blank.
                if (webView != null && !StringUtils.isEmpty(data.getCorrection_entrance())) {
                    StringBuilder urlBuilder = new StringBuilder(data.getCorrection_entrance());
                    urlBuilder.append(AppConstants.commonH5Params());
                    String questionId = getIntent().getStringExtra(QUESTION_ID);

                    // Each parameter is added as key=value&, with accessToken last and no trailing
                    // &; question "42" and homework 7 add
                    // "questionId=42&homeWorkId=7&accessToken=…".
                    if (questionId != null) {
                        urlBuilder.append(QUESTION_ID).append("=").append(questionId).append("&");
                    }
                    int startHomeworkId = getIntent().getIntExtra(HOMEWORK_ID, 0);
                    // 0 means no homework, which is what the two-argument opener passes.
                    if (startHomeworkId != 0) {
                        urlBuilder.append(HOMEWORK_ID).append("=").append(startHomeworkId).append("&");
                    }

                    UserInfoBean user = UserInfoDaoHelper.get();
                    // With no stored user the accessToken parameter is still added, with an empty
                    // value.
                    String accessToken = user == null ? "" : user.getAccessToken();
                    urlBuilder.append("accessToken=").append(accessToken);

                    webView.loadUrl(urlBuilder.toString());
                }
            }

            @Override
            public void onFail(String failMsg) {

            }
        }.getResourceData();
    }

    @Override
    protected void handleJsToNativeAction(String data, CallBackFunction function) {
        // Handling runs on the main thread because it shows toasts and may finish the activity.
        PostMainThread.post(() -> {
            InteractionBean bean = new Gson().fromJson(data, new TypeToken<InteractionBean>() {
            }.getType());
            // Gson yields null for empty input; such messages are ignored.
            if (bean == null) {
                return;
            }
            if ("savePicture".equals(bean.getType())) {
                // The name is the current time in milliseconds, so each save gets a new file.
                String picName = System.currentTimeMillis() + ".jpg";
                File dir = getApplicationContext().getExternalFilesDir("savepic");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File picFile = new File(dir, picName);
                // The page sends the image bytes as base64, decoded here with default flags.
                byte[] bytes = Base64.decode(bean.getData(), Base64.DEFAULT);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(picFile);
                    fos.write(bytes);
                    fos.close();
                    // The toast with the path appears only after the write succeeds; on an
                    // exception the trace is printed and no toast appears.
                    ToastUtil.showShortToast("图片已保存到：" + picFile.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("goBack".equals(bean.getType())) {
                finish();
            }
        });
    }

    /**
     * Passes homework id 0, which the URL builder treats as absent.
     */
    public static void openWorkCorrectionWebActivity(Context context, String id) {
        openWorkCorrectionWebActivity(context, id, 0);
    }

    public static void openWorkCorrectionWebActivity(Context context, String id, int homeWorkId) {
        Intent intent = new Intent(context, WorkCorrectionWebActivity.class);
        intent.putExtra(QUESTION_ID, id);
        intent.putExtra(HOMEWORK_ID, homeWorkId);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates page history while it can; otherwise default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
