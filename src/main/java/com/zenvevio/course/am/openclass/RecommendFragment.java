/*
 * Shows a paged list of recommended open classes in a SuperRecyclerView with pull-to-refresh and
 * load-more. The host calls setData with an id, and only the first call fetches page 1. After
 * that, refresh resets to page 1 and load-more requests pageIndex until it passes allPage. The
 * presenter reports back through the GetRecommendView methods: getCommendSuccess replaces or
 * appends rows and advances pageIndex, and onCompleted clears the spinners. Tapping a row opens
 * the class detail screen and asks the RecommendListener to finish the host activity.
 */
package com.zenvevio.course.am.openclass;

import android.app.ProgressDialog;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.DbUtils;
import com.zenvevio.course.am.db.UserTable;
import com.zenvevio.course.am.openclass.dialog.OrderSuccessDialog;
import com.zenvevio.course.am.openclass.holder.RecommendHolder;
import com.zenvevio.course.am.openclass.presenter.GetRecommendPresenterImp;
import com.zenvevio.course.am.openclass.view.GetRecommendView;
import com.cyvozo.lib.basic.basecomponents.BaseFragment;
import com.cyvozo.lib.basic.basecomponents.FragmentInfo;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.lib.signal.bean.find.OpenClassRecommendBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        OnMoreListener, GetRecommendView {
    public static final String TAG = RecommendFragment.class.getSimpleName();
    private SuperRecyclerView mSuperRecyclerView;
    private SwipeRefreshLayout swipeToRefresh;
    private ProgressDialog mProgressDialog;
    private OrderSuccessDialog mOrderSuccessDialog;
    private GetRecommendPresenterImp mGetRecommendPresenterImp;
    private LinearLayoutManager mlayoutManager;
    private EfficientRecyclerAdapter recommendAdapter;
    private List<OpenClassRecommendBean.DataBean.DataListBean> datalist = new ArrayList<>();
    private RecommendListener recommendListener;
    /**
     * Page size sent with every request.
     */
    private int pageCount = 10;
    /**
     * Next page to request. Starts at 1, is reset to 1 on refresh, and is incremented after each
     * successful load.
     */
    private int pageIndex = 1;
    /**
     * Total page count from the last response. It stays 0 until a response arrives, so a load-more
     * before any data ends at once: 1 <= 0 fails.
     */
    private int allPage = 0;
    /**
     * Id sent with every request, stored by setData.
     */
    private int proId = 0;
    /**
     * Guards setData so that only its first call triggers a fetch.
     */
    private boolean isFirstGet = true;
    private UserTable user;

    public RecommendFragment() {

    }

    @Override
    public FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend_layout, null);
        mSuperRecyclerView = (SuperRecyclerView) view.findViewById(R.id.superrecycler_view);
        // getData does nothing until this presenter exists.
        mGetRecommendPresenterImp = new GetRecommendPresenterImp(getActivity(), this);
        initRecycler();
        user = DbUtils.getUser();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initRecycler() {
        mlayoutManager = new LinearLayoutManager(getActivity());
        mSuperRecyclerView.setLayoutManager(mlayoutManager);
        TextView view1 = (TextView) mSuperRecyclerView.getEmptyView().findViewById(R.id.textView);
        mSuperRecyclerView.setLoadingMore(false);
        mSuperRecyclerView.setRefreshListener(this);
        // The 1 is the distance from the end of the list at which onMoreAsked is triggered.
        mSuperRecyclerView.setupMoreListener(this, 1);
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent,
                R.color.textColorLight);
        swipeToRefresh = mSuperRecyclerView.getSwipeToRefresh();

        // The adapter starts with datalist, but getCommendSuccess later rebinds that field to each
        // response list. Rows change only through the adapter's clear and addAll.
        recommendAdapter = new EfficientRecyclerAdapter<OpenClassRecommendBean.DataBean.DataListBean>(R.layout.courses_recommend_item, RecommendHolder.class, datalist);

        recommendAdapter.setOnItemClickListener(new EfficientAdapter.OnItemClickListener<OpenClassRecommendBean.DataBean.DataListBean>() {
            @Override
            public void onItemClick(EfficientAdapter<OpenClassRecommendBean.DataBean.DataListBean> adapter, View view,
                                    OpenClassRecommendBean.DataBean.DataListBean object, int position) {
                Log.d("开始", "" +object);
                // The lesson id is passed as a string. setCommendListener must have been called
                // before any tap, since recommendListener is used without a null check.
                OpenClassDetailActivity.StartOpenClassDetailActivity(getActivity(), "" +object.getLesId(), false, true);
                recommendListener.finishActivity();
            }
        });
        mSuperRecyclerView.setAdapter(recommendAdapter);
    }

    /**
     * Later calls only update proId, which refresh and load-more then use.
     */
    public void setData(int proId) {
        this.proId = proId;
        if (isFirstGet) {
            isFirstGet = false;
            getData(pageIndex, proId);
        }
    }

    public void setCommendListener(RecommendListener recommendListener) {
        this.recommendListener = recommendListener;
    }

    public void getData(int pageNo, int proId) {
        if (mGetRecommendPresenterImp != null) {
            mGetRecommendPresenterImp.getRecommend(proId, pageNo, pageCount);
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        getData(pageIndex, proId);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Example: after page 1 of a 3-page result, pageIndex is 2, so pages 2 and 3 are fetched.
        // At pageIndex 4 the load-more spinner is hidden instead.
        if (pageIndex <= allPage) {
            getData(pageIndex, proId);
        } else {
            hideMoreAsk();
            // The snackbar appears only once the last visible position is at least 2, so a list of
            // one or two rows gets no notice.
            if (maxLastVisiblePosition >= 2) {
                hasNoData();
            }
        }
    }

    private void hasNoData() {
        Snackbar.make(mSuperRecyclerView, "没有更多数据了", Snackbar.LENGTH_SHORT)
                .setAction("返回顶部", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The snackbar action scrolls smoothly back to the first row.
                        mlayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(),
                                null, 0);
                    }
                }).show();
    }

    @Override
    public void showProgress() {
        // Created once on first use and reused on every later call.
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(getActivity());
        }
        mProgressDialog.show();
    }

    @Override
    public void closeProgress() {
        dismissDialog(mProgressDialog);
    }


    @Override
    public void getCommendSuccess(OpenClassRecommendBean bean) {
        // Requires a non-null bean and data. The cast below also requires the response list to be
        // an ArrayList.
        allPage = bean.getData().getPageCount();
        datalist = (ArrayList) bean.getData().getData();
        if (datalist.size() == 0) {
            ToastDialog.showToast(getActivity(), "当前列表没有更多推荐了...");
        }
        // Page 1 (first load or refresh) replaces all rows. Later pages append to them.
        if (pageIndex == 1) {
            recommendAdapter.clear();
        }
        recommendAdapter.addAll(datalist);
        recommendAdapter.notifyDataSetChanged();
        // Advanced only on success, so a page that failed is requested again on the next
        // load-more.
        pageIndex++;
    }

    @Override
    public void getRecommendFailure(String msg) {
        // Shows the server message when there is one, otherwise a generic failure text. Both are
        // skipped when the fragment is detached.
        if (!StringUtils.isEmpty(msg)) {
            if (getActivity() != null) {
                ToastDialog.showToast(getActivity(), msg);
            }
        } else {
            if (getActivity() != null) {
                ToastDialog.showToast(getActivity(), "服务器访问失败...");
            }
        }
    }

    @Override
    public void nextErro(Throwable e) {
        Log.i(TAG, "e:" + e.toString());
        if (getActivity() != null) {
            ToastDialog.showToast(getActivity(), "数据请求出错啦...");
        }
    }

    @Override
    public void onCompleted() {
        // The refresh indicator is cleared one second later, via a post on the swipe layout.
        hideRefresh();
        if (recommendAdapter != null) {
            recommendAdapter.notifyDataSetChanged();
        }
        // The load-more progress is hidden only while it is showing.
        if (mSuperRecyclerView != null && mSuperRecyclerView.isLoadingMore()) {
            mSuperRecyclerView.hideMoreProgress();
        }
    }

    private void hideRefresh() {
        swipeToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeToRefresh.setRefreshing(false);
            }
        }, 1000);
    }

    private void hideMoreAsk() {
        // When no pages remain, the load-more spinner is hidden after half a second.
        swipeToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSuperRecyclerView.isLoadingMore())
                    mSuperRecyclerView.hideMoreProgress();
            }
        }, 500);
    }

    /**
     * Implemented by the host so it can close itself after a row opens the detail screen.
     */
    public interface RecommendListener {
        void finishActivity();
    }
}
