/*
 * Shows chapter-practice lists for one grade, with one tab and one page per subject of that grade.
 * On creation it records the practice start time in WorkConstant, shows the loading state and asks
 * the presenter for the grade list. getChapterGradeSuccess picks the grade matching the returned
 * grade id, or else the first one, and initPages rebuilds the pager's fragments and titles from
 * that grade's subjects. The grade picker and the book-version filter are dialog fragments opened
 * from onViewClicked: picking another grade rebuilds the pages, and confirming a filter refreshes
 * the current subject's list. On destroy it reports the session times and the practice flag, then
 * clears the flag.
 */
package com.zenvevio.course.am.afterwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.GradeAndSubjectBean;
import com.zenvevio.course.am.afterwork.bean.WorkGradeBean;
import com.zenvevio.course.am.afterwork.fragment.FilterBookVersionFragment;
import com.zenvevio.course.am.afterwork.fragment.FilterGradeFragment;
import com.zenvevio.course.am.afterwork.fragment.WorkChapterListFragment;
import com.zenvevio.course.am.afterwork.presenter.WorkChapterSummaryPresenter;
import com.zenvevio.course.am.afterwork.view.WorkChapterSummaryView;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.mycourses.adapter.CoursePageAdapter;

import java.util.ArrayList;
import java.util.List;

public class WorkChapterSummaryActivity extends BaseMvpActivity<WorkChapterSummaryPresenter> implements LoadingLayout.onReloadListener, WorkChapterSummaryView {

    /**
     * Intent extra naming the subject to preselect; enter and enterAfterLogin put it, and onCreate
     * reads it with 0 as the default.
     */
    public static final String PARAMS_SUBJECT_ID = "subject_id";
    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.grade_select)
    TextView gradeSelect;

    /**
     * Pages and tab titles are parallel by index, one entry per subject of currentGradeBean;
     * initPages clears and refills both before building the adapter.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    private List<GradeAndSubjectBean> gradeSubjectList;//可选的年级科目列表
    private GradeAndSubjectBean currentGradeBean;//当前需要显示的年级科目

    private FilterGradeFragment filterGradeFragment;
    private FilterBookVersionFragment filterBookVersionFragment;
    /**
     * Id of the subject on the selected tab; it starts as the intent extra and is overwritten by
     * setCurrentSubjectId whenever a tab becomes current.
     */
    private int currentSubjectId;

    private String userId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chapter_summary;
    }

    @Override
    protected WorkChapterSummaryPresenter createPresenter() {
        return new WorkChapterSummaryPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "章节刷题");
        userId = UserInfoDaoHelper.getUserId();
        // Session start in epoch milliseconds, read back in onDestroy for the punch-card report.
        WorkConstant.setBrushStartTime(System.currentTimeMillis());
        LoadingConfig loadingConfig = new LoadingConfig.Builder().builder();
        loadingLayout.setLoadingConfig(loadingConfig);
        loadingLayout.setOnReloadListener(this);
        // This class sets status 0 before the request, 1 when there is nothing to show, 2 once
        // pages are built and -1 when the request fails.
        loadingLayout.setStatus(0);
        presenter.getChapterGrade();
        currentSubjectId = getIntent().getIntExtra(PARAMS_SUBJECT_ID, 0);
    }

    public static void enter(Context context, int subjectId) {
        Intent intent = new Intent(context, WorkChapterSummaryActivity.class);
        intent.putExtra(PARAMS_SUBJECT_ID, subjectId);
        context.startActivity(intent);
    }

    /**
     * Same extras as enter, but the start goes through the caller's startActivityAfterLogin, so
     * context must be a BaseActivity or the cast throws ClassCastException.
     */
    public static void enterAfterLogin(Context context, int subjectId) {
        Intent intent = new Intent(context, WorkChapterSummaryActivity.class);
        intent.putExtra(PARAMS_SUBJECT_ID, subjectId);
        ((BaseActivity) context).startActivityAfterLogin(intent, "章节刷题");
    }

    @Override
    public void onReload() {
        // Repeats the initial request; the success handler resets the chosen grade, so a reload
        // rebuilds everything.
        presenter.getChapterGrade();
    }

    private void initPages() {
        // Without a grade the label is cleared and the empty state shown; a grade without subjects
        // keeps its name in the label but also shows the empty state.
        if (currentGradeBean == null) {
            gradeSelect.setText("");
            loadingLayout.setStatus(1);
            return;
        }

        gradeSelect.setText(currentGradeBean.getName());

        if (ListUtils.isEmpty(currentGradeBean.getSubjects())) {
            loadingLayout.setStatus(1);
            return;
        }

        mFragments.clear();
        mTitles.clear();

        loadingLayout.setStatus(2);

        //用于没有传递currentSubjectId或者currentSubjectId不在列表中的情况
        int currentSubjectIndex = tabLayout.getCurrentTab();
        GradeAndSubjectBean subject;
        // Overrides the default index, the current tab, with the position of the subject whose id
        // equals currentSubjectId; for subject ids 3, 5, 7 and currentSubjectId 5 the index
        // becomes 1, while an id not in the list keeps the tab index.
        for (int i = 0; i < currentGradeBean.getSubjects().size(); i++) {
            subject = currentGradeBean.getSubjects().get(i);
            if (currentSubjectId == subject.getId()) {
                currentSubjectIndex = i;
            }
            mFragments.add(WorkChapterListFragment.instance(userId, currentGradeBean.getPhaseId(),
                    currentGradeBean.getId(), subject.getId()));
            mTitles.add(subject.getName());
        }

        CoursePageAdapter tabAdapter =
                new CoursePageAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(tabAdapter);
        tabLayout.setViewPager(viewPager);

        int pageCount = mFragments.size();
        // Keeps every page alive: with 4 subjects the limit is 3, so switching tabs does not
        // recreate the list fragments.
        viewPager.setOffscreenPageLimit(pageCount - 1);
        if (pageCount > 0) {
            // The current tab can come from a previous grade with more subjects; tab 4 with 3
            // subjects is clamped to 2.
            if (currentSubjectIndex > pageCount - 1) {
                currentSubjectIndex = pageCount - 1;
            }

            // Syncs currentSubjectId with the chosen page before the tab strip is moved there.
            setCurrentSubjectId(currentSubjectIndex);
            tabLayout.setCurrentTab(currentSubjectIndex, false);
        }
        // Keeps currentSubjectId and the subject event in step as the user swipes between pages.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrentSubjectId(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A position at or beyond the subject count is ignored, leaving currentSubjectId unchanged and
     * logging no event.
     */
    private void setCurrentSubjectId(int selectTabPosition) {
        if (currentGradeBean.getSubjects().size() > selectTabPosition) {
            currentSubjectId = currentGradeBean.getSubjects().get(selectTabPosition).getId();
            AgentConstant.onEventType("E_jczjst_xk", currentGradeBean.getSubjects().get(selectTabPosition).getName());
        }
    }

    @OnClick({R.id.grade_select, R.id.rl_public_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.grade_select:
                // gradeSubjectList stays null until the first successful load, so taps before that
                // do nothing.
                if (gradeSubjectList != null) {
                    // The isAdded check stops rapid taps from opening a second picker while one is
                    // showing.
                    if (filterGradeFragment != null && filterGradeFragment.isAdded()) {
                        return;
                    }
                    filterGradeFragment = new FilterGradeFragment();
                    // Preselects the current grade id, or 0 when none; choosing the same grade
                    // only dismisses, a different one logs the event and rebuilds the pages.
                    filterGradeFragment.setData(gradeSubjectList, currentGradeBean == null ? 0 : currentGradeBean.getId(), bean -> {
                        if (currentGradeBean == null || bean.getId() != currentGradeBean.getId()) {
                            currentGradeBean = bean;
                            AgentConstant.onEventType("5_jczjst_nj", currentGradeBean.getName());
                            initPages();
                        }
                        filterGradeFragment.dismiss();
                    });
                    filterGradeFragment.show(getSupportFragmentManager(), "workGradeFilter");
                }
                break;
            case R.id.rl_public_filter:// 筛选
                // Only offered when a grade with subjects is shown; the filter applies to the
                // subject on the current tab.
                if (currentGradeBean != null && !ListUtils.isEmpty(currentGradeBean.getSubjects())) {
                    if (filterBookVersionFragment != null && filterBookVersionFragment.isAdded()) {
                        return;
                    }

                    AgentConstant.onEvent("5_jczjst_sx");
                    int currentSubjectIndex = tabLayout.getCurrentTab();
                    // The tab index also indexes mFragments, because both were built in subject
                    // order.
                    GradeAndSubjectBean subjectBean = currentGradeBean.getSubjects().get(currentSubjectIndex);
                    filterBookVersionFragment = FilterBookVersionFragment.instance(userId, currentGradeBean.getPhaseId(), currentGradeBean.getId(), subjectBean.getId());
                    filterBookVersionFragment.show(getSupportFragmentManager(), "WorkBookFilter");
                    // On confirmation the list page at the captured index refreshes itself; the
                    // entry and description passed in are not used here.
                    filterBookVersionFragment.setOnFilterClickListener((entry, desc) ->
                    {
                        ((WorkChapterListFragment) mFragments.get(currentSubjectIndex)).bookFilterRefresh();
                        filterBookVersionFragment.dismiss();
                    });
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports type 3 with the start time from onCreate, the current time and whether practice
        // happened, then resets the flag so the next session starts false.
        PushPunchCardHelp.pushPunchCard(this.getApplicationContext(), 3, WorkConstant.getBrushStartTime(), System.currentTimeMillis(), WorkConstant.isIsDoBrush());
        WorkConstant.setIsDoBrush(false);
    }

    @Override
    public void getChapterGradeSuccess(WorkGradeBean result) {
        // An empty list shows the empty state and leaves the previous gradeSubjectList and pages
        // untouched.
        if (ListUtils.isEmpty(result.getGradeAndSubjectList())) {
            loadingLayout.setStatus(1);
            return;
        }
        gradeSubjectList = result.getGradeAndSubjectList();
        currentGradeBean = null;
        // Prefers the grade whose id equals the returned grade id; with grade id 8 absent from the
        // list, the first entry is used.
        for (GradeAndSubjectBean bean : gradeSubjectList) {
            if (result.getGradeId() == bean.getId()) {
                currentGradeBean = bean;
                break;
            }
        }
        if (currentGradeBean == null) {
            currentGradeBean = gradeSubjectList.get(0);
        }
        initPages();

    }

    @Override
    public void getChapterGradeFailed(String message) {
        loadingLayout.setStatus(-1);
    }
}
