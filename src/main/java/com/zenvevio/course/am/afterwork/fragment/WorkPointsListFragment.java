/*
 * Lists the knowledge points of one subject and phase in pages of ten, with a header showing the
 * done count and accuracy. The first request goes out the first time the fragment becomes visible.
 * Pull-to-refresh and reload restart at page 1, and load-more asks for the next page, all through
 * the presenter, which answers in getExerciseListSuccess or getExerciseListFailed. Tapping an item
 * opens its practice page and remembers which page holds it. When a PracticeWrongCountBean later
 * arrives on RxBus, only that page is fetched again and the tapped row is updated in place.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkConstant;
import com.zenvevio.course.am.afterwork.adapter.WorkPointsListAdapter;
import com.zenvevio.course.am.afterwork.bean.KnowledgeInfoBean;
import com.zenvevio.course.am.afterwork.bean.PracticeWrongCountBean;
import com.zenvevio.course.am.afterwork.bean.WorkPointsListBean;
import com.zenvevio.course.am.afterwork.bean.WorkPointsListRequestBean;
import com.zenvevio.course.am.afterwork.presenter.WorkPointsListPresenter;
import com.zenvevio.course.am.afterwork.view.WorkPointsListView;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.webview.PracticeWebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 生活作业首页=学科精粹
 */

public class WorkPointsListFragment extends BaseMvpFragment<WorkPointsListPresenter> implements WorkPointsListView, LoadingLayout.onReloadListener {
    public static final String EXTRA_SUMMARY_NAME = "summary_subjectName";
    public static final String EXTRA_SUMMARY_PHASE = "summary_phase";
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadLayout)
    LoadingLayout loadingLayout;

    /**
     * pageNo is the last page requested. It is rolled back by one when a load-more fails, and
     * compared with pageCount to stop further loading.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int pageCount;

    private String subjectName;
    private String phaseName;
    private WorkPointsListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Cleared after the first request, so later visibility changes do not reload the list.
     */
    private boolean isFirstLoad = true;
    private WorkPointsListRequestBean workPointsListRequestBean;
    private TextView tvSubjectCount;
    private TextView tvAccuracy;
    private Subscription rxSub;
    /**
     * busRefresh marks a refetch after practice, so its response patches one row instead of
     * replacing or appending the list. busPosition and busPageNo locate that row.
     */
    private boolean busRefresh;
    private int busPosition;
    private int busPageNo;

    public static WorkPointsListFragment instance(String phase, String subjectName) {
        WorkPointsListFragment fragment = new WorkPointsListFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_SUMMARY_NAME, subjectName);
        args.putString(EXTRA_SUMMARY_PHASE, phase);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_public_class_list;
    }

    @Override
    protected WorkPointsListPresenter createPresenter() {
        return new WorkPointsListPresenter(mActivity, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        subjectName = arguments.getString(EXTRA_SUMMARY_NAME);
        phaseName = arguments.getString(EXTRA_SUMMARY_PHASE);
        // One request bean is reused for every call; only its page number changes.
        workPointsListRequestBean = new WorkPointsListRequestBean(subjectName, phaseName, pageNo, pageSize);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies a true visibility hint, so a fragment already visible when resumed still
        // makes its first request.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // loadingLayout is null until views are bound, so a hint set earlier waits for the call
        // from onResume.
        if (isFirstLoad && getUserVisibleHint() && loadingLayout != null) {
            loadingLayout.setStatus(0);
            pageNo = 1;
            workPointsListRequestBean.setPageNum(1);
            presenter.getPointsList(workPointsListRequestBean);
            isFirstLoad = false;
        }
    }

    private View setHeadView() {
        // Inflated against the recycler view without attaching, so its layout params fit the list.
        // The two text views are kept for setHeadData.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_subject_summary_banner, recyclerView, false);
        tvSubjectCount = view.findViewById(R.id.tv_subject_count);
        tvAccuracy = view.findViewById(R.id.tv_accuracy);
        return view;
    }

    /**
     * An empty accuracy string shows as 0%; otherwise a percent sign is appended to the server
     * text, so 85 becomes 85%.
     */
    private void setHeadData(int hasDoneNum, String accuracyStr) {
        tvSubjectCount.setText(String.valueOf(hasDoneNum));
        if (StringUtils.isEmpty(accuracyStr)) {
            tvAccuracy.setText("0%");
        } else {
            tvAccuracy.setText(accuracyStr + "%");
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoadingConfig loadingConfig = new LoadingConfig.Builder().builder();
        loadingLayout.setLoadingConfig(loadingConfig);
        loadingLayout.setOnReloadListener(this);
        loadingLayout.setStatus(0);
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WorkPointsListAdapter(mActivity, new ArrayList<>());
        adapter.setHeaderView(setHeadView());
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerItemClickListener((holder1, adapter1, position, value) -> {
            if (ListUtils.isEmpty(adapter1.getmDatas())) {
                return;
            }
            KnowledgeInfoBean knowledgeListBean = (KnowledgeInfoBean) adapter1.getmDatas().get(position);
            PracticeWebActivity.openKnowledgePage(mActivity, knowledgeListBean.getId(), knowledgeListBean.getName(), knowledgeListBean.getKnowledgeIds(),
                    phaseName, subjectName, knowledgeListBean.getType());
            // Remembers the tapped row and its page, found by a ceiling division by pageSize.
            // Position 12 gives count 13 and page 2; position 9 gives count 10 and page 1.
            busPosition = position;
            int busCount = busPosition + 1;
            busPageNo = busCount % pageSize != 0 ? (busCount / pageSize + 1) : (busCount / pageSize);
            Map<String, String> map = new HashMap<>();
            map.put("type", AgentUserStatus.getUserType());
            map.put("paperId", String.valueOf(knowledgeListBean.getId()));
            AgentConstant.onEvent("5_st_zsd", map);
            Map<String, String> map1 = new HashMap<>();
            map1.put("知识点ID", String.valueOf(knowledgeListBean.getId()));
            AgentConstant.onEvent("brushkowlege_points", map1);
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageNo++;
                workPointsListRequestBean.setPageNum(pageNo);
                presenter.getPointsList(workPointsListRequestBean);
                //上拉加载
                AgentConstant.onEvent("5_zsdst_sljz");

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reaching the last page disables load-more, so a refresh turns it back on before
                // reloading page 1.
                smartRefreshLayout.setEnableLoadMore(true);
                onReload();
            }
        });
        rxSub = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object object) {
                //刷题返回后，当前页可见时重新请求刷过的题所在页
                if (object instanceof PracticeWrongCountBean) {
                    // Only an attached, visible fragment refetches; other pages in the pager
                    // ignore the event.
                    if (!isDetached() && getUserVisibleHint()  && workPointsListRequestBean != null) {
                        WorkConstant.setIsDoBrush(true);
                        busRefresh = true;
                        // Only the page holding the tapped row is requested. pageNo is left alone
                        // so paging continues where it was.
                        workPointsListRequestBean.setPageNum(busPageNo);
                        presenter.getPointsList(workPointsListRequestBean);
                    }
                }
            }
        });
    }

    @Override
    public void getExerciseListSuccess(WorkPointsListBean bean) {
        pageCount = bean.getPageCount();

        //典型-刷题后刷新数据
        if (busRefresh) {
            busRefresh = false;
            //刷头部学科和正确率
            setHeadData(bean.getHasDoneNum(), bean.getAccuracyStr());
            //刷题后刷新苏刷过的那道题
            int index = (busPosition + 1) % pageSize == 0 ? (pageSize - 1) : ((busPosition + 1) % pageSize - 1);
            if (!ListUtils.isEmpty(bean.getKnowledgeList()) && bean.getKnowledgeList().size() > index) {
                KnowledgeInfoBean knowledgeInfo = bean.getKnowledgeList().get(index);
                if (busPosition < adapter.getmDatas().size()) {
                    KnowledgeInfoBean knowledgeInfoReal = adapter.getmDatas().get(busPosition);
                    // The row is patched only when the ids match, so if the list has shifted since
                    // the tap, the old row is left as it was.
                    if (knowledgeInfo.getId() != null && knowledgeInfo.getId().equals(knowledgeInfoReal.getId())) {
                        knowledgeInfoReal.setDifficultyName(knowledgeInfo.getDifficultyName());
                        knowledgeInfoReal.setKnowledgeIds(knowledgeInfo.getKnowledgeIds());
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            // Page 1 replaces the list and header; later pages append.
            if (pageNo == 1) {
                smartRefreshLayout.finishRefresh();
                loadingLayout.setStatus(2);
                adapter.clearAddDatas(bean.getKnowledgeList());
                //刷头部学科和正确率
                setHeadData(bean.getHasDoneNum(), bean.getAccuracyStr());
            } else {
                smartRefreshLayout.finishLoadMore();
                adapter.addDatas(bean.getKnowledgeList());
            }
        }
        // Checked after both paths, so reaching pageCount disables load-more. On a refetch the
        // current pageNo, not busPageNo, is compared.
        if (pageNo >= pageCount) {
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void getExerciseListFailed(String msg) {
        // A failed refetch after practice is dropped, leaving the list and paging state as they
        // were.
        if (busRefresh) {
            busRefresh = false;
            return;
        }
        if (pageNo == 1) {
            loadingLayout.setStatus(-1);
            smartRefreshLayout.finishRefresh();
        } else {
            // Undoes the increment made in onLoadMore, so the next load-more asks for the same
            // page again.
            pageNo--;
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onReload() {
        // Shared by the loading layout's reload and pull-to-refresh; isFirstLoad is not touched.
        pageNo = 1;
        workPointsListRequestBean.setPageNum(pageNo);
        presenter.getPointsList(workPointsListRequestBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription, so events no longer reach this fragment after it is
        // destroyed.
        if (rxSub != null && !rxSub.isUnsubscribed()) {
            rxSub.unsubscribe();
        }
    }
}
