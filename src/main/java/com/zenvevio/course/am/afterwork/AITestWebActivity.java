/*
 * Hosts an AI test web page in a WebView and can cover it with a one-time guide overlay. onCreate
 * reads the intent extras and shows the guide if the "hasAIGuide" preference is unset. It then
 * asks ResourcePresenter for the exam entrance base URL and loads that URL plus "aiTest/" plus the
 * test id, appending an access token when one exists. The "hwInteraction" bridge handler sets
 * canDirectBack to false once the page reports initFinished, after which every back path shows a
 * confirm dialog. Its "pushHomeworkDetail" message opens the report screen, posts a refresh event
 * and closes this one. hasGuide is shared by the guide and the progress callback, so the progress
 * bar stays hidden while the guide is showing.
 */
package com.zenvevio.course.am.afterwork;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.smtt.sdk.WebView;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.HomeWorkRefreshBean;
import com.zenvevio.course.am.base.BaseWebActivity;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class AITestWebActivity extends BaseWebActivity {

    /**
     * Intent extra keys: enter() writes all three and onCreate() reads them back, so a rename must
     * change both sides.
     */
    public static final String WEB_TITLE = "web_title";
    public static final String WEB_ID = "web_id"; // 试题id
    /**
     * enter() and onCreate() must both use this constant so they stay in step.
     */
    public static final String WEB_ENCRYPT_ID = "web_encrypt_id"; // 试题加密id

    @BindView(R.id.webViewContent)
    FrameLayout webViewContent;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    private TextView tvDescription;

    /**
     * mId only builds the page URL, and mEncryptId is only forwarded to AITestReportWebActivity
     * when the page asks for the report.
     */
    private String mTitle, mId, mEncryptId;


    /**
     * Only the initFinished bridge message sets this to false, and nothing sets it back, so from
     * then on oneselfDeal and onBack show the exit dialog instead of leaving.
     */
    private boolean canDirectBack = true; // 默认可以直接返回
    /**
     * False means the guide overlay is up; onWebProgressChanged ignores progress until the user
     * dismisses it and this becomes true.
     */
    private boolean hasGuide;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so mRunnable can touch views.
     */
    private Handler mHandler = new Handler();
    /**
     * Each of the five entries repeats the previous one and adds one more line, so showing them in
     * order reveals the text a line at a time.
     */
    private String[] arrDes = {"我将带领你进入一段奇妙的答题历险", "我将带领你进入一段奇妙的答题历险\n每一道题，以学习水平动态生成", "我将带领你进入一段奇妙的答题历险\n每一道题，以学习水平动态生成\n难度，取决于学生前面的表现", "我将带领你进入一段奇妙的答题历险\n每一道题，以学习水平动态生成\n难度，取决于学生前面的表现\n多少知识点，多大的难度，都掌握在你的手里", "我将带领你进入一段奇妙的答题历险\n每一道题，以学习水平动态生成\n难度，取决于学生前面的表现\n多少知识点，多大的难度，都掌握在你的手里\n现在开始你伟大的历险吧～"};
    private int arrIndex;
    /**
     * Shows arrDes[arrIndex] and reposts itself after 1000 ms: with five entries it fires at 1 s
     * through 5 s after showGuide, then a sixth run fails the index check and stops. arrIndex is
     * never reset, so the text plays once per activity instance.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (arrIndex < arrDes.length && tvDescription != null) {
                tvDescription.setText(arrDes[arrIndex++]);
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.mTitle = intent.getStringExtra(WEB_TITLE);
        this.mId = intent.getStringExtra(WEB_ID);
        this.mEncryptId = intent.getStringExtra(WEB_ENCRYPT_ID);
        hasGuide = PreferencesUtils.getBoolean("hasAIGuide", false);
        showGuide();
        new ResourcePresenter() {
            @Override
            protected void onGetResourceData(ResourceBean resourceBean) {
                // The answer arrives asynchronously, so the WebView may already be gone; an empty
                // exam entrance leaves the page blank with no message.
                if (webView == null)
                    return;
                if (StringUtils.isEmpty(resourceBean.getExam_entrance()))
                    return;
                // No separator is added, so the entrance must end with one: an entrance E and id
                // 42 give E + "aiTest/42".
                String url = resourceBean.getExam_entrance() + "aiTest/" + mId;
                if (!StringUtils.isEmpty(UserInfoDaoHelper.getAccessToken())) {
                    // The token is concatenated directly after whatever
                    // AppConstants.commonH5Params() returns, and it is skipped entirely when no
                    // token is stored.
                    url = url + AppConstants.commonH5Params() + "accessToken=" + UserInfoDaoHelper.getAccessToken();
                }
                webView.loadUrl(url);
            }

            @Override
            public void onFail(String s) {
                ToastUtil.showLongToast(s);
            }
        }.getResourceData();

        initToolbarBack(toolbar, mTitle);
        ivShare.setVisibility(View.GONE);
    }

    /**
     * 出现引导动画
     */
    private void showGuide() {
        // Hiding the progress bar here matches onWebProgressChanged, which will not show it again
        // until hasGuide becomes true.
        if (!hasGuide) {
            baseProgressBar.setVisibility(View.GONE);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_exam_ai_guide, webViewContent, false);
            // Dismissing the overlay enables progress updates and cancels any pending line of the
            // description text.
            view.findViewById(R.id.tv_open).setOnClickListener(v -> {
                webViewContent.removeView(view);
                hasGuide = true;
                mHandler.removeCallbacks(mRunnable);
            });
            SVGAImageView svgaLabel = (SVGAImageView) view.findViewById(R.id.svga_label);
            SVGAImageView svgaRobot = (SVGAImageView) view.findViewById(R.id.svga_robot);
            // The two animations are decoded independently and each starts when its own parse
            // completes; a failed parse just leaves that view empty.
            new SVGAParser(this).decodeFromAssets("exam_ai_guide_label.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaLabel.setImageDrawable(drawable);
                    svgaLabel.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
            new SVGAParser(this).decodeFromAssets("exam_ai_guide_robot.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaRobot.setImageDrawable(drawable);
                    svgaRobot.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
            // Must be assigned before the first post below, because mRunnable does nothing while
            // tvDescription is null.
            tvDescription = (TextView) view.findViewById(R.id.tv_description);
            mHandler.postDelayed(mRunnable, 1000);
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            webViewContent.addView(view);
            // The flag is saved as soon as the overlay is added, so the guide appears only on the
            // first opening even if the user leaves without tapping it.
            PreferencesUtils.putBoolean("hasAIGuide", true);
        }
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        // The WebView is made transparent and placed in the same FrameLayout that showGuide adds
        // its overlay to.
        webView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
        webViewContent.addView(webView);
        // Messages are JSON objects with a "type" field. A missing or empty type and any unlisted
        // type are ignored, and malformed JSON is only logged.
        webView.registerHandler("hwInteraction", (data, function) -> {
            try {
                JSONObject object = new JSONObject(data);
                String type = object.optString("type");
                if (StringUtils.isEmpty(type))
                    return;
                switch (type) {
                    // getJSONObject throws JSONException when "data" is absent or not an object,
                    // which lands in the catch and leaves canDirectBack unchanged.
                    case "initFinished":
                        if (object.getJSONObject("data") != null)
                            canDirectBack = false;
                        break;
                    case "pushHomeworkDetail":
                        // Opens the report first, then sends HomeWorkRefreshBean through RxBus so
                        // listeners can reload, and only then closes this screen.
                        AITestReportWebActivity.enter(this, mEncryptId);
                        RxBus.getInstance().send(new HomeWorkRefreshBean());
                        finish();
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onWebProgressChanged(WebView webView, int i) {
        // Updates only after the guide is gone or was never shown; a value of 100 hides the bar
        // and anything lower shows it.
        if (baseProgressBar != null && hasGuide) {
            baseProgressBar.setProgress(i);
            baseProgressBar.setVisibility(i == 100 ? View.GONE : View.VISIBLE);
        }
    }

    public static void enter(Context context, String id, String title, String encryptId) {
        Intent intent = new Intent(context, AITestWebActivity.class);
        intent.putExtra(WEB_ID, id);
        intent.putExtra(WEB_TITLE, title);
        intent.putExtra(WEB_ENCRYPT_ID, encryptId);
        context.startActivity(intent);
    }

    @Override
    protected boolean oneselfDeal() {
        if (!canDirectBack) {
            alterReminder();
            return true;
        } else {
            return super.oneselfDeal();
        }
    }

    @Override
    public void onBack() {
        if (canDirectBack)
            super.onBack();
        else
            alterReminder();
    }

    /**
     * "确认退出" calls super.onBack directly rather than this class's onBack, because going through
     * the override would hit canDirectBack again and reopen the dialog. "继续答题" only closes the
     * dialog.
     */
    private void alterReminder() {
        CommonDialogStyle.StyleBuilder builder = new CommonDialogStyle.StyleBuilder()
                .setTitle("温馨提示").setHasTitle(Boolean.TRUE).setTitle("确定要退出吗？")
                .setContentText("退出后AI助教将为你保留当前\n答题进度，下次进入可继续答题")
                .setBtnleftText("确认退出").setHasLeftBtn(Boolean.TRUE).setBtnRightText("继续答题")
                .setBtnRightColor(R.color.red_ef4c4f).setGravity(Gravity.CENTER);
        new WithoutFoxDialog(this, builder.build(), new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog Dialog) {
                Dialog.cancel();
                AITestWebActivity.super.onBack();
            }

            @Override
            public void rightBtnOnclick(Dialog Dialog) {
                Dialog.cancel();
            }
        }).show();
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain webViewContent, iv_share and the toolbar id that
        // AITestWebActivity_ViewBinding looks up.
        return R.layout.activity_news_web;
    }

    @Override
    protected void onDestroy() {
        // The bridge handler is unregistered and the WebView detached from its container before
        // the base class tears down.
        if (webView != null) {
            webView.unregisterHandler("hwInteraction");
            if (webViewContent != null) {
                webViewContent.removeView(webView);
            }
        }
        // Cancelling the runnable stops pending text updates from reaching tvDescription after the
        // activity is destroyed.
        if (mHandler != null)
            mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }

}
