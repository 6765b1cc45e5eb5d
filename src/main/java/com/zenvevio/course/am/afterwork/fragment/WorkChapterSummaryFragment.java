/*
 * Shows the chapter-practice home page. It loads the grade list through the presenter, picks one
 * grade, and builds one chapter-list page per subject of that grade in a tabbed pager. The
 * presenter answers through getChapterGradeSuccess or getChapterGradeFailed. On success the grade
 * list goes to the hosting activity and initPages runs. Later grade changes arrive through
 * newPager, which swaps currentGradeBean and rebuilds the pages. currentSubjectId is shared by the
 * arguments, the page listener and initPages, so the chosen subject carries over a rebuild.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkConstant;
import com.zenvevio.course.am.afterwork.WorkSummaryActivity;
import com.zenvevio.course.am.afterwork.bean.GradeAndSubjectBean;
import com.zenvevio.course.am.afterwork.bean.WorkGradeBean;
import com.zenvevio.course.am.afterwork.presenter.WorkChapterSummaryPresenter;
import com.zenvevio.course.am.afterwork.view.WorkChapterSummaryView;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.mycourses.adapter.CoursePageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活作业首页-章节练
 */

public class WorkChapterSummaryFragment extends BaseMvpFragment<WorkChapterSummaryPresenter> implements WorkChapterSummaryView, LoadingLayout.onReloadListener {
    /**
     * Argument keys read in onActivityCreated; a value of 0 for either means no preselection.
     */
    public static final String PARAMS_SUBJECT_ID = "subject_id";
    public static final String PARAMS_GRADE_ID = "grade_id";

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.rl_public_filter)
    RelativeLayout rlPublicFilter;

    private String userId;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private List<GradeAndSubjectBean> gradeSubjectList;
    private GradeAndSubjectBean currentGradeBean;
    /**
     * Id of the selected subject. Every page selection updates it, and initPages uses it to
     * reselect the same subject after a rebuild.
     */
    private int currentSubjectId;
    private int currentGradeId;
    private FilterBookVersionFragment filterBookVersionFragment;

    /**
     * Creates the fragment with no preset subject or grade, so getChapterGradeSuccess falls back
     * to the grade carried in the response.
     */
    public static WorkChapterSummaryFragment instance() {
        return instance(0, 0);
    }

    public static WorkChapterSummaryFragment instance(int subjectId, int gradeId) {
        WorkChapterSummaryFragment fragment = new WorkChapterSummaryFragment();
        Bundle args = new Bundle();
        args.putInt(PARAMS_SUBJECT_ID, subjectId);
        args.putInt(PARAMS_GRADE_ID, gradeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chapter_summary;
    }

    @Override
    protected WorkChapterSummaryPresenter createPresenter() {
        return new WorkChapterSummaryPresenter(getContext(), this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userId = UserInfoDaoHelper.getUserId();
        //刷题跳转Page页的时候，记录刷题的开始时间
        WorkConstant.setBrushStartTime(System.currentTimeMillis());
        LoadingConfig loadingConfig = new LoadingConfig.Builder().builder();
        loadingLayout.setLoadingConfig(loadingConfig);
        loadingLayout.setOnReloadListener(this);
        // Status 0 is set before the request. The callbacks later switch it to 1 when there is
        // nothing to show, -1 on failure and 2 once pages are built.
        loadingLayout.setStatus(0);
        presenter.getChapterGrade();

        // Read after getChapterGrade is started. getChapterGradeSuccess uses currentGradeId to
        // choose the grade.
        currentSubjectId = getArguments().getInt(PARAMS_SUBJECT_ID, 0);
        currentGradeId = getArguments().getInt(PARAMS_GRADE_ID, 0);

    }

    @Override
    public void getChapterGradeSuccess(WorkGradeBean bean) {
        if (ListUtils.isEmpty(bean.getGradeAndSubjectList())) {
            if (loadingLayout != null) {
                loadingLayout.setStatus(1);
            }
            return;
        }
        gradeSubjectList = bean.getGradeAndSubjectList();
        // The grade is chosen in three steps: the grade id from the arguments, then the grade id
        // in the response, then the first list entry. For example, with argument grade 0 and
        // response grade 7, the entry with id 7 is chosen; if no entry has id 7, entry 0 is used.
        currentGradeBean = null;
        if (currentGradeId > 0) {
            for (GradeAndSubjectBean gradeSubject : gradeSubjectList) {
                if (currentGradeId == gradeSubject.getId()) {
                    currentGradeBean = gradeSubject;
                    break;
                }
            }
        }
        if (currentGradeBean == null) {
            for (GradeAndSubjectBean gradeSubject : gradeSubjectList) {
                if (bean.getGradeId() == gradeSubject.getId()) {
                    currentGradeBean = gradeSubject;
                    break;
                }
            }
        }
        if (currentGradeBean == null) {
            currentGradeBean = gradeSubjectList.get(0);
        }

        // Only a WorkSummaryActivity host gets the grade picker filled; under any host the pages
        // are still built.
        if (getActivity() instanceof WorkSummaryActivity) {
            ((WorkSummaryActivity) getActivity()).initChapterGradeSelect(gradeSubjectList, currentGradeBean);
        }
        initPages();
    }

    @Override
    public void getChapterGradeFailed(String msg) {
        if (loadingLayout != null) {
            loadingLayout.setStatus(-1);
        }
    }

    @Override
    public void onReload() {
        presenter.getChapterGrade();
    }

    private void initPages() {
        // A null loadingLayout means the views are not bound, so nothing is rebuilt.
        if (loadingLayout == null) {
            return;
        }
        if (currentGradeBean == null) {
            loadingLayout.setStatus(1);
            return;
        }
        if (ListUtils.isEmpty(currentGradeBean.getSubjects())) {
            loadingLayout.setStatus(1);
            return;
        }
        loadingLayout.setStatus(2);

        // Both lists are cleared and refilled together, so page i and title i belong to subject i
        // of the current grade.
        mFragments.clear();
        mTitles.clear();
        GradeAndSubjectBean subject;
        // Starts from the tab shown now. It is replaced by the position of currentSubjectId when
        // the new grade has that subject.
        int index = tabLayout.getCurrentTab();
        for (int i = 0; i < currentGradeBean.getSubjects().size(); i++) {
            subject = currentGradeBean.getSubjects().get(i);
            if (currentSubjectId == subject.getId()) {
                index = i;
            }
            WorkChapterListFragment fragment = WorkChapterListFragment.instance(userId,  currentGradeBean.getPhaseId(), currentGradeBean.getId(),
                    subject.getId());

            mFragments.add(fragment);
            mTitles.add(subject.getName());
        }

        CoursePageAdapter coursePageAdapter = new CoursePageAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(coursePageAdapter);
        tabLayout.setViewPager(viewPager);

        int size = mFragments.size();
        // A limit of size - 1 keeps all subject pages around once created, so switching tabs does
        // not rebuild chapter lists.
        viewPager.setOffscreenPageLimit(size - 1);
        if (size > 0) {
            // Clamps the kept tab into range: with three subjects and a previous tab of 4, page 2
            // is selected. currentSubjectId and the event are then set for that page.
            int currentItem = index > size - 1 ? size - 1 : index;
            setCurrentSubjectId(currentItem);
            tabLayout.setCurrentTab(currentItem, false);
        }
        // Keeps currentSubjectId in step with the page the user moves to.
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

    private void setCurrentSubjectId(int position) {
        // A position beyond the current subject list is ignored, leaving currentSubjectId
        // unchanged.
        if (currentGradeBean.getSubjects().size() > position) {
            currentSubjectId = currentGradeBean.getSubjects().get(position).getId();
            //埋点：选择学科
            AgentConstant.onEventType("E_jczjst_xk", currentGradeBean.getSubjects().get(position).getName());
        }
    }

    @OnClick(R.id.rl_public_filter)
    public void onViewClicked() {
        //无学科时无书本选择
        if (currentGradeBean == null || ListUtils.isEmpty(currentGradeBean.getSubjects())) {
            return;
        }
        // Returns while a filter dialog from an earlier click is still attached, so only one is
        // shown.
        if (filterBookVersionFragment != null && filterBookVersionFragment.isAdded()) {
            return;
        }
        //埋点：筛选
        AgentConstant.onEvent("5_jczjst_sx");
        // The tab index captured here is reused in the filter callback, which refreshes the
        // chapter list page at that same index.
        int position = tabLayout.getCurrentTab();
        GradeAndSubjectBean bean = currentGradeBean.getSubjects().get(position);
        filterBookVersionFragment = FilterBookVersionFragment.instance(userId, currentGradeBean.getPhaseId(), currentGradeBean.getId(),
                bean.getId());
        filterBookVersionFragment.show(getChildFragmentManager(), "WorkBookFilter");
        filterBookVersionFragment.setOnFilterClickListener((phaseValue, version) -> {
            ((WorkChapterListFragment) mFragments.get(position)).bookFilterRefresh();
            filterBookVersionFragment.dismiss();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the flag that the points list sets when a practice session returns.
        WorkConstant.setIsDoBrush(false);
    }

    /**
     * Called with a newly chosen grade. The rebuild keeps currentSubjectId, so the same subject is
     * reselected if the new grade has it.
     */
    public void newPager(GradeAndSubjectBean gradeBean) {
        currentGradeBean = gradeBean;
        initPages();
    }
}
