/*
 * Builds the mock exam paper screen as tabs, one for each exam type the presenter returns, with a
 * filter bar and a link to the user's own papers. onCreate records a start time, shows the loading
 * layout and requests the type list. onSimulationTypeSuccess passes that list to initPages, which
 * builds one fragment and one title for each non-null type and keeps typeList in the same order as
 * the tabs. setCurrentId, changePage and the filter click all read typeList to map a tab position
 * to a type id. onDestroy reports the time span and a flag through PushPunchCardHelp, then resets
 * the flag.
 */
package com.zenvevio.course.am.mock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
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
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.CommonUtils;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.mock.bean.SimulationTypeBean;
import com.zenvevio.course.am.mock.presenter.WorkSimulationSummaryPresenter;
import com.zenvevio.course.am.mock.ui.fragment.FilterSimulationFragment;
import com.zenvevio.course.am.mock.ui.fragment.WorkSimulationListFragment;
import com.zenvevio.course.am.mock.ui.fragment.WorkSimulationRecommendFragment;
import com.zenvevio.course.am.mock.ui.view.WorkSimulationSummaryView;
import com.zenvevio.course.am.mycourses.adapter.CoursePageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟 汇总
 */
public class WorkSimulationSummaryActivity extends BaseMvpActivity<WorkSimulationSummaryPresenter>
        implements LoadingLayout.onReloadListener, WorkSimulationSummaryView {

    /**
     * Shown and hidden together with rlFilter by setCurrentId.
     */
    @BindView(R.id.iv_gap)
    View iGap;
    @BindView(R.id.rl_public_filter)
    View rlFilter;
    @BindView(R.id.btn_mytestpaper)
    View MyTestPaper;
    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs_workpaper)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager_workpaper)
    ViewPager viewPager;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    private FilterSimulationFragment filterSimulationFragment;
    /**
     * Rebuilt by initPages in the same order as mTitles and typeList, so index i is the fragment
     * on tab i.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    /**
     * Read once in onCreate and passed to each list fragment and to the filter dialog.
     */
    private String userId;
    /**
     * Null until the first non-empty type list arrives, which is why every reader checks it for
     * null.
     */
    private List<SimulationTypeBean> typeList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_simulation_summary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Start of the time span that onDestroy reports.
        WorkConstant.setBrushStartTime(System.currentTimeMillis());

        LoadingConfig loadingConfig = new LoadingConfig.Builder().builder();
        loadingLayout.setLoadingConfig(loadingConfig);
        loadingLayout.setOnReloadListener(this);
        loadingLayout.setStatus(0);

        userId = UserInfoDaoHelper.getUserId();

        initToolbarBack(toolbar, "模拟试卷");
        CommonUtils.setTitleCenter(toolbar);
        presenter.getSimulationTypeList();
    }

    @Override
    protected WorkSimulationSummaryPresenter createPresenter() {
        return new WorkSimulationSummaryPresenter(this);
    }

    @Override
    public void onReload() {
        presenter.getSimulationTypeList();
    }

    private void initPages(List<SimulationTypeBean> list) {
        if (ListUtils.isEmpty(list)) {
            loadingLayout.setStatus(1);
            return;
        }
        this.typeList = new ArrayList<>();
        mFragments.clear();
        mTitles.clear();
        loadingLayout.setStatus(2);
        // Read before the pager is replaced so the tab selected before a reload can be restored
        // afterwards.
        int lastCurrentTab = tabLayout.getCurrentTab();
        for (SimulationTypeBean typeBean : list) {
            // A null entry gets no tab and is left out of typeList, so tab positions and typeList
            // indexes stay aligned.
            if (typeBean == null) {
                continue;
            }
            typeList.add(typeBean);
            // A type with id -1 gets the recommend fragment and, through setCurrentId, no filter
            // bar; any other id gets a list fragment for that id and the current user.
            if (typeBean.getId() == -1) {
                WorkSimulationRecommendFragment simulationRecommendFragment = WorkSimulationRecommendFragment.instance();
                mFragments.add(simulationRecommendFragment);
            } else {
                WorkSimulationListFragment listFragment = WorkSimulationListFragment.instance(typeBean.getId(), userId);
                mFragments.add(listFragment);
            }
            mTitles.add(typeBean.getName());
        }
        CoursePageAdapter mAdapter = new CoursePageAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        int size = mFragments.size();
        // Keeps every page in memory, so switching tabs does not rebuild fragments; for example,
        // four tabs give a limit of 3.
        viewPager.setOffscreenPageLimit(size - 1);
        if (size > 0) {
            // Clamps the old tab to the new count: if the fourth tab (index 3) was selected and
            // only two types come back, index 1 is selected.
            if (lastCurrentTab > size - 1) {
                lastCurrentTab = size - 1;
            }
            // Applies the filter bar visibility and the event for the restored tab.
            setCurrentId(lastCurrentTab);
            tabLayout.setCurrentTab(lastCurrentTab, false);
        }
        // Every page change logs the type id and updates the filter bar for the new tab.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                setCurrentId(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void setCurrentId(int currentTab) {
        // A position that is not below typeList's size changes nothing.
        if (typeList != null && typeList.size() > currentTab) {
            int id = typeList.get(currentTab).getId();
            AgentConstant.onEvent("testpaper_item", "试卷类型ID", "" + id);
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
     * 外部改变子Fragment集合的位置
     */
    public void changePage(int id) {
        if (typeList == null) {
            return;
        }
        // Selects the first tab whose type id matches; if no type matches, or no types have
        // loaded, the current tab stays.
        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i) == null) {
                continue;
            }
            if (typeList.get(i).getId() == id) {
                tabLayout.setCurrentTab(i);
                return;
            }
        }
    }

    @OnClick({R.id.rl_public_filter, R.id.btn_mytestpaper})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_mytestpaper:
                startActivityAfterLogin(new Intent(this, MyExamPaperActivity.class));
                AgentUserStatus.onUserPayEvent("5_monishijuan_wodeshijuan");
                break;
            case R.id.rl_public_filter:
                AgentConstant.onEvent("5_monishijuan_shaixuan");
                // A new dialog is made only when none exists or the last one is no longer added,
                // so a second tap while it is showing does nothing.
                if (null == filterSimulationFragment || !filterSimulationFragment.isAdded()) {
                    int currentTab = tabLayout.getCurrentTab();
                    if (typeList != null && typeList.size() > currentTab) {
                        // The dialog is built for the type on the current tab, so its filter
                        // applies to that tab only.
                        filterSimulationFragment = FilterSimulationFragment.instance(typeList.get(currentTab).getId(), userId);
                        filterSimulationFragment.show(getSupportFragmentManager(), "WorkSimulationFilter");
                        // currentTab is captured when the dialog opens, so the refresh goes to the
                        // fragment shown at that moment; a recommend fragment gets no refresh, but
                        // the dialog still closes.
                        filterSimulationFragment.setOnFilterClickListener(() -> {
                            Fragment fragment = mFragments.get(currentTab);
                            if (fragment instanceof WorkSimulationListFragment) {
                                WorkSimulationListFragment listFragment = (WorkSimulationListFragment) fragment;
                                listFragment.bookFilterRefresh();
                            }
                            filterSimulationFragment.dismiss();
                        });
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //模拟试卷
        PushPunchCardHelp.pushPunchCard(getApplicationContext(), 3,
                WorkConstant.getBrushStartTime(),
                System.currentTimeMillis(), WorkConstant.isIsDoBrush());
        // Reset after the push, so the flag starts false at the next opening unless something sets
        // it again.
        WorkConstant.setIsDoBrush(false);
    }

    /*********************
     * presenter 回调 Start
     *****************************/

    @Override
    public void onSimulationTypeSuccess(List<SimulationTypeBean> list) {
        if (ListUtils.isEmpty(list)) {
            loadingLayout.setStatus(1);
            return;
        }
        initPages(list);
    }

    @Override
    public void onSimulationTypeFailed(String msg) {
        // Status -1 lets the user retry, which calls onReload and requests the types again.
        loadingLayout.setStatus(-1);
    }
}
