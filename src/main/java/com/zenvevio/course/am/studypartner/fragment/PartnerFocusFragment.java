/*
 * Shows a paged list of students in the partner focus list, with pull-to-refresh and load-more,
 * requesting list type 0 from the presenter. Each resume, pull and reload resets to page 1 and
 * calls getFocusList. The presenter answers through getFocusListSuccess or getFocusListFail, which
 * use the shared pageNo to decide whether to replace or append rows and which animation to stop. A
 * focus button click sends the row's stuId and current state through focusPartner and stores the
 * returned state in that row. Views and adapter are set up in onActivityCreated, which runs before
 * onResume starts the first request.
 */
package com.zenvevio.course.am.studypartner.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.studypartner.adapter.PartnerFocusAdapter;
import com.zenvevio.course.am.studypartner.bean.PartnerFocusBean;
import com.zenvevio.course.am.studypartner.bean.PartnerFocusListBean;
import com.zenvevio.course.am.studypartner.presenter.PartnerPresenter;
import com.zenvevio.course.am.studypartner.view.PartnerView;
import com.zenvevio.course.am.webview.PartnerWebActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;

import java.util.ArrayList;

public class PartnerFocusFragment extends BaseMvpFragment<PartnerPresenter> implements PartnerView, LoadingLayout.onReloadListener {
    /**
     * Sent as the list type on every request from this fragment; PartnerFocusOtherFragment sends 1
     * through the same presenter call.
     */
    public static final int FOCUS_TYPE = 0;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.loadLayout)
    LoadingLayout loadLayout;

    PartnerFocusAdapter focusAdapter;
    /**
     * Current page, starting at 1; the success and failure callbacks compare it with 1 to tell a
     * refresh from a load-more.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Total page count from the last successful response, used to turn load-more off on the last
     * page.
     */
    private int pageCount;
    @Override
    protected PartnerPresenter createPresenter() {
        // Passes this fragment as the view, so list results come back through getFocusListSuccess
        // and getFocusListFail.
        return new PartnerPresenter(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partner_focus;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LoadingConfig config = new LoadingConfig.Builder()
                .emptyViewId(R.layout.empty_partner_focus)
                .builder();
        loadLayout.setLoadingConfig(config);
        loadLayout.setLoadingConfig(config);
        loadLayout.setOnReloadListener(this);
        // Status codes used here: STATUS_LOADING on setup, STATUS_EMPTY for an empty list,
        // STATUS_SUCCESS when rows are shown, STATUS_ERROR on failure.
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
        // The empty view's button logs an event and opens the partner main page.
        loadLayout.getEmptyView().findViewById(R.id.tv_empty_btn).setOnClickListener(v -> {
            AgentConstant.onEvent("4_wdxb_wgzd_jrlc");
            PartnerWebActivity.openPartnerMainPage(mActivity);
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // pageNo is raised before the request so that the response is handled as a
                // load-more rather than a refresh.
                pageNo++;
                presenter.getFocusList(pageNo, pageSize, FOCUS_TYPE);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Load-more is turned back on because reaching the last page turns it off.
                smartRefreshLayout.setEnableLoadMore(true);
                refresh();
            }
        });
        focusAdapter = new PartnerFocusAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(focusAdapter);
        focusAdapter.setOnFocusClickListener(position -> {
            AgentConstant.onEvent("4_wdxb_wgzd_gz");
            PartnerFocusBean bean = focusAdapter.getmDatas().get(position);
            // Sends 0 when the row's state is 0 and 1 for any other state; the Integer returned on
            // success becomes the row's new state.
            presenter.focusPartner(bean.getStuId(), bean.getFocusState() == 0 ? 0 : 1, new ApiCallBack<Integer>() {
                @Override
                public void onSuccess(Integer data, String msg) {
                    // Updates the row at the clicked position, then redraws the whole list.
                    focusAdapter.getmDatas().get(position).setFocusState(data);
                    focusAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String code, String msg) {
                    ToastUtil.showShortToast(msg);
                }

                @Override
                public void onFinish() {

                }
            });
        });
        // Tapping a row logs an event and opens that student's page by stuId.
        focusAdapter.setOnRecyclerItemClickListener((holder, adapter, pos, what) -> {
            AgentConstant.onEvent("4_wdxb_wgzd_xzxs");
            PartnerFocusBean bean = focusAdapter.getmDatas().get(pos);
            PartnerWebActivity.openPartnerCompanyPage(mActivity, bean.getStuId());
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enabled here because an earlier visit may have turned it off on the last page.
        smartRefreshLayout.setEnableLoadMore(true);
        refresh();
    }

    @Override
    public void getFocusListSuccess(PartnerFocusListBean data) {
        pageCount = data.getPageCount();
        // An empty first page clears the old rows and shows the empty view; an empty load-more page
        // keeps the existing rows. Either way the running animation is finished.
        if (ListUtils.isEmpty(data.getList())) {
            if (pageNo == 1) {
                focusAdapter.clearAddDatas(new ArrayList<>());
                smartRefreshLayout.finishRefresh();
                loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
            } else {
                smartRefreshLayout.finishLoadMore();
            }
            return;
        }
        loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        if (pageNo == 1) {
            focusAdapter.clearAddDatas(data.getList());
            smartRefreshLayout.finishRefresh();
        } else {
            focusAdapter.addDatas(data.getList());
            smartRefreshLayout.finishLoadMore();
        }
        // For example, with pageCount 3 the third page sets pageNo to 3, so 3 >= 3 turns load-more
        // off; it stays off until a refresh or resume turns it on.
        if (pageNo >= pageCount) {
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void getFocusListFail(String msg) {
        // Stops whichever animation matches the request that failed.
        if (pageNo == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        // The error view's reload action reaches onReload, which restarts from page 1.
        loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
    }

    @Override
    public void onReload() {
        refresh();
    }

    /**
     * Resets to page 1 so that the next success replaces the rows instead of appending them.
     */
    private void refresh() {
        pageNo = 1;
        presenter.getFocusList(pageNo, pageSize, FOCUS_TYPE);
    }
}
