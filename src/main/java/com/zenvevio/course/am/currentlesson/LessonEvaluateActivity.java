/*
 * Shows a lesson feedback or evaluation page in the base web view and closes when its JavaScript
 * asks. onCreate reads the lesson uid, page type and optional homework bean from the intent, then
 * attaches the web view. It registers the jsToNativeMaiDian handler and fetches resource data
 * whose comment domain becomes the page URL. Messages from the page either log an analytics event
 * or close the activity, and closing opens the homework screen when a bean was supplied. onDestroy
 * removes the handler and the web view.
 */
package com.zenvevio.course.am.currentlesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvozo.lib.basic.utils.PostMainThread;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.AfterWorkActivity;
import com.zenvevio.course.am.afterwork.bean.InteractionBean;
import com.zenvevio.course.am.afterwork.bean.ShowHomeworkBean;
import com.zenvevio.course.am.base.BaseWebActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.lib.zml.CallBackFunction;

import java.util.Map;

/**加载课堂评价 课评调研**/
public class LessonEvaluateActivity extends BaseWebActivity {

    @BindView(R.id.webContent)
    FrameLayout webContent;
    //课程uid
    private String lessonUid;
    //1：拼接feedback/，2：拼接evaluated/
    private int type;
    //关闭页面时跳转课后作业
    private ShowHomeworkBean bean;

    /**
     * Passing a bean here makes finish open AfterWorkActivity with it, so closing the evaluation
     * leads straight to the homework.
     */
    public static void enterWithHomeworkJump(Context context, String lessonUid, int type, ShowHomeworkBean bean) {
        Intent intent = new Intent(context, LessonEvaluateActivity.class);
        intent.putExtra("lessonUid", lessonUid);
        intent.putExtra("type", type);
        intent.putExtra("showHomeworkBean", bean);
        context.startActivity(intent);
    }

    /**
     * Without a bean, finish just closes the page.
     */
    public static void enter(Context context, String lessonUid, int type) {
        Intent intent = new Intent(context, LessonEvaluateActivity.class);
        intent.putExtra("lessonUid", lessonUid);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            lessonUid = intent.getStringExtra("lessonUid");
            // A missing type reads as 0, which later loads the bare domain with no path segment.
            type = intent.getIntExtra("type", 0);
            Parcelable parcelable = intent.getParcelableExtra("showHomeworkBean");
            if (parcelable instanceof ShowHomeworkBean) {
                bean = (ShowHomeworkBean) parcelable;
            }
        }
        // Index 0 places the web view beneath any other children of the container.
        webContent.addView(webView, 0);
        webView.registerHandler("jsToNativeMaiDian", (data, function) -> {
            // 在 activity的生命周期内 触发j2n交互回调
            handleJsToNativeAction(data, function);
        });
        new ResourcePresenter() {
            @Override
            public void onFail(String responseDesc) {

            }

            @Override
            protected void onGetResourceData(ResourceBean resourceBean) {
                if (webView != null) {
                    String domain = resourceBean.getCommentNow();
                    String url;
                    // For example, type 1 and lesson uid U give domain + "feedback/" + U + the
                    // common H5 parameters + "accessToken=" + token. Any type other than 1 or 2
                    // uses the domain alone.
                    if (type == 1) {
                        url = domain + "feedback/";
                    } else if (type == 2) {
                        url = domain + "evaluated/";
                    } else {
                        url = domain;
                    }
                    // If no user info is present, neither the lesson uid nor the token is
                    // appended, so only the domain and path segment are loaded.
                    if (userInfoBean != null) {
                        url = url + lessonUid + AppConstants.commonH5Params() + "accessToken=" + userInfoBean.getAccessToken();
                    }
                    webView.loadUrl(url);
                }
            }
        }.getResourceData();
    }

    @Override
    protected void handleJsToNativeAction(String data, CallBackFunction function) {
        super.handleJsToNativeAction(data, function);
        // Parsing and handling are posted to the main thread because finish must run there. Gson
        // returns null for empty data, and that case is ignored.
        PostMainThread.post(() -> {
            InteractionBean interactionBean = new Gson().fromJson(data, new TypeToken<InteractionBean>() {
            }.getType());
            if (null == interactionBean) {
                return;
            }
            // A "2_maidiannam" message forwards its event uid and params to AgentConstant.onEvent,
            // "goBack" closes the activity, and any other type is ignored.
            switch (interactionBean.getType()) {
                case "2_maidiannam":
                    String eventUid = interactionBean.getEvent();
                    Map<String, Object> map = interactionBean.getParams();
                    AgentConstant.onEvent(eventUid, map);
                    break;
                case "goBack":
                    finish();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void finish() {
        if (bean != null) {
            AfterWorkActivity.enterWithHomeworkJump(this, bean);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The handler is unregistered and the web view detached from its container before the
        // cache is cleared and the base class tears down.
        if (webView != null) {
            webView.unregisterHandler("jsToNativeMaiDian");
            if (webContent != null) {
                webContent.removeView(webView);
            }
            webView.clearCache(true);
        }
        super.onDestroy();
    }


}
