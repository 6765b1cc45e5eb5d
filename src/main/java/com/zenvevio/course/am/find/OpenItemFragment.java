/*
 * Shows one course category in a paged SuperRecyclerView. On creation it reads the category id
 * from its arguments and asks FindPresenter for page 1. Pull-to-refresh reloads page 1, and
 * scrolling near the end asks for the next page while pageIndex is at most allPage. The presenter
 * answers through LoadContent. On page 1 that rebuilds the adapter from the hot list, the free
 * list and the series page. On later pages it appends series items to dataList. Each response's
 * idx and count reset pageIndex and allPage, so the next request number comes from the server.
 */
package com.zenvevio.course.am.find;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.orhanobut.logger.Logger;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.find.holder.NewOpenAdapter;
import com.zenvevio.course.am.find.presenters.FindPresenter;
import com.zenvevio.course.am.find.presenters.FindPreseterImp;
import com.zenvevio.course.am.find.view.FindView;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.lib.signal.bean.find.FindContentBean;
import com.zenvevio.lib.signal.bean.find.HeadCommonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 公开课Fragment
 */
public class OpenItemFragment extends BaseButterKnifeFragment implements SwipeRefreshLayout.OnRefreshListener, FindView, OnMoreListener {


    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private NewOpenAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The value is the Bundle key under which getInstance stores the category id, not an id
     * itself.
     */
    public static final String CID = "1";//跳转标题id
    private String cid;
    private FindPresenter mFindPresenter;

    /**
     * The next page to request. LoadContent takes its rebuild branch only while this is 1, and
     * allPage stays 0 until a response with a series page arrives.
     */
    private int pageIndex = 1;
    private int allPage = 0;

    /**
     * Series rows shown by the adapter. Later pages are appended to this list and the adapter is
     * only notified, so this list must be the one handed to setDataList.
     */
    private List<FindContentBean.DataBeanX.SeriesPageBean.DataBean> dataList;

    public static OpenItemFragment getInstance(String cid) {
        Bundle bundle = new Bundle();
        bundle.putString(CID, cid);
        Log.i("VpSimpleFragment", "getInstancecid" + cid);
        OpenItemFragment fragment = new OpenItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_card;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initRecycler runs before the first load so mAdapter exists when LoadContent calls back.
        super.onActivityCreated(savedInstanceState);
        initRecycler();
        Bundle arguments = getArguments();
        if (arguments != null) {
            cid = arguments.getString(CID);
        }
        mFindPresenter = new FindPreseterImp(this);
        if (getActivity() != null) {
            loadData(cid, 1);
        }

    }

    private void loadData(String cid, int pageNo) {
        mFindPresenter.loadContent(getActivity(), cid, pageNo);
    }


    private void initRecycler() {

        mLayoutManager = getLayoutManager();
        mSuperRecyclerView.setLayoutManager(mLayoutManager);
        mSwipeRefreshLayout = mSuperRecyclerView.getSwipeToRefresh();
        // Four colour resources cycle in the pull-to-refresh spinner.
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);

        mAdapter = new NewOpenAdapter(getActivity());
        mSuperRecyclerView.setAdapter(mAdapter);
        mSuperRecyclerView.setRefreshListener(this);
        // Registers this fragment for onMoreAsked. The 1 is the library's threshold of remaining
        // items before the callback fires.
        mSuperRecyclerView.setupMoreListener(this, 1);

        // A series row tap opens SubjectListActivity with that row's sid and seriesName.
        mAdapter.setOnItemListener(new NewOpenAdapter.OnItemListener() {
            @Override
            public void onItemClick(FindContentBean.DataBeanX.SeriesPageBean.DataBean itmeBean) {
                Intent intent = new Intent(getActivity(), SubjectListActivity.class);
                intent.putExtra("sid",itmeBean.getSid());
                intent.putExtra("seriesName", itmeBean.getSeriesName());
                startActivity(intent);
            }
        });
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }


    @Override
    public void onRefresh() {
        if (getActivity() != null) {
            // Resetting to 1 makes the coming LoadContent rebuild the header lists and replace
            // dataList instead of appending.
            pageIndex = 1;
            mFindPresenter.loadContent(getActivity(), cid, 1);
        }
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        Log.i("onMoreAsked", "overallItemsCount:" + overallItemsCount + ";itemsBeforeMore:" + itemsBeforeMore + ";maxLastVisiblePosition:" + maxLastVisiblePosition + "////" + pageIndex + "@@" + allPage);
        //加载更多的数据。
        if (pageIndex <= allPage) {
            // For example, after a response with idx 2 and count 3, pageIndex is 3, so page 3
            // loads. After idx 3 it is 4, which exceeds 3, so the else branch runs.
            loadData(cid, pageIndex);
        } else {
            //判断是否还有更多数据。
            mSuperRecyclerView.hideMoreProgress();
            // The no-more message shows only when the last visible position is past 5, so short
            // lists stay quiet.
            if (maxLastVisiblePosition > 5) {
                hasNoData();
            }
        }
    }

    private void hasNoData() {
        Snackbar.make(mSuperRecyclerView, "没有更多数据了", Snackbar.LENGTH_SHORT).setAction("返回顶部", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The Snackbar action scrolls the list smoothly back to the first row.
                mLayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, 0);
            }
        }).show();
    }

    public void hideRefresh() {
        if (mSwipeRefreshLayout != null) {
            // The refresh spinner is cleared one second later, not at once.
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

    @Override
    public void onSuccessTest(HeadCommonBean detailBean) {

    }

    @Override
    public void showProgress(boolean isFirstLoad) {

    }

    @Override
    public void hideProgress(String msg) {
        // Any finished request stops the refresh spinner, and a non-empty message is shown as a
        // toast when the fragment has an activity.
        hideRefresh();
        if (!StringUtils.isEmpty(msg) && getActivity() != null) {
            if (!StringUtils.isEmpty(msg)) {
                ToastDialog.showToast(getActivity(), msg);
            }
        }
    }

    @Override
    public void LoadedData(HeadCommonBean detailBean) {

    }

    @Override
    public void LoadContent(FindContentBean detailBean) {
        hideRefresh();

        // A response without data changes nothing, and pageIndex stays as it was.
        if (detailBean.getData() != null) {
            List<Object> totalList = new ArrayList<Object>();
            FindContentBean.DataBeanX.SeriesPageBean seriesPageBean = detailBean.getData().getSeriesPage();
            Log.d("LoadContentLoadContent", "index=" + pageIndex);
            // Only on the first response, dataList takes the series page's data, which stays null
            // when the page has no series page.
            if (dataList == null) {
                dataList = new ArrayList<FindContentBean.DataBeanX.SeriesPageBean.DataBean>();
                dataList = seriesPageBean != null ? seriesPageBean.getData() : null;
            }
            // totalList holds whole lists, hot then free. Each list's first item is tagged with a
            // type string, and an empty or null list is left out.
            if (pageIndex == 1) {
                List<FindContentBean.DataBeanX.HotListBean> freeListBeanList = detailBean.getData().getFreeList();
                List<FindContentBean.DataBeanX.HotListBean> hotListBeanList = detailBean.getData().getHotList();
                List<String> titles = detailBean.getData().getTitles();

                if (hotListBeanList != null && hotListBeanList.size() > 0) {
                    hotListBeanList.get(0).setType("hot");
                    totalList.add(hotListBeanList);
                }

                if (freeListBeanList != null && freeListBeanList.size() > 0) {
                    freeListBeanList.get(0).setType("free");
                    totalList.add(freeListBeanList);
                }

                // Page 1 always replaces dataList with the fresh series data. Only its first row
                // is flagged isfirst, and every other row is cleared.
                dataList = seriesPageBean != null ? seriesPageBean.getData() : null;
                if (dataList != null && dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (i == 0) {
                            dataList.get(0).setIsfirst(true);
                        } else {
                            dataList.get(i).setIsfirst(false);
                        }
                    }
                }
                mAdapter.setDataList(totalList, dataList, titles);
            } else {
                if (seriesPageBean != null) {
                    // Later pages append into the same list the adapter was given, so
                    // notifyDataSetChanged is enough to show them.
                    dataList.addAll(seriesPageBean.getData());
                }
                mAdapter.notifyDataSetChanged();
            }


            if (detailBean.getData().getSeriesPage() != null) {
                // The next request is the server's idx plus 1. For example, idx 1 with count 4
                // gives pageIndex 2 and allPage 4.
                pageIndex = detailBean.getData().getSeriesPage().getIdx();
                allPage = detailBean.getData().getSeriesPage().getCount();
                pageIndex = pageIndex + 1;
            }
        }
    }

    @Override
    public void onLoadError() {

    }


}
