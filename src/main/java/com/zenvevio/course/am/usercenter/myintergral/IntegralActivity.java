/*
 * Shows a paged list of points records under a collapsible rules header, with pull to refresh and
 * load-more paging. onCreate wires up the recycler view, then creates the presenter and requests
 * page 1. The presenter answers through loadedGetData or showMessage. The paging callbacks share
 * pageIndex and allPage: each successful response sets both from the server, and pageIndex is then
 * advanced to the next page to request. The first page replaces the adapter's list, and later
 * pages are appended to it.
 */
package com.zenvevio.course.am.usercenter.myintergral;

import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.orhanobut.logger.Logger;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.usercenter.myintergral.bean.GetScoreBean;
import com.zenvevio.course.am.usercenter.myintergral.presenters.IntegralPresenter;
import com.zenvevio.course.am.usercenter.myintergral.presenters.IntegralPreseterImp;
import com.zenvevio.course.am.usercenter.myintergral.view.IntegralView;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.util.ArrayList;

/**
 * 积分界面
 */
public class IntegralActivity extends BaseActivity implements IntegralView, SwipeRefreshLayout.OnRefreshListener,
        OnMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Next page number to request; it is set from the response and incremented after each
     * successful load.
     */
    private int pageIndex = 1;
    /**
     * Total page count from the last response; it is 0 until the first one arrives, so load-more
     * requests nothing before then.
     */
    private int allPage = 0;
    // 积分获得记录
    private ArrayList<GetScoreBean.DataBean.ListBean> fetchSccoreList;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private RecyclerView.LayoutManager mLayoutManager;

    private IntegralPresenter integralPresenter;

    // 初始化列表的adapter
    private com.zenvevio.course.am.usercenter.myintergral.IntegralAdapter mAdapter;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superrecyclerView;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initToolbarBack(toolbar, "积分明细");
        initRecyclerView();
        // Created before the first request, since loadIntegralRecord calls through it.
        integralPresenter = new IntegralPreseterImp(this);
        loadIntegralRecord(1);
    }

    private void initRecyclerView() {
        mLayoutManager = getLayoutManager();
        superrecyclerView.setLayoutManager(mLayoutManager);
        superrecyclerView.setRefreshListener(this);
        // Registers this activity for onMoreAsked; the 1 is the library's threshold for triggering
        // load-more near the end of the list.
        superrecyclerView.setupMoreListener(this, 1);

        superrecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);
        mSwipeRefreshLayout = superrecyclerView.getSwipeToRefresh();
        mAdapter = new com.zenvevio.course.am.usercenter.myintergral.IntegralAdapter(this);
        superrecyclerView.setAdapter(mAdapter);
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        // A plain vertical linear list.
        return new LinearLayoutManager(this);
    }

    public void loadIntegralRecord(int pageNo) {
        integralPresenter.getScore(this, pageNo + "", "");
    }

    @Override
    public void loadedGetData(GetScoreBean detailBean) {
        if (detailBean != null && detailBean.getData() != null) {
            allPage = detailBean.getData().getPageCount();
            // The page number comes from the server rather than from the request, so the paging
            // state follows whichever page actually arrived.
            pageIndex = detailBean.getData().getPageNo();
            if (fetchSccoreList == null) {
                fetchSccoreList = new ArrayList<GetScoreBean.DataBean.ListBean>();
            }
            // 下拉刷新
            if (pageIndex == 1) {
                if (allPage == 1 && (detailBean.getData().getList().size() > 0)) {
                }
                // Page 1 replaces the list with the response's own list object, which later pages
                // then append to.
                fetchSccoreList = detailBean.getData().getList();
                mAdapter.setDataList(fetchSccoreList);
            } else {// 上拉加载更多
                fetchSccoreList.addAll(detailBean.getData().getList());
                mAdapter.setDataList(fetchSccoreList);
            }
            // footerView的显示与隐藏
            if (pageIndex == allPage) {
                if (detailBean.getData().getList().size() > 0) {
                    mAdapter.isShowFooter(true);
                } else {
                    mAdapter.isShowFooter(false);
                }
            } else {
                mAdapter.isShowFooter(false);
            }
            hideRefresh();
            // Example: a response for page 2 of 3 leaves pageIndex at 3, which onMoreAsked then
            // requests; after page 3 it becomes 4 and exceeds allPage.
            pageIndex++;
        }
    }

    @Override
    public void showMessage(String msg) {
        // Failures also end the refresh indicator, and empty messages are not shown.
        hideRefresh();
        if (!StringUtils.isEmpty(msg)) {
            ToastDialog.showToast(this, msg);
        }
    }


    @Override
    public void onRefresh() {
        // Resets paging so the next response is treated as a fresh first page.
        pageIndex = 1;
        loadIntegralRecord(pageIndex);
    }

    /**
     * superrecyclerView.setupMoreListener(this, 1)会回调
     */
    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Requests the next page while one remains; otherwise it stops the load-more spinner and,
        // when the list reaches past position 5, shows the no-more-data notice.
        if (pageIndex <= allPage) {
            loadIntegralRecord(pageIndex);
        } else {
            superrecyclerView.hideMoreProgress();
            if (maxLastVisiblePosition > 5) {
                hasNoData();
            }
        }
    }

    public void hideRefresh() {
        if (mSwipeRefreshLayout != null) {
            // Stops the refresh spinner after a one-second delay; the field is checked again when
            // the task runs.
            mSwipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        Logger.d("mSwipeRefreshLayout-->" + mSwipeRefreshLayout.isRefreshing());
                    }
                }
            }, 1000);
        }
    }

    private void hasNoData() {
        if (superrecyclerView != null) {
            Snackbar.make(superrecyclerView, "没有更多数据了", Snackbar.LENGTH_SHORT)
                    .setAction("返回顶部", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Smooth-scrolls back to position 0 through the layout manager.
                            mLayoutManager.smoothScrollToPosition(superrecyclerView.getRecyclerView(), null, 0);
                        }
                    })
                    .show();
        }
    }
}
