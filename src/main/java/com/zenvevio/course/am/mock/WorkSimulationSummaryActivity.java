/*
 * Builds the mock-paper screen: on create it shows a loading state and asks the presenter for the
 * list of paper types, and the reply becomes one ViewPager page and tab per type. A type whose id
 * is -1 gets the recommend page, and any other id gets a list page for that id and the stored user
 * id. pageTypes, mFragments and mTitles are filled in the same order, so a tab index picks the
 * type used by the filter bar, the filter dialog and changePage. The time taken on create is
 * reported together with the time on destroy.
 */
package com.zenvevio.course.am.mock;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.PushPunchCardHelp;
import com.zenvevio.course.am.afterwork.WorkConstant;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.mock.bean.SimulationTypeBean;
import com.zenvevio.course.am.mock.fragment.FilterSimulationFragment;
import com.zenvevio.course.am.mock.fragment.WorkSimulationListFragment;
import com.zenvevio.course.am.mock.fragment.WorkSimulationRecommendFragment;
import com.zenvevio.course.am.mock.presenter.WorkSimulationSummaryPresenter;
import com.zenvevio.course.am.mock.ui.view.WorkSimulationSummaryView;
import com.zenvevio.course.am.mycourses.adapter.CoursePageAdapter;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkSimulationSummaryActivity extends BaseMvpActivity<WorkSimulationSummaryPresenter>
        implements WorkSimulationSummaryView, LoadingLayout.onReloadListener {

    @BindView(com.miguelbcr.ui.rx_paparazzo.library.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.load_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.rl_public_filter)
    View rlFilter;
    @BindView(R.id.iv_gap)
    View iGap;

    /**
     * Read once in onCreate and handed to every list page and filter dialog built later.
     */
    private String userId;
    private FilterSimulationFragment filterSimulationFragment;
    private List<SimulationTypeBean> typeList;

    /**
     * These three lists are kept index-aligned: entry i of each belongs to tab i, and initPages
     * clears and refills all three together.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private List<SimulationTypeBean> pageTypes = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_simulation_summary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored so onDestroy can report the span between opening and closing this screen.
        WorkConstant.setBrushStartTime(System.currentTimeMillis());
        LoadingConfig loadingConfig = new LoadingConfig.Builder().builder();
        loadingLayout.setLoadingConfig(loadingConfig);
        // Registering this activity lets the error view retry through onReload.
        loadingLayout.setOnReloadListener(this);
        // 0: loading
        loadingLayout.setStatus(0);
        // Read before the type list is requested, so it is set by the time initPages builds
        // fragments from the reply.
        userId = UserInfoDaoHelper.getUserId();
        initToolbarBack(toolbar, "模拟试卷");
        // The reply arrives through onSimulationTypeSuccess or onSimulationTypeFailed.
        presenter.getSimulationTypeList();
    }

    @Override
    protected WorkSimulationSummaryPresenter createPresenter() {
        return new WorkSimulationSummaryPresenter(this);
    }

    /**
     * Repeats the same request after the error view's retry, going through the same success and
     * failure callbacks.
     */
    @Override
    public void onReload() {
        presenter.getSimulationTypeList();
    }

    private void initPages(List<SimulationTypeBean> typeList) {
        if (ListUtils.isEmpty(typeList)) {
            // 1: empty
            loadingLayout.setStatus(1);
            return;
        }
        this.typeList = typeList;
        mFragments.clear();
        mTitles.clear();
        pageTypes.clear();
        WorkSimulationListFragment baseConfigFragment;
        WorkSimulationRecommendFragment mockRecommendFragment;
        // 2: success
        loadingLayout.setStatus(2);
        // The tab selected before the rebuild is read first so a reload keeps the same tab,
        // clamped if the new list is shorter; e.g. tab 4 with 3 pages becomes tab 2.
        int currentTab = tabLayout.getCurrentTab();
        for (SimulationTypeBean entity : typeList) {
            // Null entries get no page, no title and no pageTypes entry, so pages, titles and
            // pageTypes stay aligned.
            if (entity == null) {
                continue;
            }
            // An id of -1 marks the recommend type; every other id opens a list page for that type
            // id.
            if (entity.getId() == -1) {
                mockRecommendFragment = WorkSimulationRecommendFragment.instance();
                mFragments.add(mockRecommendFragment);
            } else {
                baseConfigFragment = WorkSimulationListFragment.instance(entity.getId(), userId);
                mFragments.add(baseConfigFragment);
            }
            mTitles.add(entity.getName());
            pageTypes.add(entity);
        }

        CoursePageAdapter adapter = new CoursePageAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        int size = mFragments.size();
        // Keeps every other page alive off screen, e.g. 4 pages give a limit of 3, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(size - 1);
        // size is 0 when every entry was null; then no tab is selected and the filter bar keeps
        // its earlier visibility.
        if (size > 0) {
            if (currentTab > size - 1) {
                currentTab = size - 1;
            }
            // Brings the filter bar in line with the restored tab before any page change happens.
            setCurrentId(currentTab);
            tabLayout.setCurrentTab(currentTab, false);
        }

        // Each later swipe or tab change updates the filter bar for the newly selected page.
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

    /**
     * Shows the filter bar and gap only for list types; an index outside the pages is ignored.
     */
    private void setCurrentId(int position) {
        if (pageTypes.size() <= position) {
            return;
        }
        SimulationTypeBean typeBean = pageTypes.get(position);
        if (typeBean.getId() == -1) {
            rlFilter.setVisibility(View.GONE);
            iGap.setVisibility(View.GONE);
        } else {
            iGap.setVisibility(View.VISIBLE);
            rlFilter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Selects the first tab whose type id equals typeId; null entries are skipped and an unknown
     * id leaves the tab unchanged.
     */
    public void changePage(int typeId) {
        for (int i=0; i<pageTypes.size();i++){
            SimulationTypeBean typeBean = pageTypes.get(i);
            if (typeBean!=null&&typeBean.getId() == typeId) {
                tabLayout.setCurrentTab(i);
                break;
            }

        }
    }

    /**
     * Opens the filter dialog for the current tab's type id unless one is already added, so a
     * second tap while it shows does nothing; a tab index past the end is ignored.
     */
    @OnClick(R.id.rl_public_filter)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_public_filter) {
            AgentConstant.onEvent("5_monishijuan_shaixuan");
            if (filterSimulationFragment == null || !filterSimulationFragment.isAdded()) {
                int currentTab = tabLayout.getCurrentTab();
                if (pageTypes.size() > currentTab) {
                    filterSimulationFragment = FilterSimulationFragment.instance(pageTypes.get(currentTab).getId(), userId);
                    filterSimulationFragment.show(getSupportFragmentManager(), "WorkSimulationFilter");
                    // currentTab is captured when the dialog opens, so confirming refreshes that
                    // tab's page; only list pages refresh, while the recommend page just sees the
                    // dialog dismissed.
                    filterSimulationFragment.setOnFilterClickListener(() -> {
                        Fragment fragment = mFragments.get(currentTab);
                        if (fragment instanceof WorkSimulationListFragment) {
                            ((WorkSimulationListFragment) fragment).bookFilterRefresh();
                        }
                        filterSimulationFragment.dismiss();
                    });
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the fixed 3, the start time saved in onCreate, the current time and the flag from
        // isIsDoBrush, then clears the flag so the next screen starts from false.
        PushPunchCardHelp.pushPunchCard(getApplicationContext(), 3
                , WorkConstant.getBrushStartTime(), System.currentTimeMillis(), WorkConstant.isIsDoBrush());
        WorkConstant.setIsDoBrush(false);
    }

    @Override
    public void onSimulationTypeSuccess(List<SimulationTypeBean> typeList) {
        // A null or empty list shows the empty state and leaves any existing pages as they were.
        if (ListUtils.isEmpty(typeList)) {
            loadingLayout.setStatus(1);
            return;
        }
        initPages(typeList);
    }

    /**
     * The error state offers a retry, which comes back through onReload.
     */
    @Override
    public void onSimulationTypeFailed(String message) {
        // -1: error
        loadingLayout.setStatus(-1);
    }
}
