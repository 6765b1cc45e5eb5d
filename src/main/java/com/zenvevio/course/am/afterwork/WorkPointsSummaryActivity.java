/*
 * Shows knowledge-point practice as one tab per subject for a chosen school phase. onCreate starts
 * a loading state and asks the presenter for the summary; showContent keeps the phase-to-subject
 * list and builds pages for the phase the response reports, while onFail and onReload handle
 * failure and retry. Tapping the phase button opens a dropdown whose choice rebuilds the pages for
 * that phase, and the button's arrow drawable is rotated while it is open. The open time is
 * recorded on create and reported with the brush flag on destroy.
 */
package com.zenvevio.course.am.afterwork;

import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvozo.lib.basic.basecomponents.CustomPopWindow;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.PhaseAndSubjectBean;
import com.zenvevio.course.am.afterwork.bean.WorkPointsSummaryBean;
import com.zenvevio.course.am.afterwork.fragment.WorkPointsListFragment;
import com.zenvevio.course.am.afterwork.presenter.SubjectSummaryPresenter;
import com.zenvevio.course.am.afterwork.view.SubjectSummaryView;
import com.zenvevio.course.am.afterwork.widget.PhaseSelectView;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.mycourses.adapter.CoursePageAdapter;

import java.util.ArrayList;
import java.util.List;

public class WorkPointsSummaryActivity extends BaseMvpActivity<SubjectSummaryPresenter> implements LoadingLayout.onReloadListener, SubjectSummaryView, CustomPopWindow.DismissCallBack {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.phase_select)
    TextView phaseSelect;//学段选择按钮

    /**
     * mFragments and mTitles are kept parallel, so entry i in mTitles is the tab title of fragment
     * i; both are rebuilt on every phase change.
     */
    private List<Fragment> mFragments = new ArrayList<>();//页面Fragment
    private List<String> mTitles = new ArrayList<>();//页面标题
    /**
     * Null until the first response with phases arrives; onViewClicked checks it before opening
     * the picker.
     */
    private List<PhaseAndSubjectBean> phaseSubjectList;//学段科目

    private CustomPopWindow phaseSelectPop;

    private List<String> phaseList;//可选学段

    private String currentPhase;//当前学段

    private RotateDrawable rotateDrawable;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_subject_summary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "知识点刷题");
        // Start time read back in onDestroy for the punch-card report.
        WorkConstant.setBrushStartTime(System.currentTimeMillis());
        LoadingConfig loadingConfig = new LoadingConfig.Builder().builder();
        loadingLayout.setLoadingConfig(loadingConfig);
        loadingLayout.setOnReloadListener(this);

        // Status 0 is set before the request; the code later uses 1 for an empty result, 2 once
        // pages are built and -1 on failure.
        loadingLayout.setStatus(0);
        presenter.getPointsSummary();
    }

    @Override
    protected SubjectSummaryPresenter createPresenter() {
        return new SubjectSummaryPresenter(this, this);
    }

    @Override
    public void onReload() {
        presenter.getPointsSummary();
    }

    @Override
    public void showContent(WorkPointsSummaryBean data) {

        if (ListUtils.isEmpty(data.getPhaseAndSubject())) {
            loadingLayout.setStatus(1);
            return;
        }
        phaseSubjectList = data.getPhaseAndSubject();
        if (!ListUtils.isEmpty(data.getPhaseAndSubject())) {
            phaseList = new ArrayList<>();
            // Phases are collected in response order, so the picker lists them in that order.
            for (PhaseAndSubjectBean bean : data.getPhaseAndSubject()) {
                phaseList.add(bean.getPhase());
            }
        }
        initPages(data.getPhase());
    }

    @Override
    public void onFail(String message) {
        loadingLayout.setStatus(-1);
    }


    /**
     * 填充ViewPage和TabLayout
     *
     * @param phase 学段
     */
    private void initPages(String phase) {
        currentPhase = phase;
        if (!StringUtils.isEmpty(phase)) phaseSelect.setText(phase);
        mFragments.clear();
        mTitles.clear();

        // The tab index is read before the adapter is replaced, so the same position is kept
        // across a phase change, clamped to the new tab count: with tab 4 selected and three
        // subjects in the new phase, tab 2 is shown.
        int currentTab = tabLayout.getCurrentTab();
        List<String> subjectsList = null;
        for (PhaseAndSubjectBean bean : phaseSubjectList) {
            if (phase == null || !phase.equals(bean.getPhase())) continue;
            subjectsList = bean.getSubjectList();
            break;
        }
        // A null or unknown phase falls back to the first entry, and currentPhase is corrected to
        // match it; if that entry has no subject list, status 1 is shown instead of pages.
        if (subjectsList == null) {
            currentPhase = phaseSubjectList.get(0).getPhase();
            subjectsList = phaseSubjectList.get(0).getSubjectList();
        }
        if (subjectsList == null) {
            loadingLayout.setStatus(1);
            return;
        }
        loadingLayout.setStatus(2);
        for (String s : subjectsList) {
            WorkPointsListFragment f = WorkPointsListFragment.instance(currentPhase, s);
            mFragments.add(f);
            mTitles.add(s);
        }
        CoursePageAdapter adapter = new CoursePageAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // Keeps every subject page alive while swiping, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        int position = currentTab > mFragments.size() - 1 ? mFragments.size() - 1 : currentTab;
        tabLayout.setCurrentTab(position, false);
    }

    @OnClick({R.id.phase_select})
    public void onViewClicked(View view) {
        if (view.getId() != R.id.phase_select || ListUtils.isEmpty(phaseSubjectList))
            return;
        rotateDrawable = (RotateDrawable) ((CustomTextView) view).getIconNormalDrawable();
        // A RotateDrawable's level runs from 0 to 10000 across its rotation range, so 5000 turns
        // the arrow halfway while the dropdown is open; onDismiss sets it to 10000.
        rotateDrawable.setLevel(5000);

        PhaseSelectView phaseSelectView = new PhaseSelectView(this);
        phaseSelectView.setData(phaseList, currentPhase, phase -> {
            currentPhase = phase;
            initPages(phase);
            if (phaseSelectPop != null) phaseSelectPop.dismiss();
            AgentConstant.onEventType("5_zsdst_xd", phase);
        });
        phaseSelectPop = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(phaseSelectView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundColor(R.color.sobot_transparent)
                .setBgDarkAlpha(1.0f)
                .enableBackgroundDark(true)
                .enableOutsideTouchableDissmiss(true)
                .setOnDismissListener(this)
                .create();
        // The negative y offset raises the dropdown by 5 dp so it overlaps the bottom of the
        // button.
        phaseSelectPop.showAsDropDown(phaseSelect, 0, -ScreenUtils.dp2px(this, 5.0f));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The report uses the start time from onCreate and the current brush flag; the flag is
        // then reset so the next visit starts from false.
        PushPunchCardHelp.pushPunchCard(getApplicationContext(), 3,
                WorkConstant.getBrushStartTime(), System.currentTimeMillis(), WorkConstant.isIsDoBrush());
        WorkConstant.setIsDoBrush(false);//打卡任务
    }

    @Override
    public void onDismiss(CustomPopWindow popWindow) {
        // The null check covers a dismissal after the drawable was already restored and cleared.
        if (rotateDrawable != null) {
            rotateDrawable.setLevel(10000);
            rotateDrawable = null;
        }
    }
}
