/*
 * Shows the paged list returned by CoursesUnpayRequest, with pull-to-refresh and load-more.
 * loadData sends a page index. The listener from initResponseListener accepts a reply only if its
 * page moves forward or is page 1. It then updates mCurPage and mTotalPageCount and appends the
 * rows, clearing them first for page 1. onRefresh asks for page 1, onMoreAsked asks for the page
 * after mCurPage until the last page, and onFinish stops both spinners. Tapping a row opens
 * CourseDetailActivity for that lesson.
 */
package com.zenvevio.course.am.mycourses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.CheckResult;
import com.google.android.material.snackbar.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.orhanobut.logger.Logger;
import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.mycourses.bean.CoursesUnpayDataBean;
import com.zenvevio.course.am.mycourses.holder.CoursesUnpayViewHolder;
import com.zenvevio.course.am.mycourses.network.CoursesUnpayRequest;
import com.zenvevio.course.am.mycourses.network.CoursesUnpayResponseListener;
import com.zenvevio.course.am.base.BaseActivity;
import com.cyvozo.lib.basic.utils.ListUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class CourseUnpayActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;

    /**
     * Holds only the rows of the latest accepted page; the adapter keeps the accumulated list.
     */
    private List<CoursesUnpayDataBean.DataEntity> coursesUnpayDataBeanList;
    private RecyclerView.LayoutManager mLayoutManager;
    private EfficientRecyclerAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CoursesUnpayRequest coursesUnpayRequest;
    private CoursesUnpayResponseListener coursesUnpayResponseListener;


    /**
     * The last accepted page index and the page count reported with it. Both start at 1, so the
     * first load asks for page 1 and load-more stays off until a reply reports more pages.
     */
    private int mCurPage = 1;
    private int mTotalPageCount = 1;

    public static void openCourseUnpayActivity(Context context) {
        Intent intent = new Intent(context, CourseUnpayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.coursesunpay_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, R.string.title_unpay_courses);

        initSuperRecycleView();

        coursesUnpayResponseListener = initResponseListener();
        coursesUnpayRequest = new CoursesUnpayRequest(coursesUnpayResponseListener, this);
        // The request object is created before the first load because loadData does nothing while
        // it is null.
        loadData(mCurPage);
    }


    private CoursesUnpayResponseListener initResponseListener() {
        CoursesUnpayResponseListener coursesUnpayResponseListener = new CoursesUnpayResponseListener(this) {

            @Override
            public void onBefore() {
                super.onBefore();
                Logger.d("onBefore");
            }

            @Override
            public void onFinalDataSuccess(CoursesUnpayDataBean coursesUnpayDataBean) {
                super.onFinalDataSuccess(coursesUnpayDataBean);
                Logger.d("onFinalDataSuccess");
                if (coursesUnpayDataBean != null) {
                    // Example: with mCurPage at 2, a reply for page 3 of 5 is accepted, while a
                    // repeated page 2, a page 6 of 5 or a page 0 is dropped. Page 1 passes
                    // whenever the page count is positive, so a refresh can restart the list.
                    int curPage = coursesUnpayDataBean.getIdx();
                    int totalPageCount = coursesUnpayDataBean.getPageCount();
                    if (curPage > 0 && totalPageCount > 0 && curPage <= totalPageCount
                            && (curPage > mCurPage || curPage == 1)) {
                        //防止数据混乱没分页到底就继续请求下一页，或者如果page<0,nextPage会小于0导致请求下一页时出错
                        mCurPage = curPage;
                        mTotalPageCount = totalPageCount;
                        coursesUnpayDataBeanList = coursesUnpayDataBean.getData();
                        // An empty page still updates both counters but leaves the adapter's rows
                        // as they are, even for page 1.
                        if (!ListUtils.isEmpty(coursesUnpayDataBeanList)) {
                            if (mCurPage == 1) {
                                // 如果已经刷新且不是第一页，则不清除数据，以改取而代之的方式刷新数据
                                mAdapter.clear();
                            }
                            mAdapter.addAll(coursesUnpayDataBeanList);
                        }
                    }
                }
            }

            @Override
            public void onError(int statusCode, ResponseBody errorBody) {
                super.onError(statusCode, errorBody);
                Logger.d("onError");
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                Logger.d("onFailure");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Logger.d("onFinish");
                // Turns off the refresh spinner after a one-second delay and ends the load-more
                // state.
                hideRefresh();
                if (mSuperRecyclerView != null) {
                    mSuperRecyclerView.setLoadingMore(false);
                    mSuperRecyclerView.hideMoreProgress();
                }
            }
        };

        return coursesUnpayResponseListener;
    }

    /**
     * The snackbar's action smooth-scrolls the list back to position 0.
     */
    public void hasNoMoreData() {
        // you can have a snackbar or a toast to inform user no more data to be loaded
        Snackbar.make(mSuperRecyclerView, "没有更多数据了!", Snackbar.LENGTH_LONG)
                .setAction("返回顶部", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, 0);
                    }
                })
                .show();
    }

    /**
     * The page is sent as a decimal string under the key index. onFinalDataSuccess compares the
     * reply's idx, not this argument.
     */
    private void loadData(int page) {
        if (coursesUnpayRequest != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("index", "" + page);
            coursesUnpayRequest.requestAsyn(map);
            Logger.d("loadData" + page);
        }
    }

    private void initSuperRecycleView() {
        mLayoutManager = getLayoutManager();
        mSuperRecyclerView.setLayoutManager(mLayoutManager);
        mSuperRecyclerView.setRefreshListener(this);
        mSuperRecyclerView.setupMoreListener(this, 1);
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary,
                R.color.colorPrimaryDark,
                R.color.colorAccent,
                R.color.textColorLight);
        // Kept for hideRefresh, showRefresh and isRefreshing.
        mSwipeRefreshLayout = mSuperRecyclerView.getSwipeToRefresh();

        /**
         * 设置adapter
         */
        mAdapter = new EfficientRecyclerAdapter<>(
                R.layout.coursesunpay_item,
                CoursesUnpayViewHolder.class,
                coursesUnpayDataBeanList);

        // Rows reach the adapter only through addAll in onFinalDataSuccess, since the list field
        // is still unassigned when the adapter is built above. A tap opens the lesson detail with
        // an empty lesson type.
        mAdapter.setOnItemClickListener(new EfficientAdapter.OnItemClickListener<CoursesUnpayDataBean.DataEntity>() {
            @Override
            public void onItemClick(EfficientAdapter<CoursesUnpayDataBean.DataEntity> adapter, View view, final CoursesUnpayDataBean.DataEntity object, int position) {
              CourseDetailActivity.openCourseDetailActivity(CourseUnpayActivity.this, object.getLessonId(),"");
            }
        });

        mSuperRecyclerView.setAdapter(mAdapter);
    }

    public void notifyAdapterRefresh() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onRefresh() {
        // The page-1 reply passes the check in onFinalDataSuccess, sets mCurPage and clears the
        // old rows.
        loadData(1);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Load-more fetches the next page only while the last accepted page is below the page
        // count. For example, at page 3 of 3 it stops the spinner instead, and shows the
        // no-more-data snackbar if the user has scrolled past item 5.
        if (mCurPage < mTotalPageCount) {
            loadData(mCurPage + 1);
        } else {
            if (mSuperRecyclerView != null) {
                mSuperRecyclerView.setLoadingMore(false);
                mSuperRecyclerView.hideMoreProgress();
                if (maxLastVisiblePosition > 5) {
                    hasNoMoreData();
                }
            }
        }
    }

    public void hideRefresh() {
        // The spinner is turned off one second later rather than at once, and the null check runs
        // inside the delayed task.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override public void run() {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    Logger.d("mSwipeRefreshLayout-->" + mSwipeRefreshLayout.isRefreshing());
                }
            }
        }, 1000);
    }

    public void showRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Returns {@code true} if the list is currently refreshing.
     */
    @CheckResult protected boolean isRefreshing() {
        return mSwipeRefreshLayout.isRefreshing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending page request and drops the listener reference when the screen is
        // destroyed.
        if (coursesUnpayRequest != null) {
            coursesUnpayRequest.cancelRequest();
            coursesUnpayResponseListener = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
