/*
 * Shows progress figures for one subject, chosen by the phaseSubjectId that openActivity puts into
 * the intent along with the toolbar title. onCreate reads those extras and builds
 * SubjectInfoPresenterImp. onStart asks the presenter for the subject info, so the numbers are
 * fetched again each time the screen becomes visible, for example after returning from
 * DaTiActivity. The presenter replies through the SubjectInfoView callbacks, and the two buttons
 * open DaTiActivity for the same subject with a third argument of 1 or 0.
 */
package com.zenvevio.course.am.qusetionBank;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.qusetionBank.bean.SubjectInfoBean;
import com.zenvevio.course.am.qusetionBank.presenter.imp.SubjectInfoPresenterImp;
import com.zenvevio.course.am.qusetionBank.view.SubjectInfoView;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.lib.common.customview.CircleProgressView;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.zenvevio.lib.core.log.Log;

public class QuestionInfoActivity extends BaseActivity implements View.OnClickListener, SubjectInfoView {
    public static final String TAG = QuestionInfoActivity.class.getSimpleName();


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cuoti_bt)
    Button cuotiBt;
    @BindView(R.id.dati_bt)
    Button datiBt;
    @BindView(R.id.zhangwo_number)
    TextView zhangwoNumText;
    @BindView(R.id.dati_number)
    TextView datiNumText;
    @BindView(R.id.cuoti_number)
    TextView cuotiNumText;
    @BindView(R.id.circleProgressView)
    CircleProgressView mCircleProgressView;
    private int phaseSubjectId;
    private String titleStr = "";
    private SubjectInfoPresenterImp mSubjectInfoPresenterImp;
    private ProgressDialog mProgressDialog;

    /**
     * The extra keys used here must match the ones onCreate reads.
     */
    public static void openActivity(Context context, int phaseSubjectId, String title) {
        Intent intent = new Intent(context, QuestionInfoActivity.class);
        intent.putExtra("phaseSubjectId", phaseSubjectId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.question_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves phaseSubjectId at 0, and that 0 is then sent to the
            // presenter.
            phaseSubjectId = intent.getIntExtra("phaseSubjectId", 0);
            // getStringExtra returns null when the extra is absent, which replaces the "" default
            // before the toolbar title is set.
            titleStr = intent.getStringExtra("title");
        }
        mSubjectInfoPresenterImp = new SubjectInfoPresenterImp(this, this);
        initToolbarBack(toolbar, titleStr);
        cuotiBt.setOnClickListener(this);
        datiBt.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mSubjectInfoPresenterImp.getSubjectInfo(phaseSubjectId);
    }

    @Override
    public void onClick(View v) {
        // cuotiBt passes 1 and datiBt passes 0 as DaTiActivity's third argument; both buttons send
        // this screen's phaseSubjectId and log their own analytics event.
        switch (v.getId()) {
            case R.id.cuoti_bt:
                AgentConstant.onEvent("3_chuzhongyuwen_cuoti");
                DaTiActivity.openActivity(this, phaseSubjectId, 1);
                break;
            case R.id.dati_bt:
                AgentConstant.onEvent("3_chuzhongyuwen_kaishidati");
                DaTiActivity.openActivity(this, phaseSubjectId, 0);
                break;
        }
    }


    @Override
    public void subjectInfoSuccess(SubjectInfoBean subjectInfoBean) {
        // Appending "" turns each number into text; passing a bare int to setText would be read as
        // a string resource id.
        zhangwoNumText.setText(subjectInfoBean.getData().getKnow() + "");
        datiNumText.setText(subjectInfoBean.getData().getAnswerCount() + "");
        cuotiNumText.setText(subjectInfoBean.getData().getWrong() + "");
        // The cast drops any fractional part of the progress value before it reaches the circle
        // view.
        mCircleProgressView.setProgress((int) subjectInfoBean.getData().getProgress());
    }

    @Override
    public void subjectInfoFailure(String msg) {
        ToastDialog.showToast(this, msg);
    }

    @Override
    public void onNextErro(Throwable e) {
        // Stream errors are only logged, never shown to the user.
        Log.i(TAG, "onNextErro: e:"+e.toString() );
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void showProgress(String message) {
        // The dialog is created once on first use and reused on later calls.
        if (mProgressDialog == null) mProgressDialog = showProgressDialog(this);
        mProgressDialog.show();
    }

    @Override
    public void closeProgress() {
        // The null check covers closeProgress being called before showProgress has created the
        // dialog.
        if (mProgressDialog != null)
            dismissDialog(mProgressDialog);
    }
}
