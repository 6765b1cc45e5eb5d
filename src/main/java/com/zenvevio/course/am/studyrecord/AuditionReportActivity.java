/*
 * Screen that lists the student's assessment-lesson reports and routes taps to a report view, or
 * shows an empty page with an optional booking button. onCreate wires up the loading layout and
 * the list, reads the stored user, and asks AuditionReportPresenter for records by student id. The
 * presenter then calls back showContent or showFail. showContent flattens the server's subject
 * groups into one list, tags each item with its subject and its position within its group, and
 * hands the list to the adapter. A second presenter, CourseAppointmentPresenter, serves the
 * empty-page button and is detached in onDestroy.
 */
package com.zenvevio.course.am.studyrecord;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.bean.study.AuditionReportBean;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.homepage.HomeFragment;
import com.zenvevio.course.am.mycourses.presenter.CourseAppointmentPresenter;
import com.zenvevio.course.am.studyrecord.holder.AuditionReportAdapter;
import com.zenvevio.course.am.studyrecord.presenter.AuditionReportPresenter;
import com.zenvevio.course.am.studyrecord.util.SaveTestReportUtil;
import com.zenvevio.course.am.studyrecord.view.AuditionReportView;
import com.zenvevio.course.am.webview.VipGrowthUtil;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.dorlario.zml.R;

import java.util.ArrayList;

/**
 * 测评课报告的界面
 */

public class AuditionReportActivity extends BaseMvpActivity<AuditionReportPresenter> implements AuditionReportView,LoadingLayout.onReloadListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.super_recyclerview)
    RecyclerView mSuperRecyclerView;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    private LinearLayoutManager layoutManager;
    private AuditionReportAdapter reportAdapter;
    private UserInfoBean userTable;
    /**
     * Taken from the stored user in onCreate and reused by onReload. It stays null when no user is
     * stored.
     */
    private String stuId;
    private CourseAppointmentPresenter courseAppointmentPresenter;

    @Override
    protected AuditionReportPresenter createPresenter() {
        return new AuditionReportPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, getResources().getString(com.zenvevio.course.am.R.string.test_report));
        LoadingConfig loadingConfig = new LoadingConfig.Builder()
                .emptyViewId(com.zenvevio.course.am.R.layout.empty_report)
                .builder();
        // The empty state uses the empty_report layout, whose btn_enter is looked up both further
        // down in onCreate and in showContent.
        loadLayout.setLoadingConfig(loadingConfig);
        loadLayout.setOnReloadListener(this);
        layoutManager = new LinearLayoutManager(this);
        mSuperRecyclerView.setLayoutManager(layoutManager);
        reportAdapter = new AuditionReportAdapter(this, new ArrayList<>());
        mSuperRecyclerView.setAdapter(reportAdapter);
        userTable = UserInfoDaoHelper.get();
        // Without a stored user, no request is made and the loading status is never set, so the
        // adapter keeps its empty list.
        if (userTable != null ) {
            stuId = userTable.getStuId();
            presenter.getLessonAssessmentRecords(stuId);
            // 加载中
            loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
        }
             reportAdapter.setOnContentListener(new AuditionReportAdapter.OnContentListener() {
            @Override
            public void onContent(AuditionReportBean.DataBean.AssessmentsBean assessmentsBean) {

                // Items whose report is not ready only show a toast; nothing is recorded or
                // opened.
                if (!assessmentsBean.isEnableReport()) {
                    ToastUtil.showShortToast("报告生成中");
                    return;
                }
                // These four steps run for both new and old report types, before the branch that
                // decides how the report is opened.
                presenter.indexTestReport(assessmentsBean.getLessonId());
                SaveTestReportUtil.saveTestReport(assessmentsBean.getLessonId());
                VipGrowthUtil.clickTestLessonReport();
                AgentConstant.onEvent("1_xueqing_cpk_bgxq");
                // New-format reports open NewTestReportActivity with the lesson id, report URL and
                // share URL. Old-format reports go to openRnReportActivity.
                if(assessmentsBean.isNew()){
                    NewTestReportActivity.enter(AuditionReportActivity.this,assessmentsBean.getLessonId(),assessmentsBean.getLessonReportUrl(),assessmentsBean.getLessonReportShareUrl());
                }else{
                    openRnReportActivity(assessmentsBean);
                }
            }

                    /**
                     * 旧版测评报告暂不支持在客户端查看
                     */
                    private void openRnReportActivity(AuditionReportBean.DataBean.AssessmentsBean assessmentsBean) {
                        ToastUtil.showLongToast("暂不支持，如需查看请去PC电脑端查看");
                    }

                });

        // 去预约点击事件
        loadLayout.getEmptyView().findViewById(com.zenvevio.course.am.R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               AgentConstant.onEvent("A_cpkbg_Zyst");
                courseAppointmentPresenter.loadInvite(null, "测评课报告页");
            }
        });

        // Assigned after the button listener above is registered. This works because the listener
        // reads the field only when tapped, which happens after onCreate has returned.
        courseAppointmentPresenter=new CourseAppointmentPresenter(this);
    }


    @Override
    public void showContent(AuditionReportBean auditionReportBean) {
        // A null response returns without changing the loading status, so the layout stays in
        // whatever state it was already in, such as loading.
        if (auditionReportBean == null) {
            return;
        }

        ArrayList<AuditionReportBean.DataBean> assessmentsList = auditionReportBean.getAssessmentsList();
        // A non-empty group list counts as content even if every group has no assessments. In that
        // case the success status is shown and an empty list is added.
        if (!ListUtils.isEmpty(assessmentsList)) {
            // 加载成功
            loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
            ArrayList<AuditionReportBean.DataBean.AssessmentsBean> dataBeen = new ArrayList<>();
            if (assessmentsList != null && assessmentsList.size() > 0) {
                for (int i = 0; i < assessmentsList.size(); i++) {
                    String lesSubject = assessmentsList.get(i).getLesSubject();
                    ArrayList<AuditionReportBean.DataBean.AssessmentsBean> assessments = assessmentsList.get(i).getAssessments();

                    if (assessments != null && !assessments.isEmpty()) {
                        for (int j = 0; j < assessments.size(); j++) {
                            AuditionReportBean.DataBean.AssessmentsBean assessmentsBean = assessments.get(j);
                            // Index marks an item's position within its subject group: 0 for the
                            // first or only item, 2 for the last, and 1 for any in between. A
                            // group of three gives 0, 1, 2; a group of two gives 0, 2; a single
                            // item gives 0.
                            if (assessments.size() == 1) { // 同一组中只有一个
                                assessmentsBean.setIndex(0);
                                assessmentsBean.setSubject(lesSubject);
                                dataBeen.add(assessmentsBean);
                            } else if (j == 0) { // 第一个
                                assessmentsBean.setIndex(0);
                                assessmentsBean.setSubject(lesSubject);
                                dataBeen.add(assessmentsBean);
                            } else if (j == assessments.size() - 1) { // 最后一个
                                assessmentsBean.setIndex(2);
                                assessmentsBean.setSubject(lesSubject);
                                dataBeen.add(assessmentsBean);
                            } else {
                                assessmentsBean.setIndex(1);
                                assessmentsBean.setSubject(lesSubject);
                                dataBeen.add(assessmentsBean);
                            }

                        }
                    }
                }
            }
            // The flattened items reach the adapter through addDatas, in the same group order as
            // the response.
            reportAdapter.addDatas(dataBeen);
        } else {
            //没有数据显示的view
            loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
            View btnEnter = loadLayout.getEmptyView().findViewById(com.zenvevio.course.am.R.id.btn_enter);
            if (btnEnter!=null){
                // The booking button shows only when the response reports zero lessons and either
                // HomeFragment has no small package or its expireTime, compared in milliseconds,
                // has passed. Otherwise the button is hidden.
                if(auditionReportBean.getHasLessons() == 0 && (!HomeFragment.hasSmallPkg
                        || HomeFragment.expireTime < System.currentTimeMillis())){
                    btnEnter.setVisibility(View.VISIBLE);
                }else {
                    btnEnter.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showFail(String msg) {
        // Any exception thrown while setting the error state or showing the toast is caught and
        // dropped.
        try {
            // 加载失败
            loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
            ToastUtil.showShortToast(msg);
        } catch (Exception e) {
        }

    }

    @Override
    public void onReload() {
        // Retries with the same stuId, which is null when no user was stored at creation.
        presenter.getLessonAssessmentRecords(stuId);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The booking presenter is created by this activity itself, so it is detached here after
        // the base teardown.
        if (courseAppointmentPresenter != null) {
            courseAppointmentPresenter.detachView();
        }
    }

    @Override
    protected int getLayoutResId() {
        return com.zenvevio.course.am.R.layout.activity_audition_report_detail;
    }
}
