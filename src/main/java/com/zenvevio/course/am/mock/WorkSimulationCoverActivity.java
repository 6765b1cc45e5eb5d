/*
 * Shows the cover page of one simulated exam, identified by an integer id from the launching
 * intent. onCreate reads the id, asks the presenter for cover data and shows a progress dialog.
 * The presenter answers through onCoverSuccess or onCoverFailed, and both hide the dialog before
 * filling the screen or showing a toast. The begin button opens WorkSimulationDetailActivity with
 * the same id. The static enter helper builds the intent and starts it through the caller's
 * startActivityAfterLogin.
 */
package com.zenvevio.course.am.mock;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.apiservices.BaseActivity;
import com.zenvevio.course.am.apiservices.BaseMvpActivity;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.mock.bean.WorkSimulationCoverBean;
import com.zenvevio.course.am.mock.presenter.WorkSimulationCoverPresenter;
import com.zenvevio.course.am.mock.view.WorkSimulationCoverView;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.CustomTextView;
import com.zenvevio.lib.core.utils.ToastUtil;

public class WorkSimulationCoverActivity extends BaseMvpActivity<WorkSimulationCoverPresenter> implements WorkSimulationCoverView {
    /**
     * Intent extra key for the exam id. enter writes it, and onCreate reads it with a default of 0
     * when it is absent.
     */
    public static final String EXTRA_EP_ID = "ep_id";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_difficulty)
    TextView tvDifficulty;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_difficult1)
    ImageView ivDifficult1;
    @BindView(R.id.iv_difficult2)
    ImageView ivDifficult2;
    @BindView(R.id.iv_difficult3)
    ImageView ivDifficult3;
    @BindView(R.id.iv_difficult4)
    ImageView ivDifficult4;
    @BindView(R.id.iv_difficult5)
    ImageView ivDifficult5;
    @BindView(R.id.tv_begin)
    CustomTextView tvBegin;
    @BindView(R.id.ll_difficulty)
    LinearLayout llDifficulty;
    /**
     * Exam id from the intent, used both for the cover request and when the begin button opens the
     * detail screen.
     */
    private int epId;
    /**
     * Created lazily by showProgress and reused, so repeated calls never create a second dialog.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected WorkSimulationCoverPresenter createPresenter() {
        return new WorkSimulationCoverPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_work_simulation_cover;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "");
        epId = getIntent().getIntExtra(EXTRA_EP_ID, 0);
        presenter.getCoverSubject(epId);
        // The request is already issued here; either presenter callback dismisses this dialog.
        showProgress();
        tvBegin.setOnTextClickListener(v -> {
            WorkSimulationDetailActivity.enter(this, epId);
            AgentConstant.onEvent("5_monishijuan_ksdt");
        });
        AgentUserStatus.onUserPayEvent("5_monishijuan_xq");
    }

    private void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(this);
        }
        mProgressDialog.show();
    }

    private void hideProgress() {
        // Does nothing when the dialog was never created or is already hidden, so a second
        // callback or an early call is harmless.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            this.dismissDialog(mProgressDialog);
        }
    }

    @Override
    public void onCoverSuccess(WorkSimulationCoverBean bean) {
        hideProgress();
        tvTitle.setText(bean.getExamTitle());
        tvType.setText(bean.getExamType());
        tvInfo.setText(bean.getInfo());
        // For itemCount 20 and totalScore 100, the summary reads "共 20 题  |  总分100分".
        tvScore.setText("共 " + bean.getItemCount() + " 题" + "  |  " + "总分" + bean.getTotalScore() + "分");
        int difficult = bean.getDifficult();
        // A difficulty of 0 or below hides the whole star row and label.
        if (difficult <= 0) {
            llDifficulty.setVisibility(View.GONE);
        } else {
            // Stars fill cumulatively, and each passed threshold overwrites the label, so the last
            // matching branch wins. For difficult 3, stars 1 to 3 fill and the third label
            // remains; any value above 5 shows the same result as 5. Unfilled stars keep the image
            // the layout gives them.
            String string = "简单";
            ivDifficult1.setImageResource(R.drawable.growup_mocktest_img_starfull);
            if (difficult > 1) {
                ivDifficult2.setImageResource(R.drawable.growup_mocktest_img_starfull);
                string = "一般";
            }
            if (difficult > 2) {
                ivDifficult3.setImageResource(R.drawable.growup_mocktest_img_starfull);
                string = "适中";
            }
            if (difficult > 3) {
                ivDifficult4.setImageResource(R.drawable.growup_mocktest_img_starfull);
                string = "偏难";
            }
            if (difficult > 4) {
                string = "困难";
                ivDifficult5.setImageResource(R.drawable.growup_mocktest_img_starfull);
            }
            tvDifficulty.setText(string);
        }

        // Shows the objective and subjective question counts side by side, inside brackets.
        tvCount.setText("【客观题 " + bean.getSelectCount() + "题" + "  |  " + "主观题 " + bean.getOtherCount() + "题】");
    }

    @Override
    public void onCoverFailed(String errorMsg) {
        hideProgress();
        ToastUtil.showShortToast(errorMsg);
    }


    /**
     * The context is cast to BaseActivity, so calling this from any other Context type throws
     * ClassCastException.
     */
    public static void enter(Context context, int epId) {
        Intent intent = new Intent(context, WorkSimulationCoverActivity.class);
        intent.putExtra(EXTRA_EP_ID, epId);
        ((BaseActivity) context).startActivityAfterLogin(intent, "模拟试卷");
    }
}
