/*
 * Shows a paged list of master lessons for one grade and subject, fetched through
 * MasterClassListPresenter, which answers with showContent or loadFailed. The fragment is built by
 * instance(), and onActivityCreated reads the grade and subject back from its arguments. The first
 * request fires from setUserVisibleHint the first time the fragment is visible with its views
 * bound, and onResume repeats that check. Refresh, the empty-view reload and updateAfterFilter
 * reset pageNo to 1, while load-more raises it. The callbacks use pageNo to decide whether to
 * replace or append the adapter's data.
 */
package com.zenvevio.course.am.publicclass;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.publicclass.adapter.MasterLessonAdapter;
import com.zenvevio.course.am.publicclass.bean.MasterLessonBean;
import com.zenvevio.course.am.publicclass.bean.MasterListBean;
import com.zenvevio.course.am.publicclass.presenter.MasterClassListPresenter;
import com.zenvevio.course.am.publicclass.view.MasterClassListView;
import com.zenvevio.course.am.webview.ActivePerformWebActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 公开课上课
 */

public class MasterClassListFragment extends BaseMvpFragment<MasterClassListPresenter>
        implements MasterClassListView, LoadingLayout.onReloadListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadLayout)
    LoadingLayout loadLayout;

    //当前页面
    private int pageNo = 1;
    /**
     * Sent as pageSize in every request that instanceMap builds.
     */
    private int pageSize = 10;
    /**
     * Taken from the total of the last non-empty response; paging stops once pageNo reaches it.
     */
    private int pageCount;

    /**
     * Filter values, which updateAfterFilter may set before onActivityCreated; the arguments only
     * fill them when empty.
     */
    private String courseGrade;
    private String lessonSubject;
    private LinearLayoutManager layoutManager;
    private MasterLessonAdapter masterLessonAdapter;

    /**
     * Stays true until setUserVisibleHint sends the first request; while it is true,
     * updateAfterFilter only stores the filter.
     */
    private boolean isFirstLoad = true;

    public static final String PARAM_ORDER_INDEX = "orderIndex";
    public static final String PARAM_COURSE_GRADE = "grade";
    public static final String PARAM_LESSON_SUBJECT = "subject";

    /**
     * Packs orderIndex, grade and subject into the arguments bundle; grade and subject are read
     * back in onActivityCreated.
     */
    public static MasterClassListFragment instance(int orderIndex, String courseGrade, String lessonSubject) {
        MasterClassListFragment instance = new MasterClassListFragment();
        Bundle extras = new Bundle();
        extras.putInt(PARAM_ORDER_INDEX, orderIndex);
        extras.putString(PARAM_COURSE_GRADE, courseGrade);
        extras.putString(PARAM_LESSON_SUBJECT, lessonSubject);
        instance.setArguments(extras);

        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_public_class_list;
    }

    /**
     * Builds a new map on every call from the current pageNo and filter, so callers set pageNo
     * first. For example, after a refresh and two load-mores it holds pageNum 3 and pageSize 10.
     */
    private HashMap<String, Object> instanceMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNo);
        map.put("pageSize", pageSize);
        map.put("grade", this.courseGrade);
        map.put("subject", this.lessonSubject);

        return map;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle extras = getArguments();
        // Only filled from the arguments when empty, so a filter set earlier through
        // updateAfterFilter is kept.
        if (TextUtils.isEmpty(courseGrade)) {
            courseGrade = extras.getString(PARAM_COURSE_GRADE);
        }
        if (TextUtils.isEmpty(lessonSubject)) {
            lessonSubject = extras.getString(PARAM_LESSON_SUBJECT);
        }

        LoadingConfig loadingConfig = new LoadingConfig.Builder()
                .builder();
        loadLayout.setLoadingConfig(loadingConfig);
        loadLayout.setOnReloadListener(this);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        //刷新数据
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //滑动到底部，加载新的数据
                pageNo++;
                // pageNo is raised before the request; a failed load-more lowers it again in
                // loadFailed, so the next scroll asks for the same page.
                presenter.getData(getContext(), instanceMap());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // onReload resets pageNo to 1 and requests again; load-more is then re-enabled so
                // a list that reached its end can page again.
                onReload();
                smartRefreshLayout.setEnableLoadMore(true);
            }
        });
        smartRefreshLayout.setFooterHeight(100f);
        smartRefreshLayout.setFooterInsetStart(10f);

        masterLessonAdapter = new MasterLessonAdapter(getActivity(), new ArrayList<>());
        recyclerView.setAdapter(masterLessonAdapter);
        masterLessonAdapter.setOnRecyclerItemClickListener((holder, adapter, position, extra) -> {
            // The clicked bean is read by position from the adapter's current data.
            MasterLessonBean lessonBean = (MasterLessonBean) adapter.getmDatas().get(position);
            if (getContext() != null && lessonBean != null) {

                HashMap<String, String> map = new HashMap<>();
                map.put("scid", lessonBean.getScId());
                AgentConstant.onEvent("click_App_lessonsList_lessonBlock", map);

                Intent intent = new Intent(getContext(), ActivePerformWebActivity.class);
                intent.putExtra("web_url", lessonBean.getAudioUrl());
                intent.putExtra("web_has_title", true);
                ((BaseActivity) getContext()).startActivityAfterLogin(intent);
            }
        });

        loadLayout.setStatus(0);
    }

    @Override
    protected MasterClassListPresenter createPresenter() {
        return new MasterClassListPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-sends the visible hint so a fragment that became visible before its views were bound
        // still gets its first load once resumed.
        if (getUserVisibleHint()) setUserVisibleHint(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //只在首次可见时加载一次数据
        if (isFirstLoad && getUserVisibleHint()) {
            //视图尚未绑定时不加载
            if (loadLayout != null) {
                loadLayout.setStatus(0);

                // The first load always starts from page 1.
                pageNo = 1;
                presenter.getData(getContext(), instanceMap());
                isFirstLoad = false;
            }
        }
    }

    //点击空布局数据重新加载
    @Override
    public void onReload() {
        this.pageNo = 1;
        presenter.getData(getContext(), instanceMap());
    }

    /**
     * Stores a new grade and subject; after the first load it restarts at page 1, so showContent
     * replaces the list with the filtered one.
     */
    public void updateAfterFilter(String courseGrade, String lessonSubject) {
        this.courseGrade = courseGrade;
        this.lessonSubject = lessonSubject;
        //首次加载之前只保存筛选条件，不请求数据
        if (!isFirstLoad) {
            this.pageNo = 1;
            presenter.getData(getContext(), instanceMap());
        }
    }

    @Override
    public void showContent(MasterListBean dataBean) {
        // Status 2 is set first and replaced by 1 only when page 1 comes back empty.
        loadLayout.setStatus(2);
        // A null bean and an empty pageResult are handled the same way.
        if (dataBean == null || ListUtils.isEmpty(dataBean.getPageResult())) {
            //数据为空
            if (pageNo == 1) {
                loadLayout.setStatus(1);
                smartRefreshLayout.finishRefresh();
            } else {
                // An empty later page ends paging: the footer follows the list and load-more is
                // finished with the no-more-data mark.
                smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
                smartRefreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
            }
            return;
        } else {
            pageCount = dataBean.getTotal();
            //一般请求的数据
            if (pageNo == 1) {
                // Page 1 replaces the adapter data, so a refresh or a new filter discards the old
                // rows; later pages are appended.
                masterLessonAdapter.clearAddDatas(dataBean.getPageResult());
                smartRefreshLayout.finishRefresh();
            } else {
                masterLessonAdapter.addDatas(dataBean.getPageResult());
                smartRefreshLayout.finishLoadMore();
            }
            //数据全部加载完毕
            if (pageNo >= pageCount) {
                // For example, with total 3 and pageNo 3 paging ends here, while pageNo 2 leaves
                // load-more open for one more page.
                smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
                smartRefreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
            }
        }
    }

    @Override
    public void loadFailed(String msg) {
        // The callback is ignored once the host activity is gone, so no view is touched after
        // destruction.
        if (getActivity() == null || getActivity().isDestroyed()) return;

        // A failed first page sets status -1 on the loading layout, whose reload listener is this
        // fragment; a failed later page only finishes load-more and steps pageNo back.
        if (pageNo == 1) {
            loadLayout.setStatus(-1);
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            pageNo--;
        }
    }
}
