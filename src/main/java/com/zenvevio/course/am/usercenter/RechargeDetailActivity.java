/*
 * Shows the user's recharge records as a paged list with pull-to-refresh and load-more. onCreate
 * builds the list view first, then the request and its listener, then asks for page 1. Refresh and
 * onRestart reset to page 1, and onMoreAsked asks for the page after pageStart while pageStart is
 * below allPage. The listener's success callback updates pageStart and allPage from the server's
 * page data, replaces the rows on page 1 and appends them otherwise. onFinish stops both progress
 * indicators. The adapter wraps the list field, so rows added through the adapter land in that
 * list.
 */
package com.zenvevio.course.am.usercenter;

import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.usercenter.bean.RechargeDetailBean;
import com.zenvevio.course.am.usercenter.bean.RechargeDetailDataListBean;
import com.zenvevio.course.am.usercenter.holder.RechargeDetailHolder;
import com.zenvevio.course.am.usercenter.network.RechargeDetailRequest;
import com.zenvevio.course.am.usercenter.network.RechargeDetailResponseListener;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

/**
 * 充值明细
 */
public class RechargeDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
  public static final String TAG = RechargeDetailActivity.class.getSimpleName();
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.superrecycler_view) SuperRecyclerView mSuperRecyclerView;

  private LinearLayoutManager mLayoutManager;
  private SwipeRefreshLayout swipeToRefresh;
  private ArrayList<RechargeDetailDataListBean> list = new ArrayList<>();
  private EfficientRecyclerAdapter<RechargeDetailDataListBean> adapter;
  private RechargeDetailRequest mRechargeDetailRequest;
  private RechargeDetailResponseListener mRechargeDetailResponseListener;
  /**
   * Last page number accepted from the server, starting at 1; load-more asks for pageStart+1, and
   * the value only moves when a response is accepted.
   */
  private int pageStart = 1;
  private int pageSize = 15;
  /**
   * Total page count reported by the server; starting at 1 means that, before any response,
   * onMoreAsked treats the list as fully loaded.
   */
  private int allPage = 1;

  @Override protected int getLayoutResId() {
    return R.layout.recharge_detail_layout;
  }

  /**
   * The order matters: initRecyclerView creates the adapter the callbacks use, and initNetwork
   * must create mRechargeDetailRequest before loadData calls it.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initToolbarBack(toolbar, getString(R.string.recharge_details));
    initRecyclerView();
    initNetwork();
    loadData(pageStart);
  }

  private void initNetwork() {
    mRechargeDetailResponseListener = new RechargeDetailResponseListener(this) {
      @Override public void onBefore() {
        super.onBefore();
        Log.i(TAG, "mRechargeDetailResponseListener--onBefore");
      }

      @Override public void onError(int statusCode, ResponseBody errorBody) {
        super.onError(statusCode, errorBody);
        Log.i(TAG, "mRechargeDetailResponseListener--onError");
      }

      @Override public void onFinalDataSuccess(RechargeDetailBean.PageBean data) {
        super.onFinalDataSuccess(data);
        Log.i(TAG, "mRechargeDetailResponseListener--onFinalDataSuccess");
        Log.i(TAG, data.toString());
        Log.i(TAG, "-->pageStart:" + pageStart + ";;allPage:" + allPage);
        // A response with no rows leaves the counters and the shown rows unchanged.
        if (!ListUtils.isEmpty(data.list)) {
          int nowPage = data.pageNo;
          // A response is taken only if it moves past pageStart or pageStart is 1; with pageStart
          // 3, a response carrying pageNo 3 or 2 is dropped, so a page is not appended twice.
          if (nowPage > pageStart || pageStart == 1) {
            pageStart = nowPage;
            allPage = data.pageCount;
            Log.i(TAG, "onFinalDataSuccess----pageStart:" + pageStart + ";;allPage:" + allPage);
            // Page 1 replaces the shown rows; later pages are added after them.
            if (pageStart == 1) {
              adapter.clear();
            }
            adapter.addAll(data.list);
          }
        }
      }

      // Stops the refresh spinner after its delay, redraws the list and removes the load-more
      // footer if it is showing.
      @Override public void onFinish() {
        super.onFinish();
        Log.i(TAG, "mRechargeDetailResponseListener--onFinish");
        hideRefresh();
        if (adapter != null) {
          adapter.notifyDataSetChanged();
        }
        if (mSuperRecyclerView != null && mSuperRecyclerView.isLoadingMore()) {
          mSuperRecyclerView.hideMoreProgress();
        }
      }

      @Override public void onFailure(Throwable t) {
        super.onFailure(t);
        Log.i(TAG, "mRechargeDetailResponseListener--onFailure");
      }
    };
    mRechargeDetailRequest = new RechargeDetailRequest(mRechargeDetailResponseListener, this);
  }

  /**
   * Returning to this activity reloads from page 1, and that page then replaces the whole list.
   */
  @Override protected void onRestart() {
    super.onRestart();
    pageStart = 1;
    Log.i(TAG,"pageStart:"+pageStart);
    loadData(pageStart);
  }

  /**
   * Values are sent as strings; for example, page 3 sends pageNo "3" and pageSize "15".
   */
  private void loadData(int page) {
    Log.i(TAG, "loadData----pageStart:" + pageStart + ";;allPage:" + allPage + ";;pag:" + page);
    HashMap<String, Object> params = new HashMap<>();
    params.put("pageNo", "" + page);
    params.put("pageSize", "" + pageSize);
    mRechargeDetailRequest.requestAsyn(params);
  }

  private void initRecyclerView() {
    mLayoutManager = new LinearLayoutManager(this);
    mSuperRecyclerView.setLayoutManager(mLayoutManager);
    int space = getResources().getDimensionPixelSize(R.dimen.item_space_15);
    mSuperRecyclerView.addItemDecoration(new SpaceItemDecoration(space, true));
    mSuperRecyclerView.setLoadingMore(false);
    mSuperRecyclerView.setRefreshListener(this);
    // Load-more fires when the list is scrolled to within one item of its end.
    mSuperRecyclerView.setupMoreListener(this, 1);
    mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent,
        R.color.textColorLight);
    // Kept so hideRefresh can stop the spinner later.
    swipeToRefresh = mSuperRecyclerView.getSwipeToRefresh();

    adapter = new EfficientRecyclerAdapter<>(R.layout.recharge_detail_item, RechargeDetailHolder.class, list);
    mSuperRecyclerView.setAdapter(adapter);
  }

  @Override public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
    Log.i(TAG, "overallItemsCount:" + overallItemsCount + ";itemsBeforeMore:" + itemsBeforeMore + ";maxLastVisiblePosition:"
        + maxLastVisiblePosition);
    // For example, pageStart 2 with allPage 5 requests page 3; at pageStart 5 only the footer is
    // hidden.
    if (pageStart < allPage) {
      loadData(pageStart+1);
    } else {
      if (mSuperRecyclerView != null) {
        mSuperRecyclerView.setLoadingMore(false);
        mSuperRecyclerView.hideMoreProgress();
        // The message appears only when the last visible position is above 5, so a short list that
        // fits the screen gives no message.
        if (maxLastVisiblePosition > 5) {
          noMoreData();
        }
      }
    }
  }

  /**
   * Turns off load-more before restarting at page 1, so the two progress indicators do not run
   * together.
   */
  @Override public void onRefresh() {
    mSuperRecyclerView.setLoadingMore(false);
    pageStart = 1;
    Log.i(TAG,"pageStart:"+pageStart);
    loadData(pageStart);
  }

  /**
   * The spinner stays visible for one second after the request ends.
   */
  private void hideRefresh() {
    if (swipeToRefresh != null) {
      swipeToRefresh.postDelayed(new Runnable() {
        @Override public void run() {
          swipeToRefresh.setRefreshing(false);
        }
      }, 1000);
    }
  }

  private void noMoreData() {
    // The action scrolls smoothly back to the first row.
    Snackbar.make(mSuperRecyclerView, "没有更多数据了", Snackbar.LENGTH_SHORT).setAction("返回第一条数据", new View.OnClickListener() {
      @Override public void onClick(View v) {
        mLayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, 0);
      }
    }).show();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (mRechargeDetailRequest != null) {
      mRechargeDetailRequest.cancelRequest();
      mRechargeDetailResponseListener = null;
    }
  }
}
