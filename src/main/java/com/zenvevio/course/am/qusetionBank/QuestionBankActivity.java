/*
 * Shows the question-bank home screen with two grids: subjects that can be opened, and subjects
 * still to come. onCreate reads the screen metrics. If DbUtils has a stored user, it asks
 * SubjectIndexPresenterImp for the subject index; otherwise it shows a login prompt. The presenter
 * answers through the SubjectIndexView callbacks, and the success path fills both adapters. Taps
 * on the first grid open QuestionInfoActivity, while taps on the second grid only log an analytics
 * event and show a coming-soon dialog.
 */
package com.zenvevio.course.am.qusetionBank;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.DbUtils;
import com.zenvevio.course.am.db.UserTable;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.qusetionBank.Adapter.QuestionBankIndexAdapter;
import com.zenvevio.course.am.qusetionBank.Adapter.QuestionBankQiDaiAdapter;
import com.zenvevio.course.am.qusetionBank.bean.SubjectIndexBean;
import com.zenvevio.course.am.qusetionBank.presenter.imp.SubjectIndexPresenterImp;
import com.zenvevio.course.am.qusetionBank.view.SubjectIndexView;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionBankActivity extends BaseActivity implements SubjectIndexView {
    public static final String TAG = QuestionBankActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.qidai_gridview)
    GridView qidaiGridView;
    @BindView(R.id.shangke_gridview)
    GridView shangkeGridView;
    @BindView(R.id.qidai_text)
    TextView qidaiTitle;
    private ProgressDialog progressDialog;
    private float density;//屏幕像素比
    private int densityDpi;//每英寸的像素
    private int phoneWidth;//手机屏幕的宽
    private int phoneheight;//手机屏幕的高
    /**
     * Backing list for shangkeGridView's adapter; the starting list is empty, and fetched subjects
     * reach the adapter later through shangkeAdapter.setList.
     */
    private List<SubjectIndexBean.DataBean.FinishedBean> questionList = new ArrayList<>();
    /**
     * Backing list for qidaiGridView's adapter; it also starts empty and is replaced by the padded
     * waiting list in subjectIndexSuccess.
     */
    private List<SubjectIndexBean.DataBean.WaitingBean> qidaiList = new ArrayList<>();
    private QuestionBankQiDaiAdapter qidaiAdapter;
    private QuestionBankIndexAdapter shangkeAdapter;
    private SubjectIndexPresenterImp mPresenterImp;

    @Override
    public String toString() {
        // Only the screen metrics go into this string; onCreate logs it right after reading them.
        return "QuestionBankActivity{" +
                "density=" + density +
                ", densityDpi=" + densityDpi +
                ", phoneWidth=" + phoneWidth +
                ", phoneheight=" + phoneheight +
                '}';
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "基础大作战");

        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm with the default display's size and density; the density is later handed to
        // both adapters through setMobileDensity.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        densityDpi = dm.densityDpi;
        phoneWidth = dm.widthPixels;
        phoneheight = dm.heightPixels;
        // An int extra "tag" of 1 asks for the upgrade prompt; a missing extra reads as 0, so no
        // prompt is shown.
        int tag = getIntent().getIntExtra("tag", 0);
        Log.i(TAG, this.toString());

        UserTable user = DbUtils.getUser();
        mPresenterImp = new SubjectIndexPresenterImp(this, this);
        // Without a stored user, no index is requested, both grids stay on their empty lists, and
        // the login dialog decides whether this screen stays open.
        if (user != null) {
            mPresenterImp.subjectIndex();
            if (tag == 1) {
                showUpdateDialog();
            }
        } else {
            ShowContentdialog(this, "做题工具");
        }
        qidaiAdapter = new QuestionBankQiDaiAdapter(this, qidaiList);
        qidaiAdapter.setMobileDensity(density);
        qidaiGridView.setAdapter(qidaiAdapter);
        shangkeAdapter = new QuestionBankIndexAdapter(this, questionList);
        shangkeAdapter.setMobileDensity(density);
        shangkeGridView.setAdapter(shangkeAdapter);
        shangkeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter; a null item is ignored, otherwise its
                // phaseSubjectId and name are passed to QuestionInfoActivity.
                SubjectIndexBean.DataBean.FinishedBean mFinishedBean = (SubjectIndexBean.DataBean.FinishedBean) parent.getItemAtPosition(position);
                if (mFinishedBean != null) {
                    QuestionInfoActivity.openActivity(QuestionBankActivity.this, mFinishedBean.getPhaseSubjectId(), mFinishedBean.getSubjectName());
                    AgentConstant.onEvent("3_chuzhongyuwen");
                }
            }
        });
        qidaiGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SubjectIndexBean.DataBean.WaitingBean mWaitingBean = (SubjectIndexBean.DataBean.WaitingBean) parent.getItemAtPosition(position);
                // Ids -1 to -5 each log their own analytics event; any other id logs nothing but
                // still goes on to the name check below.
                switch (mWaitingBean.getPhaseSubjectId()) {
                    case -1://小学语文
                        AgentConstant.onEvent("3_xiaoxueyuwen");
                        break;
                    case -2://小学数学
                        AgentConstant.onEvent("3_xiaoxueshuxue");
                        break;
                    case -3://初中数学
                        AgentConstant.onEvent("3_chuzhongshuxue");
                        break;
                    case -4://初中英语
                        AgentConstant.onEvent("3_chuzhongyingyu");
                        break;
                    case -5://高中数学
                        AgentConstant.onEvent("3_gaozhongshuxue");
                        break;
                }

                // Only an item whose name StringUtils.isEmpty does not report as empty raises the
                // dialog, with the name followed by a fixed suffix.
                if (mWaitingBean != null)
                    if (!StringUtils.isEmpty(mWaitingBean.getSubjectName())) {
                        showDialog(mWaitingBean.getSubjectName() + "--敬请期待");
                    }
            }
        });
    }

    /**
     * 更新弹窗
     */
    private void showUpdateDialog() {
        CommonDialogStyle commonDialogStyle = new CommonDialogStyle("基础大作战全新改版，请升级版本体验", "先等等", "立即升级", true, 0, 0, 0, Gravity.LEFT, getResources().getString(R.string.warm_prompt), true, 0);
        WithoutFoxDialog alertDialog = new WithoutFoxDialog(this, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.dismiss();
                // Opens the store page for this app's own package through a market: URI; if no
                // installed app handles that URI, startActivity throws and the toast is shown
                // instead.
                try {
                    String url = "market://details?id=" + getPackageName();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (Exception e) {
                    ToastDialog.showToast(QuestionBankActivity.this, "打开应用商店失败！");
                }
            }
        });
        alertDialog.show();
    }

    /**
     * 即将推出弹窗
     *
     * @param string 弹窗内容
     */
    private void showDialog(String string) {
        // Both buttons only cancel the dialog, so it is purely informational.
        CommonDialogStyle mCommonDialogStyle = new CommonDialogStyle(string, "", "知道了", false, 0, 0, 0, Gravity.LEFT, "温馨提示", true, 0);
        WithoutFoxDialog alertDialog = new WithoutFoxDialog(this, mCommonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }


    /**
     * 跳转登录界面提示框
     *
     * @param context 上下文
     * @param content 来源名称
     */
    public void ShowContentdialog(Context context, String content) {
        // The same "个人中心——" + content path is logged with both analytics SDKs and is also passed
        // to LoginActivity as its "path" extra.
        HashMap<String, String> map = new HashMap<>();
        map.put("path", "个人中心——" + content);
        MobclickAgent.onEvent(context, "click_Signin", map);
        TCAgent.onEvent(context, "click_Signin", "", map);
        CommonDialogStyle dialogStyle = new CommonDialogStyle("您还未登录，登录后才可以查看", "暂不登录", "去登录", true, 0, 0, 0, Gravity.LEFT, "温馨提示", true, 0);
        WithoutFoxDialog dialog = new WithoutFoxDialog(context, dialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.cancel();
                // Declining login closes this screen; nothing here is loaded without a user,
                // because onCreate skips the index request in that case.
                finish();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                if (QuestionBankActivity.this != null) {
                    Intent intent = new Intent(QuestionBankActivity.this, LoginActivity.class);
                    intent.putExtra("path", "个人中心——" + content);
                    startActivity(intent);
                    // The screen is finished once login starts, so it is not resumed afterwards;
                    // the index is only requested in onCreate.
                    finish();
                    dialog.cancel();
                }

            }
        });
        dialog.show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.question_bank;
    }

    @Override
    public void subjectIndexSuccess(SubjectIndexBean subjectIndexBean) {
        SubjectIndexBean.DataBean mIndexBeanData = subjectIndexBean.getData();
        // A null data part leaves the title and both grids as they were.
        if (mIndexBeanData != null) {
            qidaiTitle.setText(mIndexBeanData.getWaitingTitle());//设置期待课程的title内容
            shangkeAdapter.setList(mIndexBeanData.getFinished());
            List<SubjectIndexBean.DataBean.WaitingBean> waiting = mIndexBeanData.getWaiting();
            // Pads the waiting list with blank items up to a multiple of three. For example, 2
            // items get 1 filler (3 in all), 4 get 3 - 1 = 2 (6 in all), and 0 get 3. An exact
            // multiple such as 6 gets 3 - 0 = 3 more blanks.
            int size = waiting.size();
            int isregetNuM = 0;
            if (size < 3) {
                isregetNuM = 3 - size;
            } else {
                int j = size % 3;
                isregetNuM = 3 - j;
            }

            for (int i = 0; i < isregetNuM; i++) {
                SubjectIndexBean.DataBean.WaitingBean mWaitingBean = new SubjectIndexBean.DataBean.WaitingBean();
                waiting.add(mWaitingBean);
            }
            qidaiAdapter.setList(waiting);
        }
    }

    @Override
    public void subjectIndexFailure(String msg) {
        // The presenter's failure message is shown to the user as is.
        ToastDialog.showToast(this, msg);
    }

    /**
     * Stream errors and completion are ignored here; failures reach the user only through
     * subjectIndexFailure.
     */
    @Override
    public void onNextErro(Throwable e) {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void showProgress(String message) {
        // One dialog is created on first use and then reused; later messages are not passed on, so
        // only the first message is shown.
        if (progressDialog == null) progressDialog = showProgressDialog(this, message);
        progressDialog.show();
    }

    @Override
    public void closeProgress() {
        dismissDialog(progressDialog);
    }
}
