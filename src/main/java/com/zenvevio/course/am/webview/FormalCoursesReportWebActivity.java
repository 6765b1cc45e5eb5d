/*
 * Opened through openFormalCoursesReportWebActivity with a lesson id, title and lesson uid.
 * onCreate sets the title, then asks the GetReportAccessPresenter made by createPresenter for that
 * lesson's report URL as a regular lesson. The presenter answers through getUrlSuccess, which
 * loads the URL into the inherited web view, or through getUrlFailed, which shows a toast.
 */
package com.zenvevio.course.am.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseWebActivity;
import com.zenvevio.course.am.mycourses.presenter.GetReportAccessPresenter;
import com.zenvevio.course.am.mycourses.view.GetReportAccessView;
import com.zenvevio.course.am.webview.bean.FormalCoursesReportBean;

/**
 * Report of a regular (formal) 1-to-1 lesson: asks the server for the report address of the lesson
 * (GetReportAccessPresenter) and shows it in the web view; the title is the course name.
 */
public class FormalCoursesReportWebActivity extends BaseWebActivity<GetReportAccessPresenter> implements GetReportAccessView {

    /** lessonType of the report request for a regular lesson */
    private static final int TYPE_REGULAR_LESSON = 1;

    public static void openFormalCoursesReportWebActivity(Context context, long lessonId, String title, String lessonUid) {
        // A null context starts nothing and returns quietly.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FormalCoursesReportWebActivity.class);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("title", title);
        intent.putExtra("lessonUid", lessonUid);
        context.startActivity(intent);
    }

    @Override
    protected GetReportAccessPresenter createPresenter() {
        return new GetReportAccessPresenter(this, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_evaluation_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        // Without a title the generic 课程报告 is shown instead.
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), StringUtils.isEmpty(title) ? "课程报告" : title);
        // A missing lessonId extra becomes 0, and that is still sent to the presenter.
        presenter.getReportUrl(getIntent().getLongExtra("lessonId", 0), TYPE_REGULAR_LESSON);
    }

    @Override
    public void getUrlSuccess(FormalCoursesReportBean formalCoursesReportBean) {
        // A null answer or an empty url means the report is not generated yet, so a toast replaces
        // loading and the page stays empty.
        if (formalCoursesReportBean == null || StringUtils.isEmpty(formalCoursesReportBean.getUrl())) {
            ToastUtil.showShortToast("报告暂未生成");
            return;
        }
        if (webView != null) {
            webView.loadUrl(formalCoursesReportBean.getUrl());
        }
    }

    @Override
    public void getUrlFailed(String msg) {
        // The failure message is shown as it came; the web view loads nothing.
        ToastUtil.showShortToast(msg);
    }
}
