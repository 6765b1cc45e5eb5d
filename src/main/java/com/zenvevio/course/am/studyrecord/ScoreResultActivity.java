/*
 * Shows a student's exam papers for one subject as a list, and lets the user switch subject, add,
 * edit, view or delete papers, or open a score-analysis web page. On creation it reads the stored
 * user. It then either loads papers for a subject passed in the intent, or asks the presenter for
 * the subject list and loads papers for the first entry. The presenter answers through the
 * ScoreResultView and LessonPlanView callbacks, which switch between the paper list panel and an
 * add-score prompt panel. Deletion spans two steps: the confirmation dialog stores the row's list
 * index in deletepaperindex, and deleteOperation uses that index once the presenter reports the
 * delete.
 */
package com.zenvevio.course.am.studyrecord;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.studyrecord.holder.ScoreResultAdapter;
import com.zenvevio.course.am.studyrecord.popwindow.SubjectPopWindow;
import com.zenvevio.course.am.studyrecord.presenter.StudyPresenterImp;
import com.zenvevio.course.am.studyrecord.view.LessonPlanView;
import com.zenvevio.course.am.studyrecord.view.ScoreResultView;
import com.zenvevio.course.am.webview.CustomWebviewActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.course.am.constants.ConstantsNetInterface;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.study.CourseSubjectBean;
import com.zenvevio.lib.signal.bean.study.LessonPlanBean;
import com.zenvevio.lib.signal.bean.study.SubjectPaperBean;

import java.util.List;

public class ScoreResultActivity extends BaseActivity implements ScoreResultView, LessonPlanView, View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.button_analysis)
    TextView buttonAnalysis;
    @BindView(R.id.button_addscore)
    TextView buttonAddscore;
    @BindView(R.id.superrecyclerView)
    RecyclerView superrecyclerView;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.rl_subject)
    RelativeLayout rlSubject;
    @BindView(R.id.scroll_addscore)
    ScrollView scrollAddscore;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.ly_des)
    LinearLayout lyDes;
    @BindView(R.id.content)
    TextView content;
    private ProgressDialog mProgressDialog;
    private StudyPresenterImp studyPresenter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ScoreResultAdapter scoreResultAdapter;
    /**
     * Subjects offered by the switcher popup, which opens only when this holds two or more
     * entries; set from the intent extra or by loadSubjectSuccess.
     */
    private List<String> subjectList;
    /**
     * Papers currently shown; deleteOperation removes entries from this list before notifying the
     * adapter.
     */
    private List<SubjectPaperBean.DataBean> subPaperList;
    private SubjectPopWindow subjectPopWindow;
    /**
     * Raw subject list read from the intent; copied into subjectList only when a subject extra is
     * also present.
     */
    private List<String> subjectLists;
    /**
     * Student id of the stored user; stays empty when no user is stored, and then no request is
     * made.
     */
    private String userId = "";
    /**
     * Index into subPaperList of the paper awaiting deletion, written by the confirmation dialog
     * and read later by deleteOperation.
     */
    private int deletepaperindex = 0;
    /**
     * Subject whose papers are shown, set from the intent, the first loaded subject or the popup
     * choice.
     */
    private String stuSubject = "";
    private String userName;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_score_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBackWhite(toolbar, getResources().getString(R.string.achi_anal));
        tvSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With one subject or none there is nothing to switch to, so the tap is ignored.
                if (subjectList == null || subjectList.size() <= 1) {
                    return;
                }
                // A new popup is built on every tap; choosing a subject closes it, records and
                // displays the choice, reloads papers for that subject and restores full window
                // opacity.
                subjectPopWindow = new SubjectPopWindow(ScoreResultActivity.this, subjectList, new SubjectPopWindow.DataCallBack() {
                    @Override
                    public void GetDataFromServer(String result) {
                        subjectPopWindow.dismiss();
                        stuSubject = result;
                        tvSubject.setText(result);
                        studyPresenter.getSubjectPaper(ScoreResultActivity.this, userId, result);
                        backgroundAlpha(1f);
                    }

                    @Override
                    public void Dismiss() {
                        backgroundAlpha(1f);
                    }
                });

                // From Android N the popup is placed explicitly at the toolbar's bottom edge in
                // window coordinates, while older versions anchor it as a drop-down under the
                // toolbar; either way the window is dimmed to half opacity while it shows.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    int locationf[] = new int[2];
                    toolbar.getLocationInWindow(locationf);
                    backgroundAlpha(0.5f);
                    subjectPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, locationf[1] + toolbar.getHeight());
                } else {
                    backgroundAlpha(0.5f);
                    subjectPopWindow.showAsDropDown(toolbar);
                }
                AgentConstant.onEvent("1_xueqing_shijuan_kemu");
            }
        });
        // The two-argument getColor exists only from Android M, so older versions fall back to the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.green_3c, null));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.green_3c));
        }

        initRecyclerView();
        buttonAnalysis.setOnClickListener(this);
        buttonAddscore.setOnClickListener(this);
        btnOrder.setOnClickListener(this);
        UserInfoBean info = UserInfoDaoHelper.get();
        studyPresenter = new StudyPresenterImp(getApplicationContext(), this, this);
        // Without a stored user no data is requested and only the generic greeting is shown.
        if (info != null) {
            userId = info.getStuId();
            userName = info.getRealName();
            if (getIntent() != null) {
                stuSubject = getIntent().getStringExtra("stuSubject");
                // Unchecked cast of the serializable extra to a string list.
                subjectLists = (List<String>) getIntent().getSerializableExtra("subjectLists");
                // A subject passed by the caller skips the subject request, so its papers load
                // directly and the passed list feeds the switcher; with no subject, the list is
                // fetched and loadSubjectSuccess picks the first entry.
                if (!StringUtils.isEmpty(stuSubject)) {
                    subjectList = subjectLists;
                    studyPresenter.getSubjectPaper(this, userId, stuSubject);
                } else {
                    studyPresenter.getSubjects(this, userId);
                }
            } else {
                studyPresenter.getSubjects(this, userId);
            }
            if (!StringUtils.isEmpty(userName)) {
                // Names longer than three characters are shown as they are, while shorter ones,
                // such as a two-character name, are wrapped in the greeting text.
                if (userName.length() > 3) {
                    username.setText(userName);
                } else {
                    username.setText("亲爱的" + userName + "同学");
                }
            } else {
                username.setText("亲爱的同学");
            }
        } else {
            username.setText("亲爱的同学");
        }

    }

    /**
     * Sets up a vertical list and routes each row action from the adapter by its type string.
     */
    private void initRecyclerView() {
        mLayoutManager = getLayoutManager();
        superrecyclerView.setLayoutManager(mLayoutManager);
        scoreResultAdapter = new ScoreResultAdapter(this);
        superrecyclerView.setAdapter(scoreResultAdapter);
        scoreResultAdapter.setOnOperationListener(new ScoreResultAdapter.OperationListener() {
            @Override
            public void onOperationClick(String type, SubjectPaperBean.DataBean subjectBean,
                                         int position) {
                switch (type) {
                    case "0"://删除
                        ShowDeletedialog(ScoreResultActivity.this, position, subjectBean);
                        break;
                    case "1"://编辑
                        // Uses request code 0; an OK result from the edit screen closes this
                        // screen in onActivityResult.
                        Intent intent = new Intent(ScoreResultActivity.this, AddScoreActivity.class);
                        intent.putExtra("subjectBean", subjectBean);
                        startActivityForResult(intent, 0);
                        AgentConstant.onEvent("1_xueqing_shijuan_bianji");
                        break;
                    case "2"://查看详情
                        // Only papers with status "0" open details; the intent carries the paper's
                        // id, subject, image URLs, grade as text and update time formatted by
                        // TimeUtils.
                        if ("0".equals(subjectBean.getPaperStatus())) {
                            Intent intent1 = new Intent(ScoreResultActivity.this, ScoreDetailActivity.class);
                            intent1.putExtra("paperId", subjectBean.getId());
                            intent1.putExtra("stuSubject", subjectBean.getStuSubject());
                            intent1.putExtra("paperUrls", subjectBean.getStuPaperUrls());
                            intent1.putExtra("paperGrade", subjectBean.getStuGrade() + "");
                            intent1.putExtra("paperTime", TimeUtils.longToStr2(subjectBean.getUpdatedAt()));
                            startActivity(intent1);
                        } else {
                            ToastUtil.showShortToast("当前状态不能查看详情");
                        }
                        AgentConstant.onEvent("1_xueqing_shijuan_chakan");
                        break;
                }
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window: 0.5f dims it behind the subject popup and 1f
     * restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * A null bean is ignored. A non-empty list selects its first subject and loads that subject's
     * papers; an empty list hides the subject panel and shows the prompt panel with the home
     * analysis text.
     */
    @Override
    public void loadSubjectSuccess(CourseSubjectBean courseSubjectBean) {
        if (courseSubjectBean == null) {
            return;
        }
        subjectList = courseSubjectBean.getData();
        if (null != subjectList && subjectList.size() > 0) {
            stuSubject = subjectList.get(0);
            tvSubject.setText(stuSubject);
            tvSubject.setVisibility(View.VISIBLE);
            studyPresenter.getSubjectPaper(this, userId, stuSubject);
        } else {
            rlSubject.setVisibility(View.GONE);
            scrollAddscore.setVisibility(View.VISIBLE);
            tvSubject.setVisibility(View.INVISIBLE);
            content.setText(getResources().getString(R.string.analysis_home));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                lyDes.setBackgroundColor(getResources().getColor(R.color.green_3c, null));
            } else {
                lyDes.setBackgroundColor(getResources().getColor(R.color.green_3c));
            }
        }
    }

    /**
     * Required by LessonPlanView; this screen does nothing with lesson plans.
     */
    @Override
    public void loadLessonPlanSuccess(LessonPlanBean bean) {

    }

    /**
     * Handles three cases: a non-empty paper list shows the list panel; an empty list switches to
     * the add-score prompt; a null bean or null data first clears any papers shown earlier, then
     * shows the same prompt.
     */
    @Override
    public void loadSubjectPaperSuccess(SubjectPaperBean subjectPaperBean) {
        if (null != subjectPaperBean && null != subjectPaperBean.getData()) {
            if (subjectPaperBean.getData().size() > 0) {
                tvSubject.setText(stuSubject);
                rlSubject.setVisibility(View.VISIBLE);
                scrollAddscore.setVisibility(View.GONE);
                subPaperList = subjectPaperBean.getData();
                scoreResultAdapter.setDataList(subPaperList);
            } else {
                rlSubject.setVisibility(View.GONE);
                scrollAddscore.setVisibility(View.VISIBLE);
                content.setText(getResources().getString(R.string.add_subscore));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    scrollAddscore.setBackgroundColor(getResources().getColor(R.color.green_3c, null));
                } else {
                    scrollAddscore.setBackgroundColor(getResources().getColor(R.color.green_3c));
                }
            }
        } else {
            // Clearing and notifying stops the adapter from still showing the previous subject's
            // papers behind the prompt.
            if (subPaperList != null) {
                subPaperList.clear();
            }
            scoreResultAdapter.notifyDataSetChanged();
            rlSubject.setVisibility(View.GONE);
            scrollAddscore.setVisibility(View.VISIBLE);
            content.setText(getResources().getString(R.string.add_subscore));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                scrollAddscore.setBackgroundColor(getResources().getColor(R.color.green_3c, null));
            } else {
                scrollAddscore.setBackgroundColor(getResources().getColor(R.color.green_3c));
            }
        }
    }

    /**
     * Null or empty messages are dropped rather than shown as blank toasts.
     */
    @Override
    public void showMsg(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.showShortToast(msg);
        }
    }

    /**
     * Removes the paper recorded by the confirmation dialog; for example, confirming on adapter
     * position 3 stored index 2, so list entry 2 is removed and position 3 is notified. The size
     * check skips the removal when the stored index is past the end of the list.
     */
    @Override
    public void deleteOperation(String stuSubject) {
        if (scoreResultAdapter != null && subPaperList != null && deletepaperindex < subPaperList.size()) {
            subPaperList.remove(deletepaperindex);
            // adapter positions are one ahead of the list index
            scoreResultAdapter.notifyItemRemoved(deletepaperindex + 1);
        }
    }

    @Override
    public void showProgress() {
        // The dialog is created on the first call and reused on later calls.
        if (null == mProgressDialog) {
            mProgressDialog = showProgressDialog(this, "数据加载...");
        }
        mProgressDialog.show();
    }

    @Override
    public void hiddenProgress() {
        if (null != mProgressDialog) {
            dismissDialog(mProgressDialog);
        }
    }

    /**
     * The add and order buttons both open AddScoreActivity, with request codes 11 and 12; only the
     * order button logs the extra event.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_addscore://添加按钮
                startActivityForResult(new Intent(ScoreResultActivity.this, AddScoreActivity.class), 11);
                AgentConstant.onEvent("1_xueqing_shijuan_lijitianjia");
                break;
            case R.id.button_analysis://生成报告
                // The query is appended only when a stored user with a non-null user id exists;
                // otherwise the page opens without it.
                String url = ConstantsNetInterface.XUEQING_H5_URL + "/mobile/score-analyse";
                UserInfoBean info = UserInfoDaoHelper.get();
                if (info != null && info.getUserId() != null) {
                    url = url + "?userId=" + info.getAccessToken();
                }
                Intent intent = new Intent(ScoreResultActivity.this, CustomWebviewActivity.class);
                intent.putExtra("URL", url);
                intent.putExtra("rightType", "scoreResult");
                startActivity(intent);
                AgentConstant.onEvent("1_xueqing_shijuan_shengchengbaogao");
                break;
            case R.id.btn_order://预约按钮
                startActivityForResult(new Intent(ScoreResultActivity.this, AddScoreActivity.class), 12);
                AgentConstant.onEvent("1_xueqing_shijuan_lijitianjia");
                AgentConstant.onEvent("1_xueqing_shijuan_tianjia_1");
                break;
        }
    }

    /**
     * Left button only closes the dialog. Right button closes it, stores position minus one as the
     * list index and asks the presenter to delete the paper by id; the result arrives through
     * deleteOperation.
     */
    public void ShowDeletedialog(Context context, final int position, final SubjectPaperBean.DataBean subjectBean) {
        CommonDialogStyle sty = new CommonDialogStyle("", "取消", "确定", true, 0, 0, 0, 3, "确定要删除考试成绩信息吗?", true, 0);
        WithoutFoxDialog dialog = new WithoutFoxDialog(context, sty, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.cancel();
                deletepaperindex = position - 1;
                studyPresenter.deletepaper(ScoreResultActivity.this, subjectBean.getId());
                AgentConstant.onEvent("1_xueqing_shijuan_shanchu");
            }
        });
        dialog.show();
    }

    /**
     * Any request that returns RESULT_OK, whether add, edit or order, closes this screen and
     * passes RESULT_OK to its caller; other results leave it open with its current data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Lets the presenter tear down through onDestory once the activity's own teardown has run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (studyPresenter != null) {
            studyPresenter.onDestory();
        }
    }
}
