/*
 * Shows one common problem's details in a web view, titled "常见问题". onCreate loads a help-detail
 * page built from the network prefix, the common request parameters and the "id" extra. If the
 * presenter later delivers a ProblemBean with content, that HTML replaces the page. A failure
 * leaves the loaded page as it is.
 */
package com.zenvevio.course.am.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.base.BaseWebActivity;
import com.zenvevio.course.am.constants.ConstantsNetInterfaceMobile;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.usercenter.bean.CustomerFeedBackBean;
import com.zenvevio.course.am.usercenter.presenter.CustomerProblemDetailPresenter;
import com.zenvevio.course.am.usercenter.presenter.CustomerProblemDetailPresenterImpl;
import com.zenvevio.course.am.usercenter.view.CustomerProblemDetailView;
import com.dorlario.zml.R;

import java.util.HashMap;

public class CustomerProblemDetailActivity extends BaseWebActivity implements CustomerProblemDetailView {
    /**
     * Intent extra keys set by the feedback list when it opens this screen.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TITLE = "title";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    /**
     * Endpoint path joined to the network prefix. The common parameters are added in onCreate.
     */
    private String BASE_URL = ConstantsNetInterfaceMobile.getNetInterfacePrefix() + "students-api/api/student/helpDetail";
    private CustomerProblemDetailPresenter presenter;
    private HashMap<String, Object> map;

    @Override
    protected int getLayoutResId() {
        return com.zenvevio.course.am.R.layout.activity_active_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "常见问题");
        // The base class's WebView is added to the layout's container at runtime.
        contentLayout.addView(webView);
        presenter = new CustomerProblemDetailPresenterImpl(this);
        Intent intent = getIntent();
        // A missing "id" extra falls back to 0, which is still sent in the request.
        int id = intent.getIntExtra(EXTRA_ID, 0);
        map = new HashMap<>();
        map.put("id", id);
        String baseUrl = ZenveVioRequestParamsUtils.urlAddCommonParams(this, BASE_URL);
        // The id is joined with "&", which relies on the common-parameter step already leaving a
        // query string on the URL.
        String url = baseUrl + "&id=" + id;
        webView.loadUrl(url);
    }

    @Override
    public void getProblemDetailSuccess(CustomerFeedBackBean.ProblemBean bean) {
        // Nothing is loaded for a null bean or empty content, so the page loaded in onCreate stays
        // visible.
        if (bean != null && !StringUtils.isEmpty(bean.getContent())) {
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            // The HTML is loaded with a null base URL and an explicit UTF-8 charset so the text
            // content renders correctly.
            webView.loadDataWithBaseURL(null, bean.getContent(), "text/html; charset=UTF-8", "UTF-8", null);
        }
    }

    @Override
    public void getProblemDetailFailure(String message) {
    }
}
