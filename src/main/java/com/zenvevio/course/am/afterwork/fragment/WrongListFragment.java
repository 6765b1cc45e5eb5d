/*
 * Lists a subject's knowledge points with their wrong-question counts and lets the student open
 * one of them. onActivityCreated reads the getInstance arguments, binds the views and builds the
 * adapter, then fills the request map that every load reuses. Loading depends on visibility:
 * setUserVisibleHint sends the first request once the views exist, and pull-to-refresh and the
 * loading layout's reload send it again. The presenter answers through showContent or showFail,
 * and both end the refresh and switch the loading layout's status.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyvozo.lib.basic.basecomponents.DividerItemDecoration;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.WrongListAdapter;
import com.zenvevio.course.am.afterwork.bean.KnowledgeInfoBean;
import com.zenvevio.course.am.afterwork.bean.WrongBean;
import com.zenvevio.course.am.afterwork.bean.WrongRequestBean;
import com.zenvevio.course.am.afterwork.presenter.WrongPresenterImp;
import com.zenvevio.course.am.afterwork.view.WrongView;
import com.zenvevio.course.am.afterwork.workdetail.WorkWrongDetailActivity;
import com.zenvevio.course.am.base.BaseMvpFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One subject's homework wrong questions by knowledge point (POST
 * wrongQuestionBookHw/findKnowledgeList with the subject, year, month and question-type filters);
 * loads the first time the page is visible. A row opens the wrong-question detail page.
 */
public class WrongListFragment extends BaseMvpFragment<WrongPresenterImp> implements LoadingLayout.onReloadListener, WrongView {

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private LoadingLayout loadLayout;

    private WrongListAdapter listAdapter;
    /**
     * Request parameters, built once at the end of onActivityCreated and null until then; every
     * getKnowledges call passes this same map unchanged.
     */
    private HashMap<String, Object> map;
    /**
     * The filters default to empty strings, and the detail page receives them together with the
     * tapped knowledge point.
     */
    private String subject = "";
    private String year = "";
    private String month = "";
    private String quesType = "";
    /**
     * Cleared after the first request, so later visibility changes never reload; refresh and
     * reload use their own paths.
     */
    private boolean isFirstLoad = true;

    /**
     * Stores the arguments under the keys that onActivityCreated reads back; the question type
     * goes under "ques_type".
     */
    public static WrongListFragment getInstance(String subject, String year, String month, String quesType) {
        WrongListFragment fragment = new WrongListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subject", subject);
        bundle.putString("year", year);
        bundle.putString("month", month);
        bundle.putString("ques_type", quesType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wrong_list;
    }

    @Override
    protected WrongPresenterImp createPresenter() {
        return new WrongPresenterImp(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up only here, once the fragment's view exists; until then loadLayout
        // stays null, which setUserVisibleHint checks for.
        recyclerView = getView().findViewById(R.id.recycler_view);
        smartRefreshLayout = getView().findViewById(R.id.srl);
        loadLayout = getView().findViewById(R.id.load_layout);
        Bundle arguments = getArguments();
        // A missing key falls back to an empty string rather than null.
        subject = arguments.getString("subject", "");
        year = arguments.getString("year", "");
        month = arguments.getString("month", "");
        quesType = arguments.getString("ques_type", "");

        // The empty status uses the homework wrong-question empty layout, and the layout calls
        // back onReload on this fragment.
        loadLayout.setLoadingConfig(new LoadingConfig.Builder().emptyViewId(R.layout.empty_homework_wrong).builder());
        loadLayout.setOnReloadListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider_ee_1, false));
        // Load-more is off because each response replaces the whole list (see showContent).
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Uses the map field, which is set by the end of onActivityCreated.
                presenter.getKnowledges(mActivity, map);
            }
        });

        listAdapter = new WrongListAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnRecyclerItemClickListener((viewHolder, adapter, position, viewType) -> {
            // Positions index the adapter's own list, and showContent replaces that list on every
            // successful load.
            KnowledgeInfoBean bean = (KnowledgeInfoBean) adapter.getmDatas().get(position);
            // A count of 0 or less only shows a short toast, so the detail page opens only for
            // points with at least one wrong question.
            if (bean.getCount() <= 0) {
                ToastUtil.showShortToast("该条件下无错题");
                return;
            }
            // The detail request joins this fragment's subject, year, month and type with the
            // tapped point's id and name.
            WorkWrongDetailActivity.startActivity(getContext(),
                    new WrongRequestBean(subject, bean.getKnowledgeId(), bean.getName(), year, month, quesType));
        });

        map = new HashMap<>();
        map.put("subject", subject);
        map.put("year", year);
        map.put("month", month);
        // The single question-type argument is sent under the key quesTypeList.
        map.put("quesTypeList", quesType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the hint again when the page is already visible on resume. If the hint arrived
        // before the views existed, the check in setUserVisibleHint skipped it, and this call
        // makes the first load happen anyway.
        if (getUserVisibleHint())
            setUserVisibleHint(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs once and needs three things: the first-load flag, a visible page and bound views.
        // For example, a hint of true that arrives before onActivityCreated finds loadLayout null
        // and does nothing; onResume then calls back in and the request goes out.
        if (isFirstLoad && getUserVisibleHint() && loadLayout != null) {
            // Status 0 is set before each request, both here and in onReload.
            loadLayout.setStatus(0);
            presenter.getKnowledges(mActivity, map);
            isFirstLoad = false;
        }
    }

    @Override
    public void onReload() {
        // Repeats the first-load request with the same map.
        loadLayout.setStatus(0);
        presenter.getKnowledges(mActivity, map);
    }

    @Override
    public void showContent(WrongBean wrongBean) {
        // The refresh ends on every response, empty or not, so the pull indicator stops.
        smartRefreshLayout.finishRefresh();
        // A null bean, a null list and an empty list all end in status 1, and the adapter keeps
        // the rows it already had.
        if (wrongBean == null || wrongBean.getList() == null || wrongBean.getList().isEmpty()) {
            loadLayout.setStatus(1);
            return;
        }
        loadLayout.setStatus(2);
        // Replaces every row with the new list.
        listAdapter.clearAddDatas(wrongBean.getList());
    }

    @Override
    public void showFail(String error) {
        // Drops the failure when the activity is gone or the views were never bound, so no view is
        // touched after teardown.
        if (getActivity() == null || getActivity().isDestroyed() || loadLayout == null)
            return;
        smartRefreshLayout.finishRefresh();
        // Status -1 marks a failed load; the error text itself is never shown.
        loadLayout.setStatus(-1);
    }
}
