/*
 * Shows web content inside a fragment by building a CustomWebView in code and adding it to the
 * bound FrameLayout once the host activity is created. The fragment's resume and pause calls are
 * forwarded to the web view and its timers. onDestroyView detaches, disables and destroys the web
 * view before the fragment view goes away.
 */
package com.zenvevio.course.am.publicclass;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.lib.common.customview.CustomWebView;

public class IntroductionFragment extends BaseButterKnifeFragment {

    /**
     * Created in initWebView rather than taken from the layout, and set to null once onDestroyView
     * has destroyed it.
     */
    private CustomWebView webIntroduction;
    @BindView(R.id.fl_introduction)
    FrameLayout flIntroduction;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.btn_type)
    Button btnType;

    public IntroductionFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before loadUrl so the web view exists and is attached to flIntroduction, which must
        // already be bound at this point.
        initWebView();
        webIntroduction.loadUrl("");
    }

    private void initWebView() {
        webIntroduction = new CustomWebView(getContext());
        WebSettings webSetting = webIntroduction.getSettings();
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        webSetting.setJavaScriptEnabled(true);
        webIntroduction.setHorizontalScrollBarEnabled(false);
        webIntroduction.setVerticalScrollBarEnabled(false);

        webIntroduction.setWebChromeClient(new WebChromeClient());
        webIntroduction.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every navigated URL in this same web view and returns true, so links stay
                // inside the fragment instead of going to an external browser.
                view.loadUrl(url);
                return true;
            }
        });

        flIntroduction.addView(webIntroduction);
    }

    @Override
    public void onResume() {
        super.onResume();
        webIntroduction.onResume();
        webIntroduction.resumeTimers();
    }

    @Override
    public void onPause() {
        super.onPause();
        webIntroduction.onPause();
        // pauseTimers pauses JavaScript timers for all WebViews in the process, not only this one,
        // and resumeTimers in onResume undoes it.
        webIntroduction.pauseTimers();
    }

    @Override
    public void onDestroyView() {
        if (webIntroduction != null) {

            // The view is detached from its parent before destroy, as WebView requires, then
            // emptied and hidden so nothing runs after destruction.
            flIntroduction.removeView(webIntroduction);

            webIntroduction.removeAllViews();
            webIntroduction.getSettings().setJavaScriptEnabled(false);
            webIntroduction.setVisibility(View.GONE);

            webIntroduction.destroy();

            webIntroduction = null;
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_introduction;
    }


    @OnClick({R.id.btn_type})
    public void onViewClicked() {

    }
}
