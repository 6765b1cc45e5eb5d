/*
 * Shows knowledge-point mastery by phase and subject. When the activity is created, the fragment
 * puts the loading layout into its loading state and asks the presenter for a summary. showContent
 * takes the result, gives the phase list to a host WorkSummaryActivity for its phase selector, and
 * builds one WorkPointsListFragment page per subject of the chosen phase, shown in a ViewPager
 * tied to a SlidingTabLayout. The host can later call newPages to rebuild the pages for another
 * phase; this needs phaseSubjectList to have been stored by showContent first.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkConstant;
import com.zenvevio.course.am.afterwork.WorkSummaryActivity;
import com.zenvevio.course.am.afterwork.bean.PhaseAndSubjectBean;
import com.zenvevio.course.am.afterwork.bean.WorkPointsSummaryBean;
import com.zenvevio.course.am.afterwork.presenter.SubjectSummaryPresenter;
import com.zenvevio.course.am.afterwork.view.SubjectSummaryView;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.mycourses.adapter.CoursePageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 学情点评-知识点掌握列表
 * @see {@link Fragment}
 */

public class WorkPointsSummaryFragment extends BaseMvpFragment<SubjectSummaryPresenter> implements SubjectSummaryView, LoadingLayout.onReloadListener {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.list_viewpager)
    ViewPager viewPager;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private List<PhaseAndSubjectBean> phaseSubjectList;
    private String currentPhase;
    private List<String> phaseList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subject_summary;
    }

    @Override
    protected SubjectSummaryPresenter createPresenter() {
        return new SubjectSummaryPresenter(getContext(), this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WorkConstant.setBrushStartTime(System.currentTimeMillis());
        LoadingConfig loadingConfig = new LoadingConfig.Builder().builder();
        loadingLayout.setLoadingConfig(loadingConfig);
        // The reload action comes back to onReload, which sends the same summary request again.
        loadingLayout.setOnReloadListener(this);
        // loading
        loadingLayout.setStatus(0);
        presenter.getPointsSummary();
    }


    @Override
    public void showContent(WorkPointsSummaryBean bean) {
        // An empty phase list shows the empty state and leaves any pages already built as they
        // were.
        if (ListUtils.isEmpty(bean.getPhaseAndSubject())) {
            // no content
            loadingLayout.setStatus(1);
            return;
        }
        phaseSubjectList = bean.getPhaseAndSubject();
        if (!ListUtils.isEmpty(bean.getPhaseAndSubject())) {
            // phaseList is rebuilt on each result, with one entry per PhaseAndSubjectBean in list
            // order; duplicates are kept.
            phaseList = new ArrayList<>();
            for (PhaseAndSubjectBean phaseSubjectBean : bean.getPhaseAndSubject()) {
                phaseList.add(phaseSubjectBean.getPhase());
            }
        }
        // Only a WorkSummaryActivity host receives the phase selector data; under any other host
        // the pages are still built.
        if (getActivity() instanceof WorkSummaryActivity) {
            ((WorkSummaryActivity) getActivity()).initPointPhaseSelect(phaseSubjectList, phaseList, bean.getPhase());
        }

        // The phase named in the result is the first choice; initPages falls back to the first
        // list entry if no entry matches it.
        initPages(bean.getPhase());
    }

    @Override
    public void onFail(String msg) {
        // failed
        loadingLayout.setStatus(-1);
    }

    /**
     * Called by the host to switch phase; it goes through the same rebuild and keeps the current
     * tab index where the new page count allows.
     */
    public void newPages(String phase) {
        initPages(phase);
    }

    private void initPages(String phase) {
        // Returns without effect while the views are unbound, for example before binding or after
        // unbind has nulled the fields.
        if (tabLayout == null || loadingLayout == null) return;
        this.currentPhase = phase;
        mFragments.clear();
        mTitles.clear();
        // The tab index is read before the adapter is replaced, so the same position can be
        // restored after the rebuild.
        int currentItem = tabLayout.getCurrentTab();
        List<String> subjectList = null;
        for (PhaseAndSubjectBean phaseAndSubjectBean : phaseSubjectList) {
            // The first entry with an equal phase wins; a null phase never matches and goes to the
            // fallback below.
            if (phase != null && phase.equals(phaseAndSubjectBean.getPhase())) {
                subjectList = phaseAndSubjectBean.getSubjectList();
                break;
            }
        }
        // Fallback example: phase "X" is missing from the list, so the phase and subjects of index
        // 0 are used, and currentPhase is updated so the child pages get the phase actually shown.
        if (subjectList == null) {
            currentPhase = phaseSubjectList.get(0).getPhase();
            subjectList = phaseSubjectList.get(0).getSubjectList();
        }

        // Reached when the fallback entry itself has no subject list; the empty state is shown
        // instead of pages.
        if (subjectList == null) {
            loadingLayout.setStatus(1);
            return;
        }
        // show content
        loadingLayout.setStatus(2);
        for (String subject : subjectList) {
            WorkPointsListFragment workPointsListFragment = WorkPointsListFragment.instance(currentPhase, subject);
            mFragments.add(workPointsListFragment);
            mTitles.add(subject);
        }
        // Each rebuild creates a new adapter over freshly created pages; the child fragment
        // manager keeps those pages scoped to this fragment.
        CoursePageAdapter coursePageAdapter = new CoursePageAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(coursePageAdapter);
        tabLayout.setViewPager(viewPager);
        // A limit of size minus one keeps every page alive. For example, with 4 subjects the limit
        // is 3, so swiping never destroys a page.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        // Clamps the old tab to the new range without animation. For example, old tab 5 with 3
        // subjects selects tab 2.
        tabLayout.setCurrentTab(currentItem > mFragments.size() - 1 ? mFragments.size() - 1 : currentItem, false);
    }

    @Override
    public void onReload() {
        // The answer comes back through showContent or onFail, the same as the first load.
        presenter.getPointsSummary();
    }
}
