/*
 * Shows a paged document in a BridgeWebView and lets the user step through it with previous and
 * next buttons. The caller must pass valid ZmlParams through setParams before the activity is
 * created. onActivityCreated then wraps the web view in a ZmlUtils with a load-error client and a
 * progress client, registers a data listener and loads the link URL. When the page reports its
 * data ready, the fragment sends showPage 0. Later clicks move currentPage and send it again. Page
 * changes, the total page count and load errors go to the optional ZmlBrowseCallBack. onDestroy
 * tears the web view down.
 */
package com.zenvevio.lib.zml;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.lib.zml.listener.SimpleZmlHandleListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ZmlBrowseFragment extends Fragment implements View.OnClickListener {
    private BridgeWebView webZml;
    private View mPre;
    private View mNext;
    private ProgressBar loadingView;
    /**
     * Rebuilt in onActivityCreated with a single "device" entry taken from Utils.getDevice.
     */
    private JSONObject object;

    private ZmlUtils zmlUtils;

    /**
     * Stays null until setParams is called; if it is still null in onActivityCreated, nothing is
     * loaded.
     */
    private ZmlParams params;


    /**
     * Optional receiver of page and error events; every use is null-checked, so it may be set at
     * any time or never.
     */
    private ZmlBrowseCallBack callBack;
    private String linkUrl;

    /**
     * Gives empty bodies to five SimpleZmlHandleListener callbacks that this fragment ignores, so
     * the anonymous listener below only adds the page callbacks it needs.
     */
    static class ZmlHandleListener extends SimpleZmlHandleListener {


        @Override
        public void customHandle(String data) {

        }

        @Override
        public void questionOperation(JSONObject data) {

        }

        @Override
        public void getHistory(String data) {

        }

        @Override
        public void scrollDistance(double distance) {

        }

        @Override
        public void getHeightRatio(double ratio) {

        }
    }

    /**
     * True only when the nav buttons got click listeners; gates each visibility change made on
     * data-ready and on clicks.
     */
    private boolean isShowNav;
    /**
     * Filled by getTotalPage; onClick hides the next button when currentPage reaches totalPage -
     * 1.
     */
    private int totalPage;
    /**
     * Zero-based page index sent to the page with each showPage message.
     */
    private int currentPage = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zml_browse, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The views are looked up here because onActivityCreated, which runs later, uses them.
        webZml = (BridgeWebView) view.findViewById(R.id.web_zml);
        mPre = view.findViewById(R.id.pre);
        mNext = view.findViewById(R.id.next);
        loadingView = (ProgressBar) view.findViewById(R.id.loadingView);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        object = new JSONObject();
        try {
            object.put("device", Utils.getDevice());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Either early return leaves zmlUtils null, so no page loads and switchDataUrl does
        // nothing.
        if (params == null) {
            return;
        }
        linkUrl = params.getLinkUrl();
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        // Plain substring test on the whole URL. When the text is present, the buttons get click
        // listeners and keep their layout visibility until dataReady. Otherwise both buttons are
        // removed from the layout.
        if (linkUrl.contains("hidePreviewNav=true")) {
            isShowNav = true;
            mPre.setOnClickListener(this);
            mNext.setOnClickListener(this);
        } else {
            isShowNav = false;
            mPre.setVisibility(View.GONE);
            mNext.setVisibility(View.GONE);
        }
        // The error hook only forwards to callBack; the error code, description, URL and progress
        // flag are not passed on.
        zmlUtils = new ZmlUtils(webZml, new BridgeWebViewClient(webZml) {
            @Override
            public void onLoadError(int errorCode, String description, String failingUrl, boolean onProgressBar) {
                if (callBack != null) {
                    callBack.loadZmlError();
                }
            }
        }, getWebChromeClient());
        // Params and the listener are set on ZmlUtils before loadUrl is called at the end of this
        // method.
        zmlUtils.setParams(params);
        zmlUtils.receiveData(new ZmlHandleListener() {

            @Override
            public void dataReady() {
                // Each data-ready event restarts at page 0: previous hidden, next shown, and
                // showPage 0 sent.
                currentPage = 0;
                if (isShowNav) {
                    mPre.setVisibility(View.GONE);
                    mNext.setVisibility(View.VISIBLE);
                }
                zmlUtils.sendData("showPage",  currentPage);
                if (callBack != null) {
                    callBack.getCurrentPage(currentPage);
                }
            }

            @Override
            public void getTotalPage(int total) {
                // Kept for onClick's last-page check and forwarded to the callback.
                totalPage = total;
                if (callBack != null) {
                    callBack.getTotalPage(total);
                }
            }

            @Override
            public void allReady() {
            }

            @Override
            public void customHandle(String data) {

            }

            @Override
            public void questionOperation(JSONObject data) {

            }

            @Override
            public void getHistory(String data) {

            }

            @Override
            public void scrollDistance(double distance) {

            }

            @Override
            public void getHeightRatio(double ratio) {

            }
        });

        zmlUtils.loadUrl(linkUrl);
    }

    public void setZmlBrowserCallBack(ZmlBrowseCallBack zmlBrowseCallBack) {
        callBack = zmlBrowseCallBack;
    }

    /**
     * 设置ZmlParams对象（必须）
     *
     * @param params 传入的参数对象
     */
    public void setParams(ZmlParams params) {
        // Rejects a missing object, dataUrl or linkUrl with an exception instead of storing it.
        if (params == null || TextUtils.isEmpty(params.getDataUrl()) || TextUtils.isEmpty(params.getLinkUrl())) {
            throw new IllegalArgumentException("请传入正确的ZmlParams并且参数必须有dataUrl值和linkUrl值");
        }
        this.params = params;
    }


    /**
     * 更换数据源的url
     * 可以更换dataUrl，而不需要刷新整个webview
     *
     * @param dataUrl
     */
    public void switchDataUrl(String dataUrl) {
        // No-op until onActivityCreated has built zmlUtils, for example when params were missing.
        if (zmlUtils != null) {
            zmlUtils.switchDataUrl(dataUrl);
        }
    }

    /**
     * Loads straight into the web view, bypassing ZmlUtils; a no-op after onDestroy nulls the
     * field.
     */
    public void reLoadUrl(String url) {
        if (webZml != null) {
            webZml.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        // Example with totalPage 3: from page 0, next sends showPage 1 and shows both buttons. A
        // second next sends 2, which equals totalPage - 1, so next is hidden.
        int id = v.getId();
        if (id == R.id.pre) {
            zmlUtils.sendData("showPage", --currentPage);
            if (callBack != null) {
                callBack.getCurrentPage(currentPage);
            }
        } else if (id == R.id.next) {
            zmlUtils.sendData("showPage", ++currentPage);
            if (callBack != null) {
                callBack.getCurrentPage(currentPage);
            }
        }
        // Visibility is recomputed after every click so the buttons cannot move the index below 0
        // or past the last page.
        if (isShowNav) {
            mPre.setVisibility(currentPage == 0 ? View.GONE : View.VISIBLE);
            mNext.setVisibility(currentPage == totalPage - 1 ? View.GONE : View.VISIBLE);
        }
    }

    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value, for example 40, shows the bar and
                // sets it to 40.
                if (newProgress == 100) {
                    hideLoading();
                } else {
                    showLoading();
                    if (loadingView != null) {
                        loadingView.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        };
    }

    public void hideLoading() {
        // The visibility check skips redundant setVisibility calls on each progress tick;
        // showLoading works the same way.
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        if (loadingView != null && loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops loading and disables JavaScript, then detaches the view from its parent before
        // destroying it. The field is nulled so reLoadUrl and later null checks see the view as
        // gone.
        if (webZml != null) {
            webZml.stopLoading();
            webZml.getSettings().setJavaScriptEnabled(false);
            webZml.clearHistory();
            ((ViewGroup) webZml.getParent()).removeView(webZml);
            webZml.removeAllViews();
            webZml.destroy();
            webZml = null;
        }

    }

}
