package com.zenvevio.course.am.afterwork.workdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvozo.lib.basic.RxBus;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkAnswerOverviewActivity;
import com.zenvevio.course.am.afterwork.WorkDetailBaseActivity;
import com.zenvevio.course.am.afterwork.WorkReportActivity;
import com.zenvevio.course.am.afterwork.bean.HomeWorkRefreshBean;
import com.zenvevio.course.am.afterwork.bean.InteractionBean;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.lib.zml.CallBackFunction;

/**
 * Answering a homework as an H5 page: res:exam_entrance + "homework/{id}" (with the question to
 * open when it comes from a scanned code). The page reports initFinished, show/hideCard and
 * pushHomeworkDetail (submitted: the homework list refreshes and the report opens). The card
 * button opens the answer sheet.
 */
public class WorkAnswerDetailActivity extends WorkDetailBaseActivity {
    private static final String EXTRA_ID = "homeworkId";
    private static final String EXTRA_QUESTION_INDEX = "questionIndex";
    private static final String EXTRA_FROM_MSG = "fromMsg";

    private static final String TYPE_SHOW_CARD = "showCard";
    private static final String TYPE_HIDE_CARD = "hideCard";
    private static final String TYPE_PUSHHOMEWORKDETAIL = "pushHomeworkDetail";
    private static final String TYPE_INITFINISHED = "initFinished";

    private String homeworkId;

    public static void enter(Context context, String id) {
        context.startActivity(intent(context, id));
    }

    /** From a scanned homework code: opens at that question. */
    public static void enterFromScan(Context context, String id, int questionIndex) {
        Intent intent = intent(context, id);
        intent.putExtra(EXTRA_QUESTION_INDEX, questionIndex);
        context.startActivity(intent);
    }

    /** From a message ("hwDetail://id"). */
    public static void enterFromMsg(Context context, String id) {
        Intent intent = intent(context, id);
        intent.putExtra(EXTRA_FROM_MSG, true);
        context.startActivity(intent);
    }

    private static Intent intent(Context context, String id) {
        Intent intent = new Intent(context, WorkAnswerDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeworkId = getIntent().getStringExtra(EXTRA_ID);
        final int questionIndex = getIntent().getIntExtra(EXTRA_QUESTION_INDEX, -1);
        tvCard.setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(this::onViewClicked);
        tvCard.setOnClickListener(this::onViewClicked);
        new ResourcePresenter() {
            @Override
            public void onFail(String msg) {
            }

            @Override
            protected void onGetResourceData(ResourceBean resources) {
                if (webView != null) {
                    String url = resources.getExam_entrance() + "homework/"
                            + homeworkId
                            + AppConstants.commonH5Params()
                            + (questionIndex >= 0 ? "questionIndex=" + questionIndex + "&" : "")
                            + "accessToken="
                            + HeaderParams.mAccessToken;
                    webView.loadUrl(url);
                }
            }
        }.getResourceData();
    }

    @Override
    protected void bridgeHandler(InteractionBean bean, CallBackFunction function) {
        switch (bean.getType()) {
            case TYPE_INITFINISHED:
                if (bean.getHomeworkName() != null) {
                    tvName.setText(bean.getHomeworkName());
                }
                break;
            case TYPE_SHOW_CARD:
                tvCard.setVisibility(View.VISIBLE);
                break;
            case TYPE_HIDE_CARD:
                tvCard.setVisibility(View.GONE);
                break;
            case TYPE_PUSHHOMEWORKDETAIL:
                RxBus.getInstance().send(new HomeWorkRefreshBean());
                WorkReportActivity.enter(this, homeworkId);
                finish();
                break;
            default:
                break;
        }
    }

    private void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            RxBus.getInstance().send(new HomeWorkRefreshBean());
            finish();
        } else if (view.getId() == R.id.tv_card) {
            WorkAnswerOverviewActivity.enter(this, homeworkId);
        }
    }
}
