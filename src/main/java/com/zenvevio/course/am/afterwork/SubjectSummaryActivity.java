/*
 * Lists knowledge-point items for one subject and phase, page by page, under a header that shows
 * the done count and the accuracy. Requests go through SubjectSummaryPresenterImpl.getData with
 * one shared map whose pageNo entry is rewritten before each request. showContent and onFail are
 * written to receive the answers. Three request kinds share these callbacks: page 1 from
 * pull-to-refresh or reload, the next page from onMoreAsked, and a reload of one page triggered by
 * an RxBus PracticeWrongCountBean event after an item was opened. busRefresh tells the callbacks
 * which kind answered. The bus subscription is cancelled in onDestroy.
 */
package com.zenvevio.course.am.afterwork;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.WorkPointsListAdapter;
import com.zenvevio.course.am.afterwork.bean.KnowledgeInfoBean;
import com.zenvevio.course.am.afterwork.bean.PracticeWrongCountBean;
import com.zenvevio.course.am.afterwork.bean.WorkPointsListBean;
import com.zenvevio.course.am.afterwork.presenter.SubjectSummaryPresenterImpl;
import com.zenvevio.course.am.react.view.ReactViewContainActivity;
import com.zenvevio.course.am.base.BaseActivity;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class SubjectSummaryActivity extends BaseActivity implements LoadingLayout.onReloadListener,
                                                                    SwipeRefreshLayout.OnRefreshListener, OnMoreListener {


    public static final String EXTRA_SUMMARY_NAME = "summary_subjectName";
    public static final String EXTRA_SUMMARY_PHASE = "summary_phase";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superrecyclerView;
    @BindView(R.id.load_layout)
    LoadingLayout loadingLayout;
    private SwipeRefreshLayout swipeToRefresh;
    private TextView tvSubjectCount;
    private TextView tvAccuracy;
    private WorkPointsListAdapter adapter;
    /**
     * Request parameters reused for every call; only pageNo changes after onCreate.
     */
    private HashMap<String,Object> map;
    /**
     * 1-based number of the last page requested by refresh or load-more; bus reloads leave it
     * unchanged.
     */
    private int pageNo = 1;
    private SubjectSummaryPresenterImpl summaryPresenter;
    /**
     * Total pages from the latest non-null answer; it stays 0 until the first one arrives, so an
     * early load-more stops at once.
     */
    private int pageCount;
    private LinearLayoutManager layoutManager;
    private Subscription rxSub;
    /**
     * Page that holds busPosition, requested again when a practice result event arrives.
     */
    private int busPageNo;
    private int busPosition;
    /**
     * True while a bus-triggered reload is pending, so its answer patches one item instead of
     * replacing or appending the list.
     */
    private boolean busRefresh;
    /**
     * Used both as the request size and to map adapter positions to pages and in-page indexes.
     */
    private int pageSize = 10;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_subject_summary_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String subjectName = getIntent().getStringExtra(EXTRA_SUMMARY_NAME);
        final String phase = getIntent().getStringExtra(EXTRA_SUMMARY_PHASE);
        map = new HashMap<>();
        map.put("subjectName", subjectName);
        map.put("phase", phase);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        initToolbarBack(toolbar, subjectName);
        LoadingConfig config = new LoadingConfig.Builder().builder();
        loadingLayout.setLoadingConfig(config);
        loadingLayout.setOnReloadListener(this);
        loadingLayout.setStatus(0);

        layoutManager = new LinearLayoutManager(this);
        superrecyclerView.setLayoutManager(layoutManager);
        superrecyclerView.setRefreshingColorResources(R.color.colorPrimary,R.color.colorPrimaryDark,
                R.color.colorAccent,R.color.textColorLight);
        adapter = new WorkPointsListAdapter(this, new ArrayList<KnowledgeInfoBean>());
        adapter.setHeaderView(setHeadView());
        superrecyclerView.setAdapter(adapter);
        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int itemViewType) {
                AgentConstant.onEvent("5_st_zsd");
                KnowledgeInfoBean infoBean = (KnowledgeInfoBean) adapter.getmDatas().get(position);
                ReactViewContainActivity.enterHomeWork(SubjectSummaryActivity.this, infoBean.getId(), infoBean.getName()
                                    , infoBean.getType(), infoBean.getKnowledgeIds(), subjectName, phase);
                busPosition = position;
                // page the clicked item belongs to
                busPageNo = (position + 1) % pageSize == 0 ? (position + 1) / pageSize  : (position + 1) / pageSize + 1;
            }
        });

        summaryPresenter = new SubjectSummaryPresenterImpl(this);
        // First request, with pageNo 1 in the map.
        summaryPresenter.getData(this, map);
        swipeToRefresh = superrecyclerView.getSwipeToRefresh();
        superrecyclerView.setRefreshListener(this);
        superrecyclerView.setOnMoreListener(this);

        // reload the page of the last clicked item when its practice result changes
        rxSub = RxBus.getInstance().toObserverable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        // Ignores other bus objects and events arriving after the activity is
                        // destroyed.
                        if (obj instanceof PracticeWrongCountBean && !isDestroyed()) {
                            busRefresh = true;
                            // Only the map entry changes; the field pageNo stays, and onRefresh
                            // and onMoreAsked overwrite the entry before their own requests.
                            map.put("pageNo", busPageNo);
                            summaryPresenter.getData(SubjectSummaryActivity.this, map);
                        }
                    }
                });
    }


    private View setHeadView(){
        View headView = LayoutInflater.from(this).inflate(R.layout.item_subject_summary_banner, superrecyclerView, false);
        tvSubjectCount = headView.findViewById(R.id.tv_subject_count);
        tvAccuracy = headView.findViewById(R.id.tv_accuracy);
        return headView;
    }

    private void setHeadData(int hasDoneNum, String accuracyStr) {
        tvSubjectCount.setText(String.valueOf(hasDoneNum));
        if (StringUtils.isEmpty(accuracyStr)) {
            tvAccuracy.setText("");
        } else {
            tvAccuracy.setText(accuracyStr);
        }
    }

    @Override
    public void onReload() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 so showContent takes its first-page branch and replaces the list
        // through clearAddDatas.
        pageNo = 1;
        map.put("pageNo",pageNo);
        summaryPresenter.getData(this, map);
    }

    public void showContent(WorkPointsListBean summaryBean) {
        if (summaryBean != null) {
            pageCount = summaryBean.getPageCount();
        }
        if (busRefresh) {
            busRefresh = false;
            if (summaryBean != null) {
                setHeadData(summaryBean.getHasDoneNum(),summaryBean.getAccuracyStr());
                // Index of the clicked item within its page: busPosition 9 gives 10 % 10 == 0, so
                // index 9; busPosition 13 gives 14 % 10 - 1 = 3.
                int position = (busPosition + 1) % pageSize == 0 ? pageSize - 1 : (busPosition + 1) % pageSize - 1;
                List<KnowledgeInfoBean> beanList = summaryBean.getKnowledgeList();
                // Skips the patch when the reloaded page is shorter than the index, for example if
                // items moved to another page.
                if (!ListUtils.isEmpty(beanList) && beanList.size() > position) {
                    KnowledgeInfoBean bean1 = beanList.get(position);
                    KnowledgeInfoBean bean2 = adapter.getmDatas().get(busPosition);
                    // Copies only the difficulty name and knowledge ids, and only when the ids
                    // match, so a reordered page never overwrites a different item.
                    if (bean1.getId() != null && bean1.getId().equals( bean2.getId())) {
                        bean2.setDifficultyName(bean1.getDifficultyName());
                        bean2.setKnowledgeIds(bean1.getKnowledgeIds());
                    }
                 }
                adapter.notifyDataSetChanged();
            }
        } else {
            if (pageNo == 1) {
                swipeToRefresh.setRefreshing(false);
                // A null first page sets status 1 and returns, leaving any items already shown in
                // place.
                if (summaryBean == null) {
                    loadingLayout.setStatus(1);
                    return;
                }else{
                    loadingLayout.setStatus(2);
                    adapter.clearAddDatas(summaryBean.getKnowledgeList());
                    setHeadData(summaryBean.getHasDoneNum(),summaryBean.getAccuracyStr());
                }
            } else {
                // For later pages the more-progress is hidden even when the answer is null; the
                // pageNo already advanced is then kept.
                superrecyclerView.hideMoreProgress();
                if (summaryBean!=null){
                    adapter.addDatas(summaryBean.getKnowledgeList());
                }

            }
        }
    }

    public void onFail(String error) {
        if (this == null || isDestroyed()) return;
        // A failed bus reload is dropped without a status change, and the list keeps its old
        // values.
        if (busRefresh) {
            busRefresh = false;
            return;
        }

        // Only a failed first page shows the error status; a failed later page hides the
        // progress and steps pageNo back so the same page is requested again.
        if(pageNo == 1) loadingLayout.setStatus(-1);
        if(swipeToRefresh.isRefreshing()) swipeToRefresh.setRefreshing(false);
        if(superrecyclerView.isLoadingMore()) {
            superrecyclerView.hideMoreProgress();
            if (pageNo > 1) pageNo--;
        }
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // pageNo is raised before the check and kept when past the end: with pageCount 3 and
        // pageNo 3 it becomes 4, no request is sent, and later calls stop here too.
        pageNo ++;
        if (pageNo > pageCount) {
            superrecyclerView.hideMoreProgress();
        } else {
            map.put("pageNo",pageNo);
            summaryPresenter.getData(this,map);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery so the callback cannot reach the presenter after destruction.
        if (rxSub != null && !rxSub.isUnsubscribed()) {
            rxSub.unsubscribe();
        }
    }
}
