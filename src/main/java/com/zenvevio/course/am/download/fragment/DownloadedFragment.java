/*
 * Shows downloaded lessons as one tabbed page per subject, filterable by year and month. loadData
 * queries the database with the current filter, rebuilds the page fragments and pager adapter, and
 * broadcasts the subject count; it runs on creation, after a filter pick, and on certain download
 * state changes. The filter popup lists years beside the months of the chosen year, with a leading
 * entry that clears the filter. The hosting screen drives edit mode and select-all through methods
 * that act on the current page, and reloads triggered while editing wait until edit mode is left.
 */
package com.zenvevio.course.am.download.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.basecomponents.CustomPopWindow;
import com.cyvozo.lib.basic.basecomponents.DividerItemDecoration;
import com.cyvozo.lib.basic.basecomponents.OnRecyclerItemClickListener;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.widgets.customview.viewpage.ScrollViewPager;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.PopTimeAdapter;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.download.DownLoadPresenter;
import com.zenvevio.course.am.download.adapter.DownloadedPagerAdapter;
import com.zenvevio.course.am.download.bean.SubjectTextBean;
import com.zenvevio.course.am.download.event.DownloadedCountEvent;
import com.zenvevio.course.am.download.loader.IDownloadStateChangeListener;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.framework.FrameActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers with the shared download presenter as a state listener so matching state changes
 * reload the pages; the loading layout's reload callback does nothing.
 */
public class DownloadedFragment extends BaseButterKnifeFragment implements LoadingLayout.onReloadListener, IDownloadStateChangeListener {
    @BindView(R.id.tab_subject)
    SlidingTabLayout tabSubject;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    @BindView(R.id.view_pager)
    ScrollViewPager viewPager;
    @BindView(R.id.filter_wrap)
    RelativeLayout filterWrap;//已下载时间筛选
    @BindView(R.id.iv_filter)
    ImageView IvFilter;
    @BindView(R.id.frame_header)
    FrameLayout frameHeader;
    private DownLoadPresenter loadPresenter;
    private List<SubjectTextBean> subjectList;
    /**
     * Together with selectYear this is the active filter; null leaves the query without that part,
     * and selectMonth is null whenever only a year was tapped.
     */
    private String selectMonth;//选中的月份
    /**
     * May briefly hold the leading sentinel label from the popup; loadData turns that back into
     * null before querying.
     */
    private String selectYear;//选中的年份
    /**
     * The tab the user was on before the latest switch, used to switch edit mode off on the page
     * being left.
     */
    private int lastCurrentTab;
    /**
     * Cached in onAttach and used to inflate the popup and to build the intent from the empty
     * view.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Shared with the pager adapter; entry i is the page for subjectList entry i and for tab i, so
     * every cast to DownloadedListFragment relies on loadData adding only that type.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_downloaded;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Supplying the empty layout here lets STATUS_EMPTY show it, and loadData later looks up
        // tv_see_lesson inside it.
        LoadingConfig init = new LoadingConfig.Builder().emptyViewId(R.layout.empty_downloaded).builder();
        loadLayout.setLoadingConfig(init);
        loadLayout.setOnReloadListener(this);
        // Loading is the initial status; loadData below switches it to empty when empty or to
        // success when there is content.
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
        loadData();
        loadPresenter = DownLoadPresenter.getPresenter();
        // Paired with the removal in onDestroy so the presenter stops calling back into a
        // destroyed fragment.
        loadPresenter.addDownloadStateChangeListener(this);
        tabSubject.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The page list can shrink after a reload, e.g. three subjects down to two with
                // lastCurrentTab 2, so it is clamped to 1 before the lookup.
                if (lastCurrentTab >= mFragments.size()) {
                    lastCurrentTab = mFragments.size() - 1;
                }
                // The page being left has edit mode switched off before lastCurrentTab moves to
                // the new position.
                DownloadedListFragment downloadedListFragment = (DownloadedListFragment) mFragments.get(lastCurrentTab);
                //重置滑动前的selected
                downloadedListFragment.setEditMode(false);
                lastCurrentTab = position;
                //更新count
                RxBus.getInstance().send(new DownloadedCountEvent(downloadedListFragment.getItemSize()));

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Queries downloaded subjects for the current filter, broadcasts their count on both branches,
     * then either shows the empty view or rebuilds one page per subject.
     */
    public void loadData() {
        // The literal is the same one showTime puts at year index 0, so choosing that entry clears
        // both filters before the query.
        if ("\u5168\u90e8\u65f6\u95f4".equals(selectYear)) {
            selectYear = null;
            selectMonth = null;
        }
         subjectList = LessonInfoDaoHelper.getDownloadedLessonInfoList(selectYear, selectMonth);
        //通知已下载数量
        RxBus.getInstance().send(new DownloadedCountEvent(subjectList == null ? 0 : subjectList.size()));
        if (ListUtils.isEmpty(subjectList)) {
            loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
            //清除上一次
            mFragments.clear();
            // the pager's adapter holds mFragments: the pager and the subject tabs are told it is empty
            if (viewPager.getAdapter() != null) {
                // Only reached once an earlier load set an adapter; on a first load with no
                // content there is nothing to notify.
                viewPager.getAdapter().notifyDataSetChanged();
                tabSubject.notifyDataSetChanged();
            }
            View emptyView = loadLayout.getEmptyView();
            View tvSeeLesson = emptyView.findViewById(R.id.tv_see_lesson);
            tvSeeLesson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,FrameActivity.class);
                    // Opens the frame activity at position 2 and finishes the host activity so
                    // back does not return to this empty screen.
                    intent.putExtra("current_position", 2);
                    startActivity(intent);
                    Activity activity = getActivity();
                    if (activity != null){
                        activity.finish();
                    }
                }
            });
        } else {
            loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
            //保存上次的位置
            int lastTabNum = tabSubject.getCurrentTab();
            //分页
            mFragments.clear();
            for (int i = 0; i < subjectList.size(); i++) {
                mFragments.add(DownloadedListFragment.getInstance(subjectList.get(i).getSubject(), selectYear, selectMonth));
            }
            //适配器
            DownloadedPagerAdapter pagerAdapter = new DownloadedPagerAdapter(getChildFragmentManager(), subjectList, mFragments);
            viewPager.setAdapter(pagerAdapter);
            tabSubject.setViewPager(viewPager);
            //预加载其余全部页面
            viewPager.setOffscreenPageLimit(mFragments.size() - 1);
            //恢复上次位置，科目减少时取最后一页
            tabSubject.setCurrentTab(lastTabNum > mFragments.size() - 1 ? mFragments.size() - 1 : lastTabNum, false);
        }
    }

    @Override
    public void onReload() {

    }

    /**
     * The click reaches here through the listener set in the view binding; the popup opens only
     * when the database returns at least one year.
     */
    @OnClick(R.id.filter_wrap)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.filter_wrap:

                //任意年月
                Map<String, List<String>> yearMonth = LessonInfoDaoHelper.getYearMonth();
                if (yearMonth != null && yearMonth.size() != 0) {
                    showTime(view, yearMonth);
                }
                break;
        }

    }

    /**
     * Builds a popup that fills the space from below the filter view to the screen bottom, holding
     * a year list and the month list of the selected year.
     */
    private void showTime(View tabView, Map<String, List<String>> map) {
        int[] timeXY = new int[2];
        tabView.getLocationOnScreen(timeXY);
        CustomPopWindow timePopWindow;
        View contentView = LayoutInflater.from(context).inflate(R.layout.choose_time, null);
        CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView);
        // Height is screen height minus the view's top on screen minus its height, e.g. 1920 - 300
        // - 120 = 1500.
        int screenHeight = ScreenUtils.getScreenHeight(context) - timeXY[1] - tabView.getHeight();
        timePopWindow = builder.size(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight)
                .setBackgroundColor(R.color.color_b0000000)
                .setBgDarkAlpha(1f)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .enableOutsideTouchableDissmiss(true)//点击外部dissmiss
                .create();
        // Anchored under the header frame rather than under the clicked view.
        timePopWindow.showAsDropDown(frameHeader);
        //数据
        final ArrayList<String> yearList = new ArrayList<>();
        // Index 0 of the year list is the clear-filter entry and index 0 of the month list is an
        // empty list, so month list i always belongs to year i.
        yearList.add("\u5168\u90e8\u65f6\u95f4");
        final List<ArrayList<String>> monthList = new ArrayList<>();
        monthList.add(new ArrayList<String>());
        Set<Map.Entry<String, List<String>>> entries = map.entrySet();
        for (Map.Entry<String, List<String>> entry : entries) {
            yearList.add(entry.getKey());
            // The cast requires the map's values to be ArrayList instances, otherwise it throws
            // ClassCastException; year order follows the map's iteration order.
            monthList.add((ArrayList<String>) entry.getValue());
        }
        contentView.findViewById(R.id.bottom).setOnClickListener(v -> timePopWindow.dismiss());
        final RecyclerView rvYear = (RecyclerView) contentView.findViewById(R.id.rv_year);
        RecyclerView rvMonth = (RecyclerView) contentView.findViewById(R.id.rv_month);
        rvYear.setLayoutManager(new LinearLayoutManager(context));
        rvMonth.setLayoutManager(new LinearLayoutManager(context));
        rvMonth.addItemDecoration(new DividerItemDecoration(context, R.drawable.divider_ee_1, false));
        // Stays 0, the clear-filter entry, when selectYear is null or not found; -1 for the month
        // means nothing is highlighted.
        int selectIndex = 0;
        int selectMonthIndex = -1;
        for (int i = 0; i < yearList.size(); i++) {
            if (yearList.get(i).equals(selectYear)) {
                selectIndex = i;
                break;
            }
        }
        final PopTimeAdapter yearAdapter = new PopTimeAdapter(context, yearList, selectIndex, true);
        rvYear.setAdapter(yearAdapter);
        for (int i = 0; i < monthList.get(selectIndex).size(); i++) {
            if (monthList.get(selectIndex).get(i).equals(selectMonth)) {
                selectMonthIndex = i;
                break;
            }
        }
        final PopTimeAdapter monthAdapter = new PopTimeAdapter(context, monthList.get(selectIndex), selectMonthIndex, false);
        rvMonth.setAdapter(monthAdapter);

        // Tapping a year moves the highlight, swaps in that year's months and clears selectMonth,
        // but the pages reload only when a month is picked, except for index 0, which reloads
        // unfiltered and closes the popup at once.
        yearAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder viewHolder, BaseRecyclerAdapter adapter, int position, int Type) {
                yearAdapter.setSelectPosition(position);
                monthAdapter.setSelectPosition(monthList.get(position), -1);
                selectYear = yearList.get(position);
                selectMonth = null;
                if (position == 0) {
                    if (null != timePopWindow) {
                        selectMonth = null;
                        loadData();
                        timePopWindow.dismiss();
                    }
                }
            }
        });
        // The popup closes first; tapping the month that is already selected returns without
        // reloading.
        monthAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder viewHolder, BaseRecyclerAdapter adapter, int position, int Type) {
                if (null != timePopWindow) {
                    timePopWindow.dismiss();
                }
                // Reads from the adapter's current data, which the last year tap replaced, so the
                // month belongs to the year now in selectYear.
                String item = (String) adapter.getmDatas().get(position);
                if (item.equals(selectMonth)) {
                    return;
                }
                monthAdapter.setSelectPosition(position);
                selectMonth = item;
                loadData();
            }
        });
    }

    /**
     * Reports empty when the views are unbound, no pages exist, or the current page's list has no
     * items.
     */
    public boolean isCurrentEmpty() {
        if (viewPager == null) {
            return true;
        }
        int currentItem = viewPager.getCurrentItem();
        if (mFragments.size() == 0) {
            return true;
        }
        DownloadedListFragment fragment = (DownloadedListFragment) mFragments.get(currentItem);
        return fragment == null || fragment.getItemSize() == 0;
    }

    /**
     * Returns null when the views are unbound or no pages exist; otherwise it returns whatever the
     * current page's selectAll gives.
     */
    public List<LessonInfoBean> selectAll(boolean selectAll) {
        if (viewPager == null) {
            return null;
        }
        int currentItem = viewPager.getCurrentItem();
        if (mFragments.size() == 0) {
            return null;
        }
        return ((DownloadedListFragment) mFragments.get(currentItem)).selectAll(selectAll);
    }

    /**
     * Mirrors the last editItem argument so state changes arriving mid-edit can be deferred.
     */
    private boolean isEditMode;
    /**
     * Set when a matching state change arrives in edit mode, and cleared once the deferred reload
     * runs.
     */
    private boolean changeModeNeedRefresh;

    /**
     * The deferred reload runs only on a true-to-false switch and before the page lookup, so
     * setEditMode below reaches the freshly built page.
     */
    public void editItem(boolean editMode) {
        if (!editMode && this.isEditMode && changeModeNeedRefresh) {
            loadData();
            changeModeNeedRefresh = false;
        }
        this.isEditMode = editMode;
        if (viewPager == null) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        if (mFragments.size() == 0) {
            return;
        }
        ((DownloadedListFragment) mFragments.get(currentItem)).setEditMode(editMode);
    }

    @Override
    public void onDownloadStateChange(LessonInfoBean info) {
        int downloadState = info.getDownloadState();
        // Only states 3 and 8 trigger a reload; while editing it waits until edit mode ends, so
        // the pages being selected from are not replaced mid-edit.
        if (downloadState == 3 || downloadState == 8) {
            if (isEditMode) {
                //如果在编辑模式，就退出编辑后刷新
                changeModeNeedRefresh = true;
            } else {
                loadData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadPresenter.removeDownloadStateChangeListener(this);
    }
}
