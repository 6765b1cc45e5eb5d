/*
 * Shows a class summary page in a WebView, with the number of registered people and a sign-up
 * button. The host pushes data through setData, which loads the URL only on the first call after
 * each view creation and hides the sign-up bar once the user is registered. Links clicked in the
 * page open inside the same WebView. The sign-up button records an analytics event with two
 * services, then calls the host's SignUpClickListener if one is set. The WebView's timers and
 * lifecycle follow the fragment's pause, resume and destroy.
 */
package com.zenvevio.course.am.openclass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.zenvevio.course.am.R;
import com.cyvozo.lib.basic.basecomponents.BaseFragment;
import com.cyvozo.lib.basic.basecomponents.FragmentInfo;

import java.util.HashMap;

public class SummaryFragment extends BaseFragment {
    private TextView peopleNum;
    private TextView rightSignUp;
    private WebView mWebview;
    private LinearLayout mSignUpLayout;
    private boolean isLogin = false;
    private SignUpClickListener clickListener;
    private boolean isRegister = false;
    /**
     * Reset to true in onCreateView, so a recreated view loads its URL again.
     */
    private boolean isFirstLoad = true;
    private int status;

    public SummaryFragment() {

    }

    @Override
    public FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.summary_layout, null);
        peopleNum = (TextView) view.findViewById(R.id.people_num);
        rightSignUp = (TextView) view.findViewById(R.id.right_sign_up);
        mWebview = (WebView) view.findViewById(R.id.summary_webview);
        isFirstLoad = true;
        mSignUpLayout = (LinearLayout) view.findViewById(R.id.summary_sign_up_layout);
        // SignUpListener is a field initialiser, so it already exists by the time this runs.
        rightSignUp.setOnClickListener(SignUpListener);

        WebSettings settings = mWebview.getSettings();
        // Wide viewport with overview mode fits the page to the screen width. Zoom is allowed.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        mWebview.setHorizontalScrollBarEnabled(false);
        mWebview.setVerticalScrollBarEnabled(false);
        mWebview.setWebChromeClient(new WebChromeClient());
        // Returning true after loadUrl keeps every link inside this WebView rather than handing it
        // to another app.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        return view;
    }

    public void setClickListener(SignUpClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(String url, int status, int registerNum, boolean isLogin, boolean isRegister) {
        // Calls made before the view exists are dropped entirely, including status and the flags.
        if (mWebview != null) {
            this.status = status;
            this.isLogin = isLogin;
            this.isRegister = isRegister;
            // Hiding is one-way: a later call with false never shows the bar again.
            if (isRegister) {
                mSignUpLayout.setVisibility(View.GONE);
            }
            // Only the first URL given to each new view is loaded; later calls just refresh the count
            // and flags.
            if (isFirstLoad) {
                isFirstLoad = false;
                mWebview.loadUrl(url);
            }
            // The count is refreshed on every call, unlike the URL.
            peopleNum.setText("" + registerNum);
        }
    }

    /**
     * Unlike setData, this does not check for a view, so mSignUpLayout must exist when isRegister
     * is true.
     */
    public void setIsRegister(boolean isRegister) {
        this.isRegister = isRegister;
        if (isRegister) {
            mSignUpLayout.setVisibility(View.GONE);
        }
    }

    View.OnClickListener SignUpListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            HashMap<String, String> params = new HashMap<String, String>();
            // The same event name and path are sent to both analytics services.
            params.put("path", "观看视频-立即报名-确定");
            // Analytics is skipped when the fragment is detached, but the click callback below
            // still runs.
            if (getActivity() != null) {
                MobclickAgent.onEvent(getActivity(), "click_Signin", params);
                TCAgent.onEvent(getActivity(), "click_Signin", "", params);
            }
            if (clickListener != null) {
                clickListener.click();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers is process-wide and pauses JavaScript timers for all WebViews, not only this
        // one. onResume undoes it with resumeTimers.
        mWebview.pauseTimers();
        mWebview.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebview.onResume();
        mWebview.resumeTimers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy without onCreateView ever having run.
        if (mWebview != null) {
            mWebview.destroy();
        }
    }

    /**
     * Implemented by the host to handle a sign-up tap.
     */
    public interface SignUpClickListener {
        void click();
    }
}
