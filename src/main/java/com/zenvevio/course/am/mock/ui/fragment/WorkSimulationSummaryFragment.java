/*
 * Loads a list of simulation types from the presenter and turns each non-null type into one tab
 * page: a recommend page for id -1, otherwise a list page built from the type id and userId.
 * typeList, mFragments and mTitles are rebuilt together, so one index names the same tab in all
 * three. Selecting a page calls setCurrentId, which logs the type id and hides the filter bar on
 * the recommend page. The filter bar opens a filter dialog for the current type, and its callback
 * refreshes that tab's list page. The fragment records a start time when its activity is created
 * and reports it with the end time when its view is destroyed.
 */
package com.zenvevio.course.am.mock.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.PushPunchCardHelp;
import com.zenvevio.course.am.afterwork.WorkConstant;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.mock.bean.SimulationTypeBean;
import com.zenvevio.course.am.mock.presenter.WorkSimulationSummaryPresenter;
import com.zenvevio.course.am.mock.ui.view.WorkSimulationSummaryView;
import com.zenvevio.course.am.mycourses.adapter.CoursePageAdapter;

import java.util.ArrayList;
import java.util.List;

public class WorkSimulationSummaryFragment extends BaseMvpFragment<WorkSimulationSummaryPresenter> implements LoadingLayout.onReloadListener, WorkSimulationSummaryView {

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Read once in onActivityCreated and passed both to every list page and to the filter dialog.
     */
    private String userId;

    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    /**
     * Kept so that a second click while the dialog is still added does not open another one.
     */
    private FilterSimulationFragment filterSimulationFragment;
    @BindView(R.id.rl_public_filter)
    View rlFilter;

    @BindView(R.id.iv_gap)
    View iGap;

    /**
     * Stays null until the first non-empty load, so every method that reads it checks for null or
     * for its size first.
     */
    private List<SimulationTypeBean> typeList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simulation_summary;
    }

    @Override
    protected WorkSimulationSummaryPresenter createPresenter() {
        return new WorkSimulationSummaryPresenter(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onDestroyView reads this time back to report how long the view was open.
        WorkConstant.setBrushStartTime(System.currentTimeMillis());

        LoadingConfig loadingConfig = new LoadingConfig.Builder()
                .builder();
        loadingLayout.setLoadingConfig(loadingConfig);
        loadingLayout.setOnReloadListener(this);
        loadingLayout.setStatus(0);
        // Set before the request, so initPages can hand it to the list pages.
        userId = UserInfoDaoHelper.getUserId();
        presenter.getSimulationTypeList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Reports the stored start time, the current time and the do-brush flag, then clears the
        // flag so the next session starts out false.
        PushPunchCardHelp.pushPunchCard(getContext().getApplicationContext(), 3, WorkConstant.getBrushStartTime(), System.currentTimeMillis(), WorkConstant.isIsDoBrush());
        WorkConstant.setIsDoBrush(false);
    }

    @Override
    public void onReload() {
        // Repeats the same request that onActivityCreated makes.
        presenter.getSimulationTypeList();
    }

    @Override
    public void onSimulationTypeSuccess(List<SimulationTypeBean> data) {
        // A null or empty list leaves the existing pages as they are and sets the same status that
        // initPages sets for an empty list.
        if (ListUtils.isEmpty(data)) {
            loadingLayout.setStatus(1);
            return;
        }
        initPages(data);
    }

    @Override
    public void onSimulationTypeFailed(String message) {
        // The message is ignored; only the loading status changes.
        loadingLayout.setStatus(-1);
    }

    private void initPages(List<SimulationTypeBean> simulationTypeList) {
        if (ListUtils.isEmpty(simulationTypeList)) {
            loadingLayout.setStatus(1);
            return;
        }
        this.typeList = new ArrayList<>();
        // The lists are cleared so that a reload replaces the pages instead of adding to them.
        mFragments.clear();
        mTitles.clear();
        loadingLayout.setStatus(2);
        // Read before the adapter is replaced, so that a reload can return to the tab index that
        // was selected.
        int currentPage = tabLayout.getCurrentTab();
        for (SimulationTypeBean simulationType : simulationTypeList) {
            if (simulationType == null)
                continue;
            typeList.add(simulationType);

            if (simulationType.getId() == -1) {
                WorkSimulationRecommendFragment recommendFragment = WorkSimulationRecommendFragment.instance();
                mFragments.add(recommendFragment);

            } else {
                WorkSimulationListFragment simulationFragment = WorkSimulationListFragment.instance(simulationType.getId(), userId);
                mFragments.add(simulationFragment);
            }

            // Null entries are skipped, so titles and typeList stay aligned with mFragments.
            mTitles.add(simulationType.getName());
        }

        CoursePageAdapter adapter = new CoursePageAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);

        int size = mFragments.size();
        // This keeps every page alive while tabs are switched, so 4 tabs give a limit of 3;
        // ViewPager raises any value below 1 to 1.
        viewPager.setOffscreenPageLimit(size - 1);
        if (size > 0) {
            // The old index is clamped to the new range, so tab 5 with only 3 types becomes tab 2.
            // setCurrentId is called directly because the page listener is added further down.
            currentPage = currentPage > (size - 1) ? size - 1 : currentPage;
            setCurrentId(currentPage);
            tabLayout.setCurrentTab(currentPage, false);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrentId(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setCurrentId(int index) {
        // An index out of range, or a call before any load, does nothing.
        if (typeList != null && typeList.size() > index) {
            int id = typeList.get(index).getId();

            AgentConstant.onEvent("testpaper_item", "试卷类型ID", id + "");

            // id -1 is the recommend page, which has no filter
            if (id == -1) {
                rlFilter.setVisibility(View.GONE);
                iGap.setVisibility(View.GONE);
            } else {
                iGap.setVisibility(View.VISIBLE);
                rlFilter.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Selects the first tab whose type id matches; it does nothing before a load or when no tab
     * has that id.
     */
    public void changePage(int id) {
        if (typeList == null)
            return;

        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i) != null && typeList.get(i).getId() == id) {
                tabLayout.setCurrentTab(i);
                break;
            }
        }
    }

    @OnClick({R.id.rl_public_filter})
    public void onViewClicked(View view) {
        if (view.getId() != R.id.rl_public_filter)
            return;
        AgentConstant.onEvent("5_monishijuan_shaixuan");
        if (filterSimulationFragment != null && filterSimulationFragment.isAdded())
            return;

        // Captured before the dialog opens, so the callback refreshes the tab that was current at
        // that moment even if the user switches tabs later.
        final int currentTab = tabLayout.getCurrentTab();
        if (typeList == null || typeList.size() <= currentTab)
            return;

        filterSimulationFragment = FilterSimulationFragment.instance(typeList.get(currentTab).getId(), userId);
        filterSimulationFragment.show(getChildFragmentManager(), "WorkSimulationFilter");
        filterSimulationFragment.setOnFilterClickListener(() -> {
            // The recommend page is not a list page, so it is not refreshed, but the dialog is
            // dismissed in either case.
            Fragment fragment = mFragments.get(currentTab);
            if (fragment instanceof WorkSimulationListFragment)
                ((WorkSimulationListFragment) fragment).bookFilterRefresh();

            filterSimulationFragment.dismiss();
        });
    }
}
