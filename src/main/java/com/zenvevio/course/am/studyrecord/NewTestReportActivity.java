/*
 * Shows an evaluation report web page inside a container frame and lets the user share it. enter
 * packs a lesson id, a report URL and a share URL into the Intent. onCreate reads them into
 * fields, mounts the base class's webView, loads the report URL and wires the share button to
 * handleShare. Back handling walks the web history before leaving the screen. The page can call
 * back through handleJsToNativeAction to open homework screens, and through sharePage to share
 * exam papers in one of several variants.
 */
package com.zenvevio.course.am.studyrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.com.norvarex.video.huoxbao.model.BaseClickListener;

import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkAnswerOverviewActivity;
import com.zenvevio.course.am.afterwork.WorkReportActivity;
import com.zenvevio.course.am.afterwork.workdetail.WorkAnswerDetailActivity;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.RetrofitManager;
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.base.BaseWebActivity;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.mock.vo.ExamShareType;
import com.zenvevio.course.am.share.ShareMockDialog;
import com.zenvevio.course.am.share.SharePublicClassDialog;
import com.zenvevio.course.am.share.bean.ShareBean;
import com.zenvevio.course.am.share.listener.ShareListener;
import com.zenvevio.course.am.share.model.ShareModelImpl;
import com.zenvevio.lib.share.ShareManager;
import com.zenvevio.lib.zml.CallBackFunction;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @des 测评报告
 */
public class NewTestReportActivity extends BaseWebActivity {
    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_share)
    View shareBtn;
    @BindView(R.id.web_content)
    FrameLayout webContent;

    public static final String TEST_REPORT_URL = "test_report_url";//报告url
    public static final String SHARE_REPORT_URL = "share_report_url";//分享报告url
    public static final String LESSON_ID = "lesson_id";

    /**
     * Filled from the Intent extras in onCreate; they stay null when there is no Intent.
     */
    private String reportUrl;
    private String shareUrl;
    private String lessonId;

    /**
     * Created on the first share tap and then reused; later taps only replace its share data and
     * listener.
     */
    private SharePublicClassDialog shareDialog;

    /**
     * Listener for the report share dialog: a successful share reports lessonId to the server,
     * while error and not-installed cases show a toast.
     */
    private ShareListener shareListener = new ShareListener() {
        @Override
        public void shareSuccess(String shareToName) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("lessonId", lessonId);
            // Fire-and-forget: the request runs on the io scheduler and both result callbacks are
            // empty, so a failed report is never shown to the user.
            RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                    .testLessonShareReport(ZenveVioRequestParamsUtils.addCommonParams(paramsMap))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiCallBack() {
                        @Override
                        public void onSuccess(Object data, String msg) {

                        }

                        @Override
                        public void onFailure(String errorCode, String errorStr) {

                        }
                    });
        }

        @Override
        public void shareError(String shareToName, Throwable e) {
            // Known target names get their own message; any other name falls to the default branch
            // and is shown as is, so a target named X gives "X 分享失败啦".
            switch (shareToName) {
                case "QQ":
                    ToastUtil.showShortToast("QQ 分享失败啦");
                    break;
                case "WEIXIN":
                    ToastUtil.showShortToast("微信 分享失败啦");
                    break;
                case "WEIXIN_CIRCLE":
                    ToastUtil.showShortToast("微信朋友圈 分享失败啦");
                    break;
                case "SINA":
                    ToastUtil.showShortToast("新浪微博 分享失败啦");
                    break;
                default:
                    ToastUtil.showShortToast(shareToName + " 分享失败啦");
            }
        }

        @Override
        public void shareCancel(String shareToName) {

        }

        @Override
        public void unInstall(String shareToName) {
            // Unlike shareError there is no default branch, so a target name other than these four
            // shows nothing.
            switch (shareToName) {
                case "QQ":
                    ToastUtil.showShortToast("您暂时没有安装QQ,请安装后重试");
                    break;
                case "WEIXIN":
                case "WEIXIN_CIRCLE":
                    ToastUtil.showShortToast("您暂时没有安装微信,请安装后重试");
                    break;
                case "SINA":
                    ToastUtil.showShortToast("您暂时没有安装新浪微博,请安装后重试");
                    break;
            }
        }
    };

    /**
     * Starts this screen; the three values travel as string extras under the keys above and are
     * read back in onCreate.
     */
    public static void enter(Context context, String lesson_id, String testReport, String shareReport) {
        Intent intent = new Intent(context, NewTestReportActivity.class);
        intent.putExtra(LESSON_ID, lesson_id);
        intent.putExtra(TEST_REPORT_URL, testReport);
        intent.putExtra(SHARE_REPORT_URL, shareReport);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_test_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // toolbar, webContent and webView are used below with no null check, so they must already
        // be set when super.onCreate returns.
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "测评报告");
        Intent intent = getIntent();
        if (intent != null) {
            lessonId = intent.getStringExtra(LESSON_ID);
            reportUrl = intent.getStringExtra(TEST_REPORT_URL);
            shareUrl = intent.getStringExtra(SHARE_REPORT_URL);
        }
        // Index 0 puts the web view beneath any other children already in the frame.
        webContent.addView(webView, 0);

        shareBtn.setOnClickListener(new BaseClickListener() {
            @Override
            public void doClick(@NotNull View view) {
                // Passes shareUrl, not the loaded reportUrl, as the link to share.
                handleShare(shareUrl);
            }
        });
        webView.loadUrl(reportUrl);
    }

    @Override
    protected boolean oneselfDeal() {
        // Returns true after stepping back in the page history so the back press counts as
        // handled; otherwise the base class decides.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.oneselfDeal();
    }

    @Override
    public void onBack() {
        // Same rule as oneselfDeal: page history is used up before the screen itself is closed.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBack();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the web view from the container after the base teardown; the null check covers
        // a container that was never bound.
        if (webContent != null) {
            webContent.removeView(webView);
        }
        ShareManager.reless(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to ShareManager as well as to the base class.
        ShareManager.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * The parameter shadows the reportUrl field; whatever the caller passes becomes the shared
     * link.
     */
    private void handleShare(String reportUrl) {
        if (shareDialog == null) {
            shareDialog = new SharePublicClassDialog();
            shareDialog.setShareContext(this);
        }
        ShareBean shareBean = new ShareBean();

        // With no stored user, the title and text fall back to first-person wording instead of the
        // user's real name.
        UserInfoBean userInfoBean = UserInfoDaoHelper.get();
        if (userInfoBean != null) {
            shareBean.setTitle(userInfoBean.getRealName() + "的测评报告");
            shareBean.setContent("认真学习的你真可爱" + userInfoBean.getRealName() + "同学的测评报告已经生成，一起来看看宝贝的精彩表现吧~");
        } else {
            shareBean.setTitle("我的测评报告");
            shareBean.setContent("我的测评报告已经生成，一起来看看我的精彩表现吧~");
        }
        shareBean.setImgRes(R.drawable.courses_share_img);
        shareBean.setUrl(reportUrl);
        shareDialog.setShareBean(shareBean);
        shareDialog.setShareListener(shareListener);
        // Keeps the same dialog fragment from being shown twice on quick repeated taps.
        if (!shareDialog.isShowing()) {
            shareDialog.show(getSupportFragmentManager(), "SharePublicClassDialog");
        }
    }

    @Override
    protected void handleJsToNativeAction(String data, CallBackFunction function) {
        // The base handling runs first; this override only adds the homework navigation.
        super.handleJsToNativeAction(data, function);
        try {
            JSONObject jsonObject = new JSONObject(data);
            String actionType = jsonObject.optString("type");
            // optInt yields 0 when a key is missing or not numeric, so a missing homeworkId opens
            // the target screen with "0".
            int homeworkId = jsonObject.optInt("homeworkId");
            int state = jsonObject.optInt("state");
            // An absent or blank type ends handling here; a non-blank type other than the two
            // cases matches nothing and does nothing.
            if (StringUtils.isBlank(actionType)) {
                return;
            }
            switch (actionType) {
                case "toDo":
                    WorkAnswerDetailActivity.enter(this, String.valueOf(homeworkId));
                    break;
                case "toView":
                    // State 2 opens the report, 1 or 4 the answer overview, and any other value,
                    // including a missing one read as 0, the answer detail; e.g.
                    // {"type":"toView","homeworkId":12,"state":4} opens the overview for "12".
                    if (state == 2) {
                        WorkReportActivity.enter(this, String.valueOf(homeworkId));
                    } else if (state == 1 || state == 4) {
                        WorkAnswerOverviewActivity.enter(this, String.valueOf(homeworkId));
                    } else {
                        WorkAnswerDetailActivity.enter(this, String.valueOf(homeworkId));
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * {
     * "shareTitle":"这是标题",
     * "showPagerQ":true,
     * "showPagerA":true,
     * "showPagerQA":true
     * }
     */
    @Override
    protected void sharePage(String data) {
        super.sharePage(data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            // The three URLs come from sharePaper*Url keys that the example above does not list; a
            // missing one becomes an empty string.
            String title = jsonObject.optString("shareTitle","");
            String qaUrl = jsonObject.optString("sharePaperQAUrl","");
            String qUrl = jsonObject.optString("sharePaperQUrl","");
            String aUrl = jsonObject.optString("sharePaperAUrl","");

            // Missing flags default to false and are handed to the dialog for the matching
            // variant.
            boolean qaShow = jsonObject.optBoolean("showPagerQA", false);
            boolean qShow = jsonObject.optBoolean("showPagerQ", false);
            boolean aShow = jsonObject.optBoolean("showPagerA", false);
            ShareMockDialog shareMockDialog = new ShareMockDialog(this).setQAShow(qaShow).setQShow(qShow).setAShow(aShow);
            shareMockDialog.setOnShareMockListener((text, shareType) -> {
                // Q_A keeps qaUrl, Q selects qUrl, and any other type, including null, selects
                // aUrl.
                String url = qaUrl;
                ShareModelImpl shareModel = new ShareModelImpl(NewTestReportActivity.this);
                if (!ExamShareType.Q_A.equals(shareType)) {
                    if (ExamShareType.Q.equals(shareType)) {
                        url = qUrl;
                    } else {
                        url = aUrl;
                    }
                }
                // Each outcome of the text share dismisses the variant dialog; only the
                // not-installed case also shows a toast.
                shareModel.shareText(text, title, url, new ShareListener() {

                    @Override
                    public void shareSuccess(String shareToName) {
                        shareMockDialog.dismiss();
                    }

                    @Override
                    public void shareError(String shareToName, Throwable e) {
                        shareMockDialog.dismiss();
                    }

                    @Override
                    public void shareCancel(String shareToName) {
                        shareMockDialog.dismiss();
                    }

                    @Override
                    public void unInstall(String shareToName) {
                        shareMockDialog.dismiss();
                        switch (shareToName) {
                            case "QQ":
                                ToastUtil.showShortToast("您暂时没有安装QQ,请安装后重试");
                                break;
                            case "WEIXIN":
                            case "WEIXIN_CIRCLE":
                                ToastUtil.showShortToast("您暂时没有安装微信,请安装后重试");
                                break;
                            case "SINA":
                                ToastUtil.showShortToast("您暂时没有安装新浪微博,请安装后重试");
                                break;
                        }
                    }
                });
                // The listener has to return a value, so it returns null once the share has been
                // started.
                return null;
            });
            shareMockDialog.show();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
