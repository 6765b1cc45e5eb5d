/*
 * Hosts a practice web page inside a web view and serves its bridge calls. A static open method
 * packs page-specific parameters into JSON and names the page. onCreate then fetches resource
 * data, stores its entrance URL as baseUrl, sets the token cookie and loads baseUrl plus the page
 * name plus the common H5 parameters. The page calls back through handleJsToNativeAction to get
 * the stored JSON or a signature, to start the correction or share screens, or to close. A second
 * handler forwards analytics events. baseUrl and pageUrl stay null until the resource request
 * succeeds.
 */
package com.zenvevio.course.am.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.utils.GsonUtil;
import com.cyvozo.lib.basic.utils.PostMainThread;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.utils.des.DesUtil;
import com.cyvozo.lib.basic.utils.encrypt.RSA;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkCorrectionWebActivity;
import com.zenvevio.course.am.afterwork.bean.InteractionBean;
import com.zenvevio.course.am.afterwork.bean.PracticeWrongCountBean;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.base.BaseWebActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.course.am.share.SharePublicClassDialog;
import com.zenvevio.course.am.share.bean.ShareBean;
import com.zenvevio.lib.share.ShareManager;
import com.zenvevio.lib.zml.CallBackFunction;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 练习相关web界面，包括知识点刷题、章节刷题、错题本
 * 1、通过 {@param pageUrl} 区分是哪个界面
 * 2、通过 {@param paramsJson} 传递给web进行业务处理，不同界面的参数有所不同
 */
public class PracticeWebActivity extends BaseWebActivity {

    /**
     * Page names appended straight after baseUrl in buildUrl to pick which web page loads.
     */
    public static final String PAGE_URL_KNOWLEDGE = "knowledge";
    public static final String PAGE_URL_CHAPTER = "chapter";
    public static final String PAGE_URL_ERROR_BOOK = "errorBook";
    /**
     * Intent extra keys shared by the open methods, which write them, and onCreate and buildUrl,
     * which read them.
     */
    private static final String PAGE_URL = "page_url";
    private static final String PARAMS_JSON = "params_json";

    /**
     * JSON built by one open method and handed back unchanged on "getNativeParams". It is also
     * searched by substring to choose the correction analytics event.
     */
    private String paramsJson;
    /**
     * Read from the intent only inside buildUrl, so it is set only after resource data arrives.
     * Used as the share source and to spot the knowledge page.
     */
    private String pageUrl;
    /**
     * Created lazily by handleShare and reused, so later shares update the same dialog.
     */
    private SharePublicClassDialog sharePublicClassDialog;
    /**
     * Entrance URL from the resource response; null until that response is handled.
     */
    private String baseUrl;

    @BindView(R.id.webViewContent)
    FrameLayout webViewContent;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_practice_web;
    }

    /**
     * Returns baseUrl + "answer" + common H5 parameters + "&id=" + DesUtil.encode(id). For id "42"
     * the tail is "&id=" followed by the encoded "42". Returns null while baseUrl is unknown or if
     * encoding throws, so a share can carry a null URL.
     */
    private String buildShareUrl(String id) {
        if (baseUrl == null) {
            return null;
        }
        try {
            return baseUrl + "answer" + AppConstants.commonH5Params() + "&id=" + DesUtil.encode(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the params JSON is read here; the page name is read later in buildUrl, once baseUrl
        // exists.
        paramsJson = getIntent().getStringExtra(PARAMS_JSON);
        // Resource data arrives in a callback, so the page loads only after this request succeeds.
        // On failure a toast is shown and nothing loads.
        new ResourcePresenter() {
            @Override
            protected void onGetResourceData(ResourceBean data) {
                // If webView is null when the response arrives, the page is not loaded and baseUrl
                // stays null.
                if (webView == null) {
                    return;
                }
                PracticeWebActivity.this.baseUrl = data.getJourneyEntrance();
                // The cookie is written before loadUrl so the first page request already carries
                // the token.
                setCookie();
                webView.loadUrl(buildUrl());
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showLongToast(msg);
            }
        }.getResourceData();
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        // A transparent background lets the layout beneath show through until the page paints.
        webView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
        // Attaches the web view built by the base class to the bound container; onDestroy removes
        // it again.
        webViewContent.addView(webView);
    }

    /**
     * Parses the bridge message and dispatches on its "type" string. Malformed JSON and unknown
     * types are ignored. Only "getNativeParams" and "getSign" reply through callBackFunction.
     */
    @Override
    protected void handleJsToNativeAction(String data, CallBackFunction callBackFunction) {
        super.handleJsToNativeAction(data, callBackFunction);
        // Every branch touches activity or UI state (finish, start activity, dialog), so the whole
        // dispatch runs through PostMainThread.
        PostMainThread.post(() -> {
            JSONObject dataJson;
            try {
                dataJson = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
                dataJson = null;
            }
            if (null == dataJson) {
                return;
            }
            String type = dataJson.optString("type");
            switch (type) {
                case "getNativeParams":
                    //  将页面参数回传给web，进行业务逻辑处理
                    callBackFunction.onCallBack(paramsJson);
                    break;
                case "refresh":
                    //  通知刷新错题数
                    PracticeWrongCountBean practiceWrongCountBean = new PracticeWrongCountBean();
                    RxBus.getInstance().send(practiceWrongCountBean);
                    break;
                case "pushCorrection":
                    //  错题校正
                    String questionId = dataJson.optString("questionId");
                    WorkCorrectionWebActivity.openWorkCorrectionWebActivity(this, questionId);
                    // The event name follows which open method built paramsJson. Only
                    // openChapterPage adds chapterId and only openKnowledgePage adds
                    // knowledgeName, so error book pages fall to the last branch.
                    if (paramsJson.contains("chapterId")) {
                        AgentConstant.onEvent("brushchapter_pointsquestion_wrong", "错题id", questionId);
                    } else if (paramsJson.contains("knowledgeName")) {
                        AgentConstant.onEvent("brushkowlege_pointsquestion_wrong", "错题id", questionId);
                    } else {
                        AgentConstant.onEvent("error_brush_wrong", "错题id", questionId);

                    }
                    break;
                case "goBack":
                    //  返回
                    finish();
                    break;
                case "toShare":
                    // The share details are a nested JSON string under "data". A missing value
                    // gives "", which fails to parse, leaves jsonObject1 null and drops the share.
                    String data1 = dataJson.optString("data");
                    JSONObject jsonObject1 = null;
                    try {
                        jsonObject1 = new JSONObject(data1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject1 == null) {
                        return;
                    }
                    String shareTitle = jsonObject1.optString("title");
                    String shareDescription = jsonObject1.optString("description");
                    // optInt yields 0 when "id" is missing, so the share URL then encodes "0".
                    int shareId = jsonObject1.optInt("id");
                    if (pageUrl.equals("knowledge")) {
                        VipGrowthUtil.shareKnowledgePoint();
                    }
                    ShareBean shareBean = new ShareBean();
                    shareBean.setTitle(shareTitle);
                    shareBean.setContent(shareDescription);
                    shareBean.setUrl(buildShareUrl(String.valueOf(shareId)));
                    shareBean.setFromWhere(pageUrl);
                    handleShare(shareBean);
                    AgentUserStatus.onUserPayEvent("5_shuati_fenxiang");
                    break;
                // Copies every key of the "data" object into a map, adds the current time in
                // milliseconds as "timestamp", and builds a sign with createSign. It then
                // RSA-encodes the result and strips whitespace before replying. Any exception,
                // including a missing or non-object "data", replies with "" so the page still gets
                // an answer.
                case "getSign":
                    try {
                        JSONObject signDataJson = dataJson.getJSONObject("data");
                        if (signDataJson != null) {
                            Iterator<String> iterator = signDataJson.keys();
                            Map<String, Object> dataJsonMap = new HashMap<>();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                dataJsonMap.put(key, signDataJson.get(key));
                            }
                            dataJsonMap.put("timestamp", System.currentTimeMillis());
                            String signStr = ZenveVioRequestParamsUtils.createSign(dataJsonMap);
                            signStr = RSA.encode(signStr);
                            // The pattern removes every whitespace character, line breaks
                            // included, from the encoded string.
                            signStr = signStr.replaceAll("\\s*", "");
                            callBackFunction.onCallBack(signStr);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBackFunction.onCallBack("");
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Adds the "jsToNativeNewMaiDian" handler on top of the base handlers. It parses an
     * InteractionBean on the main thread and ignores messages with no event name. It sends the
     * event alone when params are null, and otherwise sends the event with its params map.
     */
    @Override
    protected void registerHandler() {
        super.registerHandler();
        webView.registerHandler("jsToNativeNewMaiDian", (data, callBackFunction) -> PostMainThread.post(() -> {
            Gson gson = new Gson();
            Type type = new TypeToken<InteractionBean>() {
            }.getType();
            InteractionBean interactionBean = gson.fromJson(data, type);
            if (interactionBean == null || StringUtils.isEmpty(interactionBean.getEvent())) {
                return;
            }
            Map<String, Object> params = interactionBean.getParams();
            if (params == null) {
                AgentConstant.onEvent(interactionBean.getEvent());
            } else {
                // An absent or empty loginStatus sends params unchanged. When its value is the
                // literal "loginStatus", a "label" holding the current user type is added first.
                // Any other value is also sent unchanged.
                if (StringUtils.isEmpty((String) params.get("loginStatus"))) {
                    AgentConstant.onEvent(interactionBean.getEvent(), params);
                } else {
                    if (((String) params.get("loginStatus")).equals("loginStatus")) {
                        params.put("label", AgentUserStatus.getUserType());
                    }
                    AgentConstant.onEvent(interactionBean.getEvent(), params);
                }
            }
        }));
    }

    /**
     * Does nothing when no user row is stored. Otherwise it writes "token=<access token>" for
     * baseUrl. Below API 21 the sync manager must be created before use and sync() persists the
     * cookie; newer versions use flush().
     */
    private void setCookie() {
        UserInfoBean userInfoBean = UserInfoDaoHelper.get();
        if (userInfoBean != null) {
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.createInstance(this);
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(baseUrl, "token=" + userInfoBean.getAccessToken());
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.getInstance().sync();
            } else {
                cookieManager.flush();
            }
        }
    }

    /**
     * Concatenates baseUrl, the page name and the common H5 parameters, for example baseUrl +
     * "chapter" + commonH5Params(). An empty page name leaves baseUrl + parameters. Also stores
     * pageUrl as a side effect.
     */
    private String buildUrl() {
        pageUrl = getIntent().getStringExtra(PAGE_URL);
        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        if (!StringUtils.isEmpty(pageUrl)) {
            urlBuilder.append(pageUrl);
        }
        urlBuilder.append(AppConstants.commonH5Params());
        return urlBuilder.toString();
    }

    /**
     * Back steps through the page's own history first and leaves the activity only when there is
     * none.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The context must be a BaseActivity or the cast throws. courseId travels as "chapterId",
     * courseName as "chapterName" and modelScore as "rate". The intent goes through
     * startActivityAfterLogin.
     */
    public static void openChapterPage(Context context, int learnphaseId, int gradeId, int subjectId, int courseId, String courseName, float modelScore) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("chapterId", courseId);
        paramsMap.put("chapterName", courseName);
        paramsMap.put("rate", modelScore);
        paramsMap.put("phaseId", learnphaseId);
        paramsMap.put("gradeId", gradeId);
        paramsMap.put("subjectId", subjectId);
        paramsMap.put("accessToken", UserInfoDaoHelper.getAccessToken());

        Intent intent = new Intent(context, PracticeWebActivity.class);
        intent.putExtra(PAGE_URL, PAGE_URL_CHAPTER);
        intent.putExtra(PARAMS_JSON, GsonUtil.beanToString(paramsMap));
        ((BaseActivity) context).startActivityAfterLogin(intent);
    }

    /**
     * Keys here include "knowledgeName", which the correction branch uses to recognise this page.
     * The same BaseActivity cast applies.
     */
    public static void openKnowledgePage(Context context, String knowledgeId, String knowledgeName, List<String> knowledgeIds, String phase, String subjectName, String type) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("knowledgeId", knowledgeId);
        paramsMap.put("knowledgeIds", knowledgeIds);
        paramsMap.put("knowledgeName", knowledgeName);
        paramsMap.put("phase", phase);
        paramsMap.put("subjectName", subjectName);
        paramsMap.put("type", type);
        paramsMap.put("accessToken", UserInfoDaoHelper.getAccessToken());

        Intent intent = new Intent(context, PracticeWebActivity.class);
        intent.putExtra(PAGE_URL, PAGE_URL_KNOWLEDGE);
        intent.putExtra(PARAMS_JSON, GsonUtil.beanToString(paramsMap));
        ((BaseActivity) context).startActivityAfterLogin(intent, "知识点刷题");
    }

    /**
     * Arguments are renamed for the page: gradeId goes out as "year", errorBookType as
     * "knowledgeId", requestParam as "type", operationType as "sourceFlag" and subjectId as
     * "subject".
     */
    public static void openErrorBookPage(Context context, int learnPhaseId, String learnPhaseName,
                                         String subjectId, String gradeId, String month, String errorBookType,
                                         String requestParam, int operationType) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("year", gradeId);
        paramsMap.put("month", month);
        paramsMap.put("knowledgeId", errorBookType);
        paramsMap.put("type", requestParam);
        paramsMap.put("sourceFlag", operationType);
        paramsMap.put("phaseId", learnPhaseId);
        paramsMap.put("phase", learnPhaseName);
        paramsMap.put("subject", subjectId);
        paramsMap.put("accessToken", UserInfoDaoHelper.getAccessToken());
        Intent intent = new Intent(context, PracticeWebActivity.class);
        intent.putExtra(PAGE_URL, PAGE_URL_ERROR_BOOK);
        intent.putExtra(PARAMS_JSON, GsonUtil.beanToString(paramsMap));
        ((BaseActivity) context).startActivityAfterLogin(intent);
    }

    /**
     * Passes every result to ShareManager as well, so share flows started from the dialog receive
     * their results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareManager.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Replaces the bean on each call but shows the dialog only when it is not already showing, so
     * repeated share requests never stack dialogs.
     */
    private void handleShare(ShareBean shareBean) {
        if (sharePublicClassDialog == null) {
            sharePublicClassDialog = new SharePublicClassDialog();
            sharePublicClassDialog.setShareContext(this);
        }
        sharePublicClassDialog.setShareBean(shareBean);
        if (!sharePublicClassDialog.isShowing()) {
            sharePublicClassDialog.show(getSupportFragmentManager(), "SharePublicClassDialog");
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is detached from the container before super.onDestroy, after its cache is
        // cleared.
        if (webView != null) {
            webView.clearCache(true);
            if (null != webViewContent) {
                webViewContent.removeView(webView);
            }
            webView.unregisterHandler("jsToNativeMaiDian");
        }
        ShareManager.reless(this);
        super.onDestroy();
    }
}
