/*
 * Lists the wrong-answer knowledge points of one subject page by page, inside one tab of
 * PracticeWrongFragment. getInstance packs the subject and filters into arguments, and
 * onActivityCreated unpacks them into fields and a request map. The first request waits until the
 * page becomes visible. The presenter answers through showContent or showFail, which use pageNo to
 * tell a first-page load from a load-more. Pull-to-refresh and reload return to page 1, while
 * load-more moves pageNo forward.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyvozo.lib.basic.basecomponents.DividerItemDecoration;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.WrongListAdapter;
import com.zenvevio.course.am.afterwork.bean.KnowledgeInfoBean;
import com.zenvevio.course.am.afterwork.bean.PracticeWrongBean;
import com.zenvevio.course.am.afterwork.presenter.PracticeKnowledgePresenterImpl;
import com.zenvevio.course.am.afterwork.view.PracticeKnowledgeView;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.webview.PracticeWebActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class PracticeWrongListFragment extends BaseMvpFragment<PracticeKnowledgePresenterImpl> implements LoadingLayout.onReloadListener, PracticeKnowledgeView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;

    private WrongListAdapter listAdapter;
    private ArrayList<KnowledgeInfoBean> data;
    private HashMap<String, Object> map;

    private String subjectName = "";
    private String year = "";
    private String month = "";
    private String phase = "";
    /**
     * Page currently requested, starting at 1. It must stay in step with the "pageNo" entry of
     * map, because the request carries the map, not this field.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int phaseId;// 学段
    private int sourceFlag;// 来源

    /**
     * Total page count from the latest reply; once pageNo reaches it, load-more is switched off.
     */
    private int pageCount;
    /**
     * Ensures the first request is sent once, at the first visible moment after the views exist.
     */
    private boolean isFirstLoad = true;

    /**
     * The bundle keys written here must match the ones read back in onActivityCreated.
     */
    public static PracticeWrongListFragment getInstance(String subjectName, String year, String month, int phaseId, String phase, int source) {
        PracticeWrongListFragment fragment = new PracticeWrongListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subject", subjectName);
        bundle.putString("year", year);
        bundle.putString("month", month);
        bundle.putInt("phase_id", phaseId);
        bundle.putString("phase", phase);
        bundle.putInt("source_flag", source);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wrong_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        // Missing string arguments fall back to empty strings, and missing ints to 0.
        subjectName = arguments.getString("subject", "");
        year = arguments.getString("year", "");
        month = arguments.getString("month", "");
        phase = arguments.getString("phase", "");
        phaseId = arguments.getInt("phase_id");
        sourceFlag = arguments.getInt("source_flag");

        LoadingConfig loadingConfig = new LoadingConfig.Builder()
                .emptyViewId(R.layout.empty_homework_wrong)
                .builder();
        loadLayout.setLoadingConfig(loadingConfig);
        loadLayout.setOnReloadListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider_ee_1, false));

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo is moved forward before the request; if that request fails showFail
                // rolls it back, so the next load-more asks for the same page again.
                pageNo++;
                map.put("pageNo", pageNo);
                presenter.getData(mActivity, map);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables load-more, because reaching the last page switched it off.
                smartRefreshLayout.setEnableLoadMore(true);
                onReload();
            }
        });

        data = new ArrayList<>();
        listAdapter = new WrongListAdapter(getContext(), data);
        recyclerView.setAdapter(listAdapter);

        listAdapter.setOnRecyclerItemClickListener((viewHolder, adapter, position, viewType) -> {
            // This local map only carries analytics fields and is a different object from the
            // request map field.
            KnowledgeInfoBean bean = (KnowledgeInfoBean) adapter.getmDatas().get(position);
            HashMap<String, String> map = new HashMap<>();
            map.put("学科", subjectName);
            // Position 0 is logged as the whole-subject entry, and every other position is logged
            // with its knowledge id.
            if (position == 0) {
                AgentConstant.onEvent("error_brush_object_all", map);
            } else {
                map.put("错题id", bean.getKnowledgeId());
                AgentConstant.onEvent("error_brush_list", map);
            }

            // An entry with a count of zero or less only shows a toast and opens nothing.
            if (bean.getCount() <= 0) {
                ToastUtil.showShortToast("该条件下无错题");
                return;
            }

            PracticeWebActivity.openErrorBookPage(mActivity, phaseId, phase, subjectName, year, month, bean.getKnowledgeId(), bean.getType(), sourceFlag);
        });

        // Built at the end of onActivityCreated with the page size of 10; every later request
        // reuses and edits this same map.
        map = new HashMap<>();
        map.put("subject", subjectName);
        map.put("year", year);
        map.put("month", month);
        map.put("phase", phase);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("sourceFlag", sourceFlag);
    }

    @Override
    protected PracticeKnowledgePresenterImpl createPresenter() {
        return new PracticeKnowledgePresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the page was marked visible before its views were bound, setUserVisibleHint skipped
        // the load because loadLayout was null. Calling it again here sends that deferred first
        // request.
        if (getUserVisibleHint())
            setUserVisibleHint(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All three conditions must hold: not yet loaded, visible and views bound. Without the
        // null check, an early call before binding would use a null loadLayout.
        if (isFirstLoad && getUserVisibleHint() && loadLayout != null) {
            loadLayout.setStatus(0);
            presenter.getData(mActivity, map);
            isFirstLoad = false;
        }
    }

    @Override
    public void showContent(PracticeWrongBean bean) {
        // Page 1 replaces the list and ends the refresh indicator, while a later page appends to
        // the list and ends the load-more indicator.
        pageCount = bean.getPageCount();
        if (pageNo == 1) {
            loadLayout.setStatus(2);
            listAdapter.clearAddDatas(bean.getList());
            smartRefreshLayout.finishRefresh();
        } else {
            listAdapter.addDatas(bean.getList());
            smartRefreshLayout.finishLoadMore();
        }

        // For example, with pageCount 3 the reply for page 3 switches off load-more, and a
        // pageCount of 0 switches it off already on page 1.
        if (pageNo >= pageCount) {
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void showFail(String errorMessage) {
        if (getActivity() == null || getActivity().isDestroyed() || loadLayout == null)
            return;
        // On page 1 the error view replaces the content; on a later page the list already shown
        // stays.
        if (pageNo == 1) {
            loadLayout.setStatus(-1);
            smartRefreshLayout.finishRefresh();
        } else {
            pageNo--;
            map.put("pageNo", pageNo);
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onReload() {
        // Both the field and the map entry are reset, because showContent and showFail read the
        // field while the request carries the map value.
        pageNo = 1;
        map.put("pageNo", 1);
        presenter.getData(mActivity, map);
    }
}
