/*
 * Entry page for the learning-ability assessment. It greets the student by name and asks
 * LearningAbilityPresenter for the current diagnosis state. It then shows either an intro panel
 * with a start button, or a result panel with a star rating, summary and advice. In both states
 * the answer list and page counters are kept and forwarded to LearningAbilityTestActivity when the
 * test is started or retaken. A detail button opens a web page in CustomWebviewActivity. When the
 * test activity returns RESULT_OK, this page also returns OK and closes.
 */
package com.zenvevio.course.am.studyrecord;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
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

/**
 * 学习力测评
 */
public class LearningAbilityActivity extends BaseMvpActivity<LearningAbilityPresenter> implements
        View.OnClickListener, LearningAbilityView {

    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.btn_begin)
    Button btnBegin;
    @BindView(R.id.rl_begin)
    RelativeLayout rlBegin;
    @BindView(R.id.ratingBar_hots)
    AppCompatRatingBar ratingBarHots;
    @BindView(R.id.result_sum)
    TextView resultSum;
    @BindView(R.id.result_advice)
    TextView resultAdvice;
    @BindView(R.id.btn_new)
    Button btnNew;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.rl_result)
    RelativeLayout rlResult;
    /**
     * The toolbar id comes from the com.dorlario.zml R class, unlike the other bindings here.
     */
    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bar_line)
    View barLine;
    /**
     * Filled by loadDiagnosisInitSuccess together with the two counters below and passed unchanged
     * to the test activity. Before a successful load these hold null and 0.
     */
    private List<LearningAbilityTestBean.ListBean> ansList;

    private int currentPge;
    private int totalPage;

    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, getResources().getString(R.string.learning_ability));
        // From API 23 the theme-aware getColor overload is used; older versions fall back to the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.blue_a6, null));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.blue_a6));
        }
        barLine.setVisibility(View.GONE);
        btnBegin.setOnClickListener(this);
        btnNew.setOnClickListener(this);
        btnOrder.setOnClickListener(this);
        UserInfoBean userTable = UserInfoDaoHelper.get();
        if (userTable != null) {
            String realName = userTable.getRealName();
            if (!StringUtils.isEmpty(realName)) {
                // Names longer than three characters are shown as they are. Shorter ones are
                // wrapped in the greeting, so a two-character name becomes 亲爱的 + name + 同学.
                if (realName.length() > 3) {
                    username.setText(realName);
                } else {
                    username.setText("亲爱的" + realName + "同学");
                }
            } else {
                // An empty name and a missing stored user both fall back to the same generic
                // greeting.
                username.setText("亲爱的同学");
            }
        } else {
            username.setText("亲爱的同学");
        }

        // showProgress is not called before this request, so hiddenProgress in the callbacks does
        // nothing unless the dialog was shown from elsewhere.
        presenter.getDiagnosisInit();
    }

    @Override
    protected LearningAbilityPresenter createPresenter() {
        return new LearningAbilityPresenter(this);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_learning_ability;
    }

    @Override
    public void onClick(View view) {
        // Start and retake launch the same test activity with the same extras under request code
        // 0; they differ only in the event they log.
        switch (view.getId()) {
            case R.id.btn_begin:
                Intent intent = new Intent(this, LearningAbilityTestActivity.class);
                // The cast requires the list to be Serializable or null at runtime; otherwise it
                // throws ClassCastException.
                intent.putExtra("answerList", (Serializable) ansList);
                intent.putExtra("currentPge", currentPge);
                intent.putExtra("totalPage", totalPage);
                startActivityForResult(intent, 0);
                AgentConstant.onEvent("1_xueqing_xuexili_kaishi");
                break;
            case R.id.btn_new:
                Intent new_intent = new Intent(this, LearningAbilityTestActivity.class);
                new_intent.putExtra("answerList", (Serializable) ansList);
                new_intent.putExtra("currentPge", currentPge);
                new_intent.putExtra("totalPage", totalPage);
                startActivityForResult(new_intent, 0);
                AgentConstant.onEvent("1_xueqing_xuexili_chongxinceshi");
                break;
            case R.id.btn_order:
                String url = ConstantsNetInterface.XUEQING_H5_URL + "/mobile/assess-detail";
                //拼接token
                UserInfoBean userInfoBean = UserInfoDaoHelper.get();
                // The token is added only when a stored user with a non-null userId exists. It is
                // sent as the userId query parameter, so the URL becomes the assess-detail path
                // plus ?userId= followed by the access token.
                if (userInfoBean != null && userInfoBean.getUserId() != null) {
                    url += "?userId=" + userInfoBean.getAccessToken();
                }
                Intent orderIntent = new Intent(this, CustomWebviewActivity.class);
                orderIntent.putExtra("URL", url);
                orderIntent.putExtra("rightType", "learningAbility");
                startActivity(orderIntent);
                AgentConstant.onEvent("1_xueqing_xuexili_xiangqing");
                break;
        }
    }

    @Override
    public void loadDiagnosisInitSuccess(LearningAbilityTestBean bean) {
        hiddenProgress();
        // A null bean only hides the progress dialog and leaves both panels as they were.
        if (bean != null) {
            // The status "diagnosis-score" selects the result panel in place of the intro, and any
            // other status shows the intro text. Both branches store the same list and page
            // counters for the next test run.
            if ("diagnosis-score".equals(bean.getStatus())) {
                rlBegin.setVisibility(View.GONE);
                rlResult.setVisibility(View.VISIBLE);
                ratingBarHots.setRating(bean.getStarVal()); // 星值
                resultSum.setText(bean.getSummary()); // 描述
                resultAdvice.setText(bean.getSuggest());// 建议
                ansList = bean.getList();
                currentPge = bean.getCurrent();
                totalPage = bean.getTotal();

            } else {
                rlBegin.setVisibility(View.VISIBLE);
                rlResult.setVisibility(View.GONE);
                content.setText(bean.getIntroduct());
                ansList = bean.getList();
                currentPge = bean.getCurrent();
                totalPage = bean.getTotal();

            }
        }
    }

    @Override
    public void loadInitDiagnoseMsg(String msg) {
        hiddenProgress();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void loadDiagnosissaveSuccess() {

    }

    @Override
    public void loadDiagnosissaveMsg(String msg) {

    }

    public void showProgress() {
        // The dialog is created on the first call and reused on later calls.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished test passes OK up and closes this page too.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
