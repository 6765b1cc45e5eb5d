/*
 * Lists the public lessons the signed-in user has registered for, filtered by an owner type, with
 * pull-to-refresh and page-by-page loading. The presenter created in onCreateView makes each
 * request and reports back through the view callbacks, so getData does nothing before that point.
 * pageIndex and allPage are shared by every path: onStart, setData and onRefresh reset to page 1,
 * and onMoreAsked requests the current pageIndex. A successful response clears the adapter when it
 * was page 1, appends the rows and advances pageIndex, and completion or a network error then
 * stops the refresh and load-more spinners.
 */
package com.zenvevio.course.am.mycourses;

import android.app.ProgressDialog;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.DbUtils;
import com.zenvevio.course.am.db.UserTable;
import com.zenvevio.course.am.mycourses.bean.GetAppMyRegisterBean;
import com.zenvevio.course.am.mycourses.bean.GetExpenseTypeBean;
import com.zenvevio.course.am.mycourses.holder.MyOpenSubjectHolder;
import com.zenvevio.course.am.mycourses.presenter.MyCoursesOpenClassPresenterImp;
import com.zenvevio.course.am.mycourses.view.MyCoursesOpenClassView;
import com.zenvevio.course.am.publicclass.PublicLessonDetailActivity;
import com.cyvozo.lib.basic.basecomponents.BaseFragment;
import com.cyvozo.lib.basic.basecomponents.FragmentInfo;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的公开课
 */
public class MyOpenSubjectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        OnMoreListener,MyCoursesOpenClassView{

    public static final String TAG = MyOpenSubjectFragment.class.getSimpleName();
    private SuperRecyclerView mSuperRecyclerView;
    private LinearLayoutManager mlayoutManager;
    private EfficientRecyclerAdapter myOpenSubjectAdapter;

    /**
     * Default owner type, kept when getInstance receives an empty value; it is sent with every
     * page request.
     */
    private String ownerType = "1";
    private SwipeRefreshLayout swipeToRefresh;

    /**
     * Backs the adapter when it is built; each successful response reassigns it to that page's
     * rows.
     */
    private List<GetAppMyRegisterBean.DataBeanX.DataBean> datalist = new ArrayList<>();

    /**
     * Rows requested per page.
     */
    private int pageCount = 10;
    /**
     * Next page to request, starting at 1; it only advances after a successful response, so a
     * value of 1 in onMoreAsked means no page has loaded yet.
     */
    private int pageIndex = 1;
    /**
     * Total pages reported by the last response, 0 until one arrives.
     */
    private int allPage = 0;
    private ProgressDialog mProgressDialog;
    private MyCoursesOpenClassPresenterImp myCoursesOpenClassPresenterImp;
    private boolean isFirstGet = true;

    /**
     * Creates the fragment; an empty ownerType leaves the default "1" in place.
     */
    public static MyOpenSubjectFragment getInstance(String ownerType) {
        MyOpenSubjectFragment mFragment = new MyOpenSubjectFragment();
        if (!StringUtils.isEmpty(ownerType)){
            mFragment.ownerType = ownerType;
        }
        return mFragment;
    }

    @Override
    public FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        View view = inflater.inflate(
                R.layout.recommend_layout, null);
        mSuperRecyclerView = (SuperRecyclerView) view.findViewById(R.id.superrecycler_view);
        initRecycler();
        // Created only after the view is inflated; until then getData skips the request.
        myCoursesOpenClassPresenterImp = new MyCoursesOpenClassPresenterImp(getActivity(), this);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private void initRecycler() {
        mlayoutManager = new LinearLayoutManager(getActivity());
        mSuperRecyclerView.setLayoutManager(mlayoutManager);

        mSuperRecyclerView.setLoadingMore(false);
        mSuperRecyclerView.setRefreshListener(this);
        // Registers this fragment for load-more callbacks, passing 10 as the library's item
        // threshold.
        mSuperRecyclerView.setupMoreListener(this, 10);
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark
                , R.color.colorAccent, R.color.textColorLight);
        swipeToRefresh = mSuperRecyclerView.getSwipeToRefresh();

        // Binds each row through MyOpenSubjectHolder with the courses_recommend_item layout.
        myOpenSubjectAdapter = new EfficientRecyclerAdapter<GetAppMyRegisterBean.DataBeanX.DataBean>
                (R.layout.courses_recommend_item, MyOpenSubjectHolder.class, datalist);
        myOpenSubjectAdapter.setOnItemClickListener(new EfficientAdapter.OnItemClickListener<GetAppMyRegisterBean.DataBeanX.DataBean>() {
            @Override
            public void onItemClick(EfficientAdapter<GetAppMyRegisterBean.DataBeanX.DataBean> adapter,
                                    View view, GetAppMyRegisterBean.DataBeanX.DataBean object, int position) {
                // Opens the lesson detail screen, passing the row's lesson id as a string.
                PublicLessonDetailActivity.enter(getActivity(), object.getLesId() + "");
            }
        });
        mSuperRecyclerView.setAdapter(myOpenSubjectAdapter);
    }

    /**
     * Switches to another owner type and reloads from page 1; the new type is stored even when no
     * user is signed in, so later refreshes and load-more use it.
     */
    public void setData(String ownerType) {
        Log.i(TAG, "setData:ownerType:" + ownerType);
        this.pageIndex = 1;
        this.ownerType = ownerType;
        isFirstGet = false;
        UserTable user = DbUtils.getUser();
        if (user != null && !StringUtils.isEmpty(ownerType)) {
            pageIndex = 1;
            getData(pageIndex, pageCount, ownerType);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
        UserTable user = DbUtils.getUser();
        // Reloads page 1 on every start when a user is stored locally; otherwise empties the list.
        if (user != null && !StringUtils.isEmpty(ownerType)) {
            pageIndex = 1;
            getData(pageIndex, pageCount, ownerType);
        } else if (myOpenSubjectAdapter != null) {
            myOpenSubjectAdapter.clear();
            myOpenSubjectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Forwards to the presenter, whose result arrives in GetAppMyRegisterSuccess or one of the
     * failure callbacks.
     */
    public void getData(int pageNo, int pageSize, String ownerType) {
        Log.i(TAG, "getData----pageNo:" + pageNo + ";;;;ownerType:" + ownerType);
        if (myCoursesOpenClassPresenterImp != null) {
            myCoursesOpenClassPresenterImp.getAppMyRegister(pageNo, pageSize, ownerType);
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        getData(pageIndex, pageCount, ownerType);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        Log.i(TAG, "onMoreAsked:pageIndex:" + pageIndex + "---allPage:" + allPage);
        // Stops when every page has loaded or none has. For example, with allPage 3, after pages 1
        // to 3 succeed pageIndex is 4, so the spinner is hidden instead of page 4 being requested.
        if (pageIndex > allPage || pageIndex == 1) {
            hideMoreAsk();
            // The no-more-data message only appears once the list is scrolled past its fifth item.
            if (maxLastVisiblePosition > 4) {
                hasNoData();
            }
            return;
        }
        getData(pageIndex, pageCount, ownerType);
    }

    private void hasNoData() {
        Snackbar.make(mSuperRecyclerView, "没有更多数据了", Snackbar.LENGTH_SHORT).setAction("返回顶部", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snackbar action scrolls back to the first row.
                mlayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, 0);
            }
        }).show();
    }


    @Override
    public void getExpenseTypeSuccess(GetExpenseTypeBean bean) {

    }

    @Override
    public void getExpenseTypeFailure(String msg) {

    }

    @Override
    public void getExpenseTypeOnCompleted() {

    }

    @Override
    public void getExpenseTypeOnNextErro(Throwable e) {

    }

    @Override
    public void showProgress(String message) {
        // The dialog is built once with the first call's message and then reused; later messages
        // are not passed to it.
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(getActivity(), message);
        }
        mProgressDialog.show();
    }

    @Override
    public void closeProgress() {
        dismissDialog(mProgressDialog);
    }

    @Override
    public void GetAppMyRegisterSuccess(GetAppMyRegisterBean bean) {
        // allPage is refreshed from each response before onMoreAsked compares pageIndex with it.
        allPage = bean.getData().getPageCount();
        datalist = (ArrayList<GetAppMyRegisterBean.DataBeanX.DataBean>) bean.getData().getData();
        // Page 1 comes from a start, refresh or owner change, so older rows are dropped before the
        // new ones are added.
        if (pageIndex == 1) {
            myOpenSubjectAdapter.clear();
        }
        myOpenSubjectAdapter.addAll(datalist);
        myOpenSubjectAdapter.notifyDataSetChanged();
        // Advances only on success, so a failed page is requested again at the next load-more.
        pageIndex++;
    }

    @Override
    public void GetAppMyRegisterFailure(String msg) {
        // Shows the server's message, or a generic fallback when that message is empty.
        if (!StringUtils.isEmpty(msg)){
            ToastDialog.showToast(getActivity(), msg);
        }else{
        ToastDialog.showToast(getActivity(), "服务器访问失败,请稍后再试");
        }
    }

    @Override
    public void GetAppMyRegisterOnCompleted() {
        // Both the completion and the network-error paths stop the refresh spinner and the
        // load-more progress, so neither is left running.
        hideRefresh();
        if (myOpenSubjectAdapter != null) {
            myOpenSubjectAdapter.notifyDataSetChanged();
        }
        if (mSuperRecyclerView.isLoadingMore()) {
            mSuperRecyclerView.hideMoreProgress();
        }
    }

    @Override
    public void GetAppMyRegisterOnNextErro(Throwable e) {
        Log.i(TAG, "e:" + e.toString());
        ToastDialog.showToast(getActivity(), "网络异常，请稍后再试");
        hideRefresh();
        if (mSuperRecyclerView.isLoadingMore()) {
            mSuperRecyclerView.hideMoreProgress();
        }
    }

    private void hideRefresh(){
        // Hides the refresh indicator after a one-second delay rather than at once.
        swipeToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeToRefresh.setRefreshing(false);
            }
        }, 1000);
    }

    private void hideMoreAsk() {
        // Hides the load-more progress after 500 ms, first checking that it is still showing.
        swipeToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSuperRecyclerView.isLoadingMore()) {
                    mSuperRecyclerView.hideMoreProgress();
                }
            }
        }, 500);

    }
}
