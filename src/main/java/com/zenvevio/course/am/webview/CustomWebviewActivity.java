/*
 * After the base web activity is created, reads rightType and URL from the intent. It sets the
 * toolbar title from the type and loads the URL into the inherited webView.
 */
package com.zenvevio.course.am.webview;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseWebActivity;

/**
 * Web page of the study-record results (extra "URL"): the learning-ability result ("rightType"
 * learningAbility) or the score analysis (scoreResult); the type picks the title.
 */
public class CustomWebviewActivity extends BaseWebActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_evaluation_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String rightType = getIntent().getStringExtra("rightType");
        // Only "scoreResult" gives 成绩分析; any other type, including a missing one, falls back to
        // 学习能力.
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), "scoreResult".equals(rightType) ? "成绩分析" : "学习能力");
        String url = getIntent().getStringExtra("URL");
        // Nothing loads when the web view is absent or the URL is null or empty, leaving a blank
        // page under the title.
        if (webView != null && !StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
