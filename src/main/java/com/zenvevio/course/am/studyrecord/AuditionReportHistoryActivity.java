/*
 * Shows the stored student's past assessment records, grouped by subject, in a pull-to-refresh
 * list. On creation and on each pull it reads the stored user and asks the presenter for records
 * by student id. The presenter answers through getLessonAssessmentRecordsSuccess or loadRecords,
 * and both stop the refresh spinner first. Records arrive grouped by subject, are flattened into
 * one list tagged with a position index, and handed to the adapter. Tapping a row opens a detail
 * screen with that record and the student info this screen was launched with, and logs analytics
 * events.
 */
package com.zenvevio.course.am.studyrecord;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.orhanobut.logger.Logger;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.studyrecord.holder.AuditionHistoryAdapter;
import com.zenvevio.course.am.studyrecord.presenter.StudyPresenterImp;
import com.zenvevio.course.am.studyrecord.view.AuditionHistoryReportView;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.bean.study.AuditionReportBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AuditionReportHistoryActivity extends BaseActivity implements AuditionHistoryReportView,
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bar_line)
    View barLine;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;
    /**
     * Not bound by the view binder; it is taken from mSuperRecyclerView in initRecyclerView, so
     * that method must run before any call to hideRefresh.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AuditionHistoryAdapter madpter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ProgressDialog mProgressDialog;
    private StudyPresenterImp studyPresenter;
    private String userId;
    private UserInfoBean userTable;
    /**
     * Read from the launching intent's "userInfo" extra and only forwarded to the detail screen on
     * a row tap; null when the extra is missing.
     */
    private AuditionReportBean.DataBean.StuInfoBean stuInfoBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_audition_history_par;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, getResources().getString(R.string.test_report));
        // The getColor overload taking a Theme exists only from API 23, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 23) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.yellow_ffd9, null));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.yellow_ffd9));
        }
        barLine.setVisibility(View.GONE);
        // Runs before the presenter is created so the adapter and refresh layout exist by the time
        // the records request answers.
        initRecyclerView();
        studyPresenter = new StudyPresenterImp(getApplicationContext(), this);
        userTable = UserInfoDaoHelper.get();
        // With no stored user no request is sent, and the list stays empty.
        if (userTable != null) {
            userId = userTable.getStuId();
            studyPresenter.getLessonAssessmentRecords(this, userId);
        }
        if (getIntent() != null) {
            stuInfoBean = (AuditionReportBean.DataBean.StuInfoBean) getIntent().getSerializableExtra("userInfo");
        }
    }

    private void initRecyclerView() {
        mLayoutManager = getLayoutManager();
        mSuperRecyclerView.setLayoutManager(mLayoutManager);
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorAccent, R.color.textColorLight);
        mSuperRecyclerView.setRefreshListener(this);
        mSwipeRefreshLayout = mSuperRecyclerView.getSwipeToRefresh();
        madpter = new AuditionHistoryAdapter(this);
        mSuperRecyclerView.setAdapter(madpter);
        madpter.setOnItemListener(new AuditionHistoryAdapter.OnItemListener() {
            @Override
            public void onItemClick(AuditionReportBean.DataBean.AssessmentsBean assessmentsBean) {
                Intent intent = new Intent(AuditionReportHistoryActivity.this, AuditionReport2Activity.class);
                // The detail screen receives the tapped record under "assemble" and the student
                // info under "stuInfoBean", which may be null.
                intent.putExtra("assemble", assessmentsBean);
                intent.putExtra("stuInfoBean", stuInfoBean);
                startActivity(intent);
                MobclickAgent.onEvent(AuditionReportHistoryActivity.this, "1_xuwqing_shitingke");
                TCAgent.onEvent(AuditionReportHistoryActivity.this, "1_xuwqing_shitingke");
                // The two plain events above fire even for a null record; only the per-subject
                // event needs the bean.
                if (assessmentsBean != null) {
                    HashMap<String, String> params = new HashMap<>();
                    String subject = assessmentsBean.getSubject();
                    params.put("position", "当前是：" + subject);
                    MobclickAgent.onEvent(AuditionReportHistoryActivity.this, "1_xuwqing_shitingke_xueke", params);
                    TCAgent.onEvent(AuditionReportHistoryActivity.this, "1_xuwqing_shitingke_xueke", "", params);
                }
            }
        });
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }


    /**
     * Flattens the per-subject groups into one list in server order, so rows of one subject stay
     * together and the adapter can draw group boundaries from each bean's index.
     */
    @Override
    public void getLessonAssessmentRecordsSuccess(AuditionReportBean auditionReportBean) {
        hideRefresh();
        // Returning early keeps whatever list the adapter already shows; the spinner is still
        // stopped above.
        if (auditionReportBean == null) return;
        if (auditionReportBean.getAssessmentsList() == null) return;
        List<AuditionReportBean.DataBean.AssessmentsBean> recordList = new ArrayList<>();
        List<AuditionReportBean.DataBean> dataList = auditionReportBean.getAssessmentsList();
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                String subject = dataList.get(i).getLesSubject();
                List<AuditionReportBean.DataBean.AssessmentsBean> assList = dataList.get(i).getAssessments();
                if (assList != null && !assList.isEmpty()) {
                    // index marks the position within a subject group: 0 first, 1 middle, 2 last
                    for (int j = 0; j < assList.size(); j++) {
                        AuditionReportBean.DataBean.AssessmentsBean assessmentsBean = assList.get(j);
                        // Worked example: a group of three gets indexes 0, 1, 2; a group of two
                        // gets 0 and 2; a single record gets 0. Only the index 0 record is given
                        // the group's subject.
                        if (assList.size() == 1) {
                            assessmentsBean.setIndex(0);
                            assessmentsBean.setSubject(subject);
                            recordList.add(assessmentsBean);
                        } else {
                            if (j == 0) {
                                assessmentsBean.setIndex(0);
                                assessmentsBean.setSubject(subject);
                                recordList.add(assessmentsBean);
                            } else if (j == assList.size() - 1) {
                                assessmentsBean.setIndex(2);
                                recordList.add(assessmentsBean);
                            } else {
                                assessmentsBean.setIndex(1);
                                recordList.add(assessmentsBean);
                            }
                        }
                    }
                }
            }
        }
        // Replaces the adapter's whole list, so an empty result clears previously shown rows.
        madpter.setDataList(recordList);
    }

    /**
     * Message callback from the presenter; an empty or null message only stops the spinner without
     * a toast.
     */
    @Override
    public void loadRecords(String msg) {
        hideRefresh();
        if (!StringUtils.isEmpty(msg)) {
            ToastDialog.showToast(this, msg);
        }
    }

    @Override
    public void showProgress() {
        // The dialog is built once and reused on later calls, so repeated loads do not stack
        // dialogs.
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(this, "数据加载...");
        }
        mProgressDialog.show();
    }

    @Override
    public void hiddenProgress() {
        // Guards against a hide arriving before any showProgress call created the dialog.
        if (mProgressDialog != null) {
            dismissDialog(mProgressDialog);
        }
    }

    @Override
    public void onRefresh() {
        // Re-reads the stored user on every pull so the request uses the current student id rather
        // than the one from onCreate.
        userTable = UserInfoDaoHelper.get();
        if (userTable != null) {
            userId = userTable.getStuId();
            studyPresenter.getLessonAssessmentRecords(this, userId);
        }
    }

    public void hideRefresh() {
        // The spinner is turned off one second after the answer, which keeps it visible briefly
        // even when the response is instant.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable runs later on the view's queue, so the field is checked again
                // before use.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    Logger.d("mSwipeRefreshLayout-->" + mSwipeRefreshLayout.isRefreshing());
                }
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate did not reach the presenter creation; otherwise the presenter is told
        // the view is going away.
        if (studyPresenter != null) {
            studyPresenter.onDestory();
        }
    }
}
