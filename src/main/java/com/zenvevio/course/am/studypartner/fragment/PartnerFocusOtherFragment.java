/*
 * Shows the other side of the partner focus list. It uses the same paged list, layout and adapter
 * as PartnerFocusFragment, but requests list type 1, with its own empty-view title and message and
 * its own event names. onResume, pull-to-refresh and reload all reset pageNo to 1 and request the
 * first page; load-more raises pageNo and requests the next page. The presenter answers through
 * getFocusListSuccess or getFocusListFail, which read pageNo to choose between replacing and
 * appending rows and to pick the animation to finish. A focus click sends the row's state through
 * focusPartner and stores the value the server returns.
 */
package com.zenvevio.course.am.studypartner.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;

import java.util.ArrayList;

public class PartnerFocusOtherFragment extends BaseMvpFragment<PartnerPresenter> implements PartnerView, LoadingLayout.onReloadListener {
    /**
     * List type passed to every getFocusList call from this fragment; the other focus fragment
     * passes 0.
     */
    public static final int FOCUS_TYPE = 1;
    private PartnerFocusAdapter focusAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.loadLayout)
    LoadingLayout loadLayout;
    /**
     * Shared by the request and response paths: it is 1 for a refresh and larger for a load-more.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int pageCount;

    @Override
    protected PartnerPresenter createPresenter() {
        // Gives the presenter this fragment as its view so that the list callbacks below are
        // invoked.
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
        ((TextView) loadLayout.getEmptyView().findViewById(R.id.tv_empty_title)).setText("还没有小伙伴关注您");
        ((TextView) loadLayout.getEmptyView().findViewById(R.id.tv_empty_message)).setText("越努力，越幸运，先去完成我的学习计划吧～");
        // The empty view's title and message are replaced above, but its button does what the
        // other fragment's does: log an event and open the partner main page.
        loadLayout.getEmptyView().findViewById(R.id.tv_empty_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentConstant.onEvent("4_wdxb_gzwd_jrlc");
                PartnerWebActivity.openPartnerMainPage(mActivity);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // The adapter is created here, before onResume triggers the first request whose response
        // fills it.
        focusAdapter = new PartnerFocusAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(focusAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raising pageNo first makes getFocusListSuccess treat the reply as an appended
                // page.
                pageNo++;
                presenter.getFocusList(pageNo, pageSize, FOCUS_TYPE);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Load-more may have been turned off on the last page, so a pull refresh turns it
                // back on before reloading page 1.
                smartRefreshLayout.setEnableLoadMore(true);
                refresh();
            }
        });
        focusAdapter.setOnFocusClickListener(new PartnerFocusAdapter.OnFocusClickListener() {
            @Override
            public void onFocusClick(int position) {
                AgentConstant.onEvent("4_wdxb_gzwd_gz");
                PartnerFocusBean bean = focusAdapter.getmDatas().get(position);
                // The state sent is 0 when the row's state is 0 and 1 otherwise. On success the
                // returned Integer replaces the row's state, so the server decides the new value.
                presenter.focusPartner(bean.getStuId(), bean.getFocusState() == 0 ? 0 : 1, new ApiCallBack<Integer>() {
                    @Override
                    public void onSuccess(Integer data, String msg) {
                        focusAdapter.getmDatas().get(position).setFocusState(data);
                        // Redraws the whole list rather than one item.
                        focusAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Failure only shows the server message; the row keeps its old state.
                        ToastUtil.showShortToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        });
        focusAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int pos, int what) {
                AgentConstant.onEvent("4_wdxb_gzwd_xzxs");
                PartnerFocusBean bean = focusAdapter.getmDatas().get(pos);
                PartnerWebActivity.openPartnerCompanyPage(mActivity, bean.getStuId());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this fragment reloads from page 1 with load-more enabled.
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
                // Clearing with an empty list drops rows left from an earlier load before the
                // empty view is shown.
                focusAdapter.clearAddDatas(new ArrayList<>());
                smartRefreshLayout.finishRefresh();
                loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
            } else {
                smartRefreshLayout.finishLoadMore();
            }
            return;
        }
        // Reached only with a non-empty list, so the content view replaces the loading, empty or
        // error view.
        loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        if (pageNo == 1) {
            focusAdapter.clearAddDatas(data.getList());
            smartRefreshLayout.finishRefresh();
        } else {
            focusAdapter.addDatas(data.getList());
            smartRefreshLayout.finishLoadMore();
        }
        // For example, with pageCount 1 the first page already turns load-more off; with pageCount
        // 4, load-more stays on until the fourth page.
        if (pageNo >= pageCount) {
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void getFocusListFail(String msg) {
        // The pageNo check matches the animation to the request that failed.
        if (pageNo == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        // Shows the error view even when earlier pages are already on screen.
        loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
    }

    @Override
    public void onReload() {
        refresh();
    }

    private void refresh() {
        // Resetting pageNo before the request makes the reply replace the rows.
        pageNo = 1;
        presenter.getFocusList(pageNo, pageSize, FOCUS_TYPE);
    }
}
