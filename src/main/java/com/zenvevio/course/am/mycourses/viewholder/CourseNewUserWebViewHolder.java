/*
 * Shows a lesson web page for new users inside a list item and lets that page ask the app to open
 * an appointment page. The constructor inflates the item layout, binds the BridgeWebView and
 * configures it once. After that, onBind must be called with a CourseHasBean to load the page and
 * register the jsToNativeAction bridge handler. The handler uses the bean captured by that bind
 * call to decide which URL to open.
 */
package com.zenvevio.course.am.mycourses.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.InteractionBean;
import com.zenvevio.course.am.mycourses.bean.CourseHasBean;
import com.zenvevio.course.am.login.PrivacyPermissionWebActivity;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.lib.zml.BridgeHandler;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.CallBackFunction;

public class CourseNewUserWebViewHolder extends BaseViewHolder {
    @BindView(R.id.web_view)
    BridgeWebView webView;
    private Context context;
    private CourseNewUserWebViewHolder.OnWebLoadFailListener onWebLoadFailListener;

    public CourseNewUserWebViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_course_new_user_web, parent, false));
        ButterKnife.bind(this, this.itemView);
        this.context = context;
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.supportMultipleWindows();  //多窗口
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true); //打开本地缓存提供JS调用,至关重要
        webSettings.setJavaScriptEnabled(true);//设置支持Javascript
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setLoadWithOverviewMode(true); //和setUseWideViewPort(true);一起解决网页自适应问题
        webView.setHorizontalScrollBarEnabled(false);//取消水平滚动条
        webView.setVerticalScrollBarEnabled(false);//取消垂直滚动条
        webSettings.setJavaScriptEnabled(true);
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        // Each link the page follows is loaded back into the same web view. Returning true tells
        // the WebView that the app handled the navigation itself, so the page stays inside this
        // item.
        WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }

        };
        webView.setWebViewClient(client);
    }

    /**
     * Builds the page URL from the lesson URL plus poster and playUrl query parameters. For
     * example, lesson "L", picture "P" and link "K" give "L?poster=P&playUrl=K". Values are
     * appended as they are, with no URL encoding. A null lesson URL makes the StringBuilder
     * constructor throw NullPointerException.
     */
    public void onBind(CourseHasBean courseHasBean) {
        //加载网址
        StringBuilder stringBuilder = new StringBuilder(courseHasBean.getLessonUrl());
        stringBuilder.append("?")
                .append("poster=").append(courseHasBean.getPicUrl())
                .append("&playUrl=").append(courseHasBean.getLinkUrl());
        webView.loadUrl(stringBuilder.toString());
        //JS调用Android方法
        webView.registerHandler("jsToNativeAction", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Gson parses the JSON the page sends. Gson returns null for null or empty input,
                // and malformed JSON throws JsonSyntaxException inside the handler.
                InteractionBean interactionBean = new Gson().fromJson(data, new TypeToken<InteractionBean>() {
                }.getType());
                // A message that parses to null is ignored, and no reply is sent through the
                // callback.
                if (interactionBean == null) return;
                String type = interactionBean.getType();
                // Only the "goM" type does anything; any other type falls through silently.
                if ("goM".equals(type)) {
                    Intent intent = new Intent(context, PrivacyPermissionWebActivity.class);
                    // The appointment URL comes from the bean given to onBind, not from the JS
                    // message, and the title extra is sent as an empty string.
                    intent.putExtra("URL", courseHasBean.getAppointmentUrl());
                    intent.putExtra("title", "");
                    context.startActivity(intent);
                }
            }
        });
    }

    public void setWebLoadFailListener(OnWebLoadFailListener onWebLoadFailListener) {
        this.onWebLoadFailListener = onWebLoadFailListener;
    }

    public interface OnWebLoadFailListener {
        void onWebLoad();
    }
}
