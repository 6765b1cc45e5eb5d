/*
 * Shows the outcome of a learning-ability test: it receives the answer string from the test
 * screen, has the presenter save it, then loads the scored result and fills a star rating, summary
 * and advice. The calls chain through the view callbacks: a successful save triggers the result
 * request, and the progress dialog opened in onCreate is hidden by whichever callback ends the
 * chain, either a message or the result. The result also carries the question list and page
 * counts, which the retake button hands back to the test screen before this one finishes.
 */
package com.zenvevio.course.am.studyrecord;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.bean.study.LearningAbilityTestBean;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.ConstantsNetInterface;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.studyrecord.presenter.LearningAbilityPresenter;
import com.zenvevio.course.am.studyrecord.view.LearningAbilityView;
import com.zenvevio.course.am.webview.CustomWebviewActivity;

import java.io.Serializable;
import java.util.List;

public class LearningAbilityResultActivity extends BaseMvpActivity<LearningAbilityPresenter> implements View.OnClickListener, LearningAbilityView {
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.btn_new)
    Button btnNew;
    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bar_line)
    View barLine;
    @BindView(R.id.ratingBar_hots)
    AppCompatRatingBar ratingBarHots;
    @BindView(R.id.result_sum)
    TextView resultSum;
    @BindView(R.id.result_advice)
    TextView resultAdvice;

    private ProgressDialog mProgressDialog;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_learning_ability_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, getResources().getString(R.string.learning_ability));
        if (Build.VERSION.SDK_INT >= 23) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.blue_a6, null));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.blue_a6));
        }
        barLine.setVisibility(View.GONE);
        btnOrder.setOnClickListener(this);
        btnNew.setOnClickListener(this);
        // With an intent but no "score" extra, getStringExtra yields null and that null is passed
        // on to the presenter; only a missing intent falls back to the empty string.
        if (getIntent() != null) {
            score = getIntent().getStringExtra("score");
        } else {
            score = "";
        }
        // The save request is sent before the dialog is shown; the dialog is hidden later in
        // loadDiagnosissaveMsg, loadDiagnosisInitSuccess or loadInitDiagnoseMsg.
        presenter.getDiagnosissave(score);
        showProgress();
    }

    /**
     * Filled only by a successful result load; until then ansList is null and both page counts are
     * 0, and those are the values btn_new forwards.
     */
    private List<LearningAbilityTestBean.ListBean> ansList;
    private int currentPge;
    private int totalPage;
    private String score;

    @Override
    protected LearningAbilityPresenter createPresenter() {
        return new LearningAbilityPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_order:
                // The userId parameter is appended, filled with the stored access token, only when
                // a stored user with a non-null id exists; otherwise the page opens with the bare
                // path.
                String url = ConstantsNetInterface.XUEQING_H5_URL + "/mobile/assess-detail";
                UserInfoBean userInfoBean = UserInfoDaoHelper.get();
                String authorization = null;
                if (userInfoBean != null && userInfoBean.getUserId() != null) {
                    authorization = userInfoBean.getAccessToken();
                    url += "?userId=" + authorization;
                }
                Intent intent = new Intent(LearningAbilityResultActivity.this, CustomWebviewActivity.class);
                intent.putExtra("URL", url);
                intent.putExtra("rightType", "learningAbility");
                startActivity(intent);
                AgentConstant.onEvent("1_xueqing_xuexili_xiangqing");
                break;
            case R.id.btn_new:
                // The retake screen receives the list and counts from the last result, and this
                // screen finishes so returning from the test does not land back here.
                Intent intent1 = new Intent(LearningAbilityResultActivity.this, LearningAbilityTestActivity.class);
                intent1.putExtra("answerList", (Serializable) ansList);
                intent1.putExtra("currentPge", currentPge);
                intent1.putExtra("totalPage", totalPage);
                startActivity(intent1);
                finish();
                AgentConstant.onEvent("1_xueqing_xuexili_chongxinceshi");
                break;
        }
    }

    @Override
    public void loadDiagnosissaveSuccess() {
        presenter.getDiagnosisInit();
    }

    @Override
    public void loadDiagnosissaveMsg(String msg) {
        hiddenProgress();
        // An empty message closes the dialog without a toast.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void loadDiagnosisInitSuccess(LearningAbilityTestBean learningAbilityTestBean) {
        hiddenProgress();
        // Any other status, or a null bean, only closes the dialog and leaves the views and retake
        // data untouched.
        if (learningAbilityTestBean != null && "diagnosis-score".equals(learningAbilityTestBean.getStatus())) {
            ratingBarHots.setRating(learningAbilityTestBean.getStarVal());
            resultSum.setText(learningAbilityTestBean.getSummary());
            resultAdvice.setText(learningAbilityTestBean.getSuggest());
            ansList = learningAbilityTestBean.getList();
            currentPge = learningAbilityTestBean.getCurrent();
            totalPage = learningAbilityTestBean.getTotal();
        }
    }

    @Override
    public void loadInitDiagnoseMsg(String msg) {
        hiddenProgress();
        ToastUtil.showLongToast(msg);
    }

    /**
     * The dialog is created once and reused, so repeated calls show the same instance rather than
     * stacking new ones.
     */
    public void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(this, "数据加载...");
        }
        mProgressDialog.show();
    }

    public void hiddenProgress() {
        if (mProgressDialog != null) {
            dismissDialog(mProgressDialog);
        }
    }


}
