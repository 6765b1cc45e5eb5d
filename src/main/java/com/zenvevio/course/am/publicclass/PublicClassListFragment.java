/*
 * Shows one page of the public class list as a two-column staggered grid, filled page by page from
 * the presenter with pull-to-refresh and load-more. Its filter values come from the arguments
 * written by instance and are read back in onActivityCreated. instanceMap builds every request
 * from those values and the current pageNo. The first request waits until the page is visible to
 * the user. Results arrive through showContent or onFail, which use pageNo to choose between
 * replacing, appending or stepping back. Scrolling publishes a fraction from 0 to 1 on RxBus.
 */
package com.zenvevio.course.am.publicclass;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.basecomponents.LeftSpaceDecoration;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.publicclass.adapter.PublicClassAdapter;
import com.zenvevio.course.am.publicclass.bean.PublicClassBean;
import com.zenvevio.course.am.publicclass.presenter.PublicClassListPresenterImpl;
import com.zenvevio.course.am.publicclass.view.PublicClassView;

import java.util.ArrayList;
import java.util.HashMap;

public class PublicClassListFragment extends BaseMvpFragment<PublicClassListPresenterImpl> implements LoadingLayout.onReloadListener, PublicClassView {
    /**
     * Argument keys written by instance and read back in onActivityCreated.
     */
    public static final String PARAM_ORDER_INDEX = "orderIndex";
    public static final String PARAM_ORDER_BY = "orderBy";
    public static final String PARAM_COURSE_SEASON = "courseSeason";
    public static final String PARAM_COURSE_GRADE = "courseGrade";
    public static final String PARAM_LESSON_SUBJECT = "lessonSubject";
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadLayout)
    LoadingLayout loadLayout;
    private PublicClassAdapter classAdapter;
    /**
     * 1-based page to request: reset to 1 by refresh and first load, raised by load-more, lowered
     * again when a load-more fails.
     */
    private int pageNo = 1;
    private int index;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Page count from the last non-empty response; load-more ends once pageNo reaches it.
     */
    private int pageCount;
    private int pageSize = 10;
    private String orderBy;
    private String courseGrade;
    private String courseSeason;
    private String lessonSubject;
    /**
     * Stays true until the first request is actually sent, so setUserVisibleHint loads only once.
     */
    private boolean isFirstLoad = true;
    /**
     * Running sum of negated vertical scroll deltas, so scrolling down makes it negative.
     */
    private int totalDy;


    /**
     * The fifth parameter is stored under the season key; PublicClassFragment passes the tab title
     * there.
     */
    public static PublicClassListFragment instance(int orderIndex, String orderBy, String courseGrade, String lessonSubject, String courseSeason) {
        PublicClassListFragment classFragment = new PublicClassListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_ORDER_INDEX, orderIndex);
        bundle.putString(PARAM_ORDER_BY, orderBy);
        bundle.putString(PARAM_COURSE_SEASON, courseSeason);
        bundle.putString(PARAM_COURSE_GRADE, courseGrade);
        bundle.putString(PARAM_LESSON_SUBJECT, lessonSubject);
        classFragment.setArguments(bundle);
        return classFragment;
    }

    /**
     * Built fresh for each request so it carries the pageNo current at that moment.
     */
    private HashMap<String, Object> instanceMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("orderBy", orderBy);
        map.put("courseGrade", courseGrade);
        map.put("lessonSubject", lessonSubject);
        map.put("courseSeason", courseSeason);
        return map;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        // getArguments is expected to be non-null, which holds when the fragment is made through
        // instance.
        index = arguments.getInt(PARAM_ORDER_INDEX);
        orderBy = arguments.getString(PARAM_ORDER_BY);
        courseGrade = arguments.getString(PARAM_COURSE_GRADE);
        courseSeason = arguments.getString(PARAM_COURSE_SEASON);
        lessonSubject = arguments.getString(PARAM_LESSON_SUBJECT);
        LoadingConfig config = new LoadingConfig.Builder()
                .builder();
        loadLayout.setLoadingConfig(config);
        loadLayout.setOnReloadListener(this);
        // Two columns; 1 is StaggeredGridLayoutManager.VERTICAL.
        layoutManager = new StaggeredGridLayoutManager(2, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LeftSpaceDecoration(ScreenUtils.dp2px(16.0F)));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page counter moves forward before the request; a failed load-more steps it
                // back.
                pageNo = pageNo + 1;
                // Index 0 is the first tab, and only its loads send the extra tab-specific event.
                if (index == 0) {
                    AgentConstant.onEvent("2_quanbukecheng_jiazai");
                }
                AgentConstant.onEvent("2_jiazai");
                presenter.getData(getContext(), instanceMap());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and turns load-more back on, which the no-more-data
                // state may have closed.
                onReload();
                smartRefreshLayout.setEnableLoadMore(true);
            }
        });
        smartRefreshLayout.setFooterHeight(100.0F);
        smartRefreshLayout.setFooterInsetStart(30.0F);
        classAdapter = new PublicClassAdapter(getActivity(), new ArrayList<>());
        recyclerView.setAdapter(classAdapter);
        classAdapter.setOnRecyclerItemClickListener((holder, itemAdapter, position, extra) -> {
            if (index == 0) {
                AgentConstant.onEventType("2_quanbukecheng_bofang", position + "");
            }
            // Reads the clicked item from the adapter's own list and casts it to DataBean to get
            // the id passed to the detail screen.
            String cid = ((PublicClassBean.DataBean) itemAdapter.getmDatas().get(position)).getId();
            AgentUserStatus.onUserPayEvent("2_dianjikecheng", cid);
            Intent intent = new Intent(mActivity, PublicLessonDetailActivity.class);
            intent.putExtra("cid", cid);
            // Opens the detail screen through startActivityAfterLogin with a source label.
            startActivityAfterLogin(intent, "公开课列表");

        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: after scrolling down 150 px in total, totalDy is -150 and 0.5 is sent;
                // 450 px down sends 1.
                totalDy = totalDy - dy;
                float totalDyAbs = Math.abs(totalDy);
                // scroll distance mapped to 0..1, capped at 300px
                float apfa = totalDyAbs > 300 ? 1 : totalDyAbs / 300;
                RxBus.getInstance().send(new Float(apfa));
            }
        });
        loadLayout.setStatus(0);
    }

    @Override
    protected PublicClassListPresenterImpl createPresenter() {
        return new PublicClassListPresenterImpl(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_public_class_list;
    }


    @Override
    public void onResume() {
        super.onResume();
        // If the fragment resumes while already marked visible, the visible-hint path runs again
        // so a skipped first load still happens.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May be called before the views are bound. In that case loadLayout is null and
        // isFirstLoad stays true, so onResume can start the load later.
        if (isFirstLoad && getUserVisibleHint()) {
            //异常错误判断
            if (loadLayout == null) {
                return;
            }
            loadLayout.setStatus(0);
            pageNo = 1;
            presenter.getData(getContext(), instanceMap());
            isFirstLoad = false;
        }
    }

    @Override
    public void onReload() {
        if (index == 0) {
            AgentConstant.onEvent("2_quanbukecheng_shauxin");
        }
        AgentConstant.onEvent("2_shuaxin");
        // Shared by the loading layout's retry and by pull-to-refresh; both restart at page 1.
        pageNo = 1;
        presenter.getData(getContext(), instanceMap());
    }

    @Override
    public void showContent(PublicClassBean bean) {
        // A non-empty selected grade in the response is saved to preferences under
        // selected_grade_pref.
        if (!StringUtils.isEmpty(bean.getSelectedGrade())) {
            PreferencesUtils.putString("selected_grade_pref", bean.getSelectedGrade());
        }
        loadLayout.setStatus(2);
        if (bean.getPageCommodities() != null && !ListUtils.isEmpty(bean.getPageCommodities().getData())) {
            PublicClassBean.CommoditiesBean commoditiesBean = bean.getPageCommodities();
            pageCount = commoditiesBean.getPageCount();
            // Page 1 replaces the adapter's data; later pages are appended.
            if (pageNo == 1) {
                classAdapter.clearAddDatas(commoditiesBean.getData());
                smartRefreshLayout.finishRefresh();
            } else {
                classAdapter.addDatas(commoditiesBean.getData());
                smartRefreshLayout.finishLoadMore();
            }
            // Example: with pageCount 3, the response for pageNo 3 puts the footer into the
            // no-more-data state, so load-more stops until a refresh.
            if (pageNo >= pageCount) {
                smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // An empty result on page 1 sets status 1; on later pages only the load-more animation
            // ends.
            if (pageNo == 1) {
                loadLayout.setStatus(1);
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        }

    }

    @Override
    public void onFail(String errorMsg) {
        // A response may arrive after the activity is gone, and then nothing is touched.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (pageNo == 1) {
            loadLayout.setStatus(-1);
            smartRefreshLayout.finishRefresh();
        } else {
            // Example: if loading page 3 fails, pageNo drops back to 2 so the next load-more asks
            // for page 3 again.
            pageNo = pageNo - 1;
            smartRefreshLayout.finishLoadMore();
        }
    }
}
