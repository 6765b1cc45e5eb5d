package com.zenvevio.course.am.find;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.orhanobut.logger.Logger;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.DbUtils;
import com.zenvevio.course.am.db.UserTable;
import com.zenvevio.course.am.find.holder.OpenClassAdapter;
import com.zenvevio.course.am.find.presenters.FindPresenter;
import com.zenvevio.course.am.find.presenters.FindPreseterImp;
import com.zenvevio.course.am.find.view.FindView;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.framework.entity.RxBusShowOpenClassBean;
import com.zenvevio.course.am.openclass.OpenClassDetailActivity;
import com.zenvevio.course.am.login.PrivacyPermissionWebActivity;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.ImagePrexUtil;
import com.zenvevio.lib.core.utils.NetworkUtils;
import com.zenvevio.lib.core.utils.PreferencesUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtils;
import com.zenvevio.lib.signal.bean.find.OpenClassDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 发现页面的公开课板块
 */

public class OpenClassFragment extends BaseButterKnifeFragment
        implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener, FindView, View.OnClickListener {


    /**
     * Views below are injected by the generated view binder; they are null before bind and after
     * unbind, so late callbacks must not assume them.
     */
    @Bind(R.id.superrecycler_view)
    SuperRecyclerView superrecyclerView;
    @Bind(R.id.Rl_net_state)
    RelativeLayout RlNetState;
    @Bind(R.id.id_loading)
    RelativeLayout idLoading;
    @Bind(R.id.loading_again)
    Button loadingAgain;
    @Bind(R.id.avi)
    AVLoadingIndicatorView avi;
    private OpenClassAdapter mAdapter;
    private FindPresenter mFindPresenter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Rebuilt on every successful load; null until the first load succeeds, and passed as a
     * Serializable extra to the subject list screen.
     */
    private ArrayList categorys;
    /**
     * Maps category id to category name, filled from the same response as categorys; null until
     * the first successful load.
     */
    private HashMap categoryIdMap;
    private Subscription rxSubscription;


    @Override
    protected int getLayoutId() {
        return R.layout.course_find;
    }

    /**
     * Chooses the first screen state: with a network, only the loading indicator shows until
     * LoadedData or hideProgress swaps it; without one, only the retry panel shows.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecycler();
        mFindPresenter = new FindPreseterImp(this);
        UserTable userTable = DbUtils.getUser();
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            superrecyclerView.setVisibility(View.GONE);
            RlNetState.setVisibility(View.GONE);
            idLoading.setVisibility(View.VISIBLE);
            avi.show();
            if (getActivity() != null) {
                // With no stored user the request is sent with user id "0".
                if (userTable != null) {
                    mFindPresenter.loadData(getActivity(), userTable.getId() + "");
                } else {
                    mFindPresenter.loadData(getActivity(), "0");
                }
            }
        } else {
            RlNetState.setVisibility(View.VISIBLE);
            superrecyclerView.setVisibility(View.GONE);
            idLoading.setVisibility(View.GONE);
        }
        loadingAgain.setOnClickListener(this);
        if (getActivity() != null) {
            // The "isNeedLoad" flag is true while this fragment is alive and reset to false in
            // onDestroy.
            PreferencesUtils.putBoolean(getActivity(), "isNeedLoad", true);
        }
        // Listens on the shared bus for the whole fragment lifetime; an earlier subscription from a
        // previous view is released here, and the current one in onDestroy.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        rxSubscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {

                if (event instanceof RxBusShowOpenClassBean) {
                    // Only an event with isshow set triggers a reload, and only once the swipe
                    // layout exists.
                    if (((RxBusShowOpenClassBean) event).isshow && mSwipeRefreshLayout != null) {
                        // The spinner turns on after one second while the reload starts at once,
                        // so a fast response can switch it off before it shows.
                        mSwipeRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mSwipeRefreshLayout != null) {
                                    mSwipeRefreshLayout.setRefreshing(true);
                                }
                            }
                        }, 1000);

                        // Scrolls back to the first item so the refreshed content is seen from the
                        // top.
                        if (mLayoutManager != null && superrecyclerView != null)
                            mLayoutManager.smoothScrollToPosition(superrecyclerView.getRecyclerView(), null, 0);
                        onRefresh();
                    }
                }
            }


        });
    }

    /**
     * Must run before the presenter is created and before any data arrives, since LoadedData
     * writes to mAdapter.
     */
    private void initRecycler() {

        mLayoutManager = getLayoutManager();
        superrecyclerView.setLayoutManager(mLayoutManager);
        mSwipeRefreshLayout = superrecyclerView.getSwipeToRefresh();
        superrecyclerView.setRefreshingColorResources(R.color.colorPrimary,R.color.colorPrimaryDark,R.color.colorAccent,
                R.color.textColorLight);
        // Uses the application context, so the adapter does not hold on to the activity.
        mAdapter = new OpenClassAdapter(getActivity().getApplicationContext());
        superrecyclerView.setAdapter(mAdapter);
        //下拉刷新监听
        superrecyclerView.setRefreshListener(this);

        //轮播图点击事件
        mAdapter.setOnBannerClickListener(new OpenClassAdapter.OnBannerClickListener() {
            @Override
            public void onItemClick(OpenClassDetailBean.DataBean.BannersBean bannersBean) {
                if (bannersBean != null && bannersBean.getLinkUrl() != null) {
                    if (bannersBean.getLinkUrl().startsWith("cid://")) {
                        //cid://的，与我们的类别进行拼接，表示该类别的url
                        if (bannersBean.getLinkUrl().length() > 6) {
                            String cid = bannersBean.getLinkUrl().substring(6).trim();
                            Intent intent = new Intent(getActivity(), SubjectListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("categorys", categorys);
                            intent.putExtras(bundle);
                            intent.putExtra("cid", cid);
                            // Each pass writes the same "cname" extra, so the loop has the effect
                            // of one put; a cid missing from the map gives the text "null".
                            if (categoryIdMap != null) {
                                for (int i = 0; i < categoryIdMap.size(); i++) {
                                    intent.putExtra("cname", categoryIdMap.get(cid) + "");
                                }
                            }
                            startActivity(intent);
                        }

                    } else if (bannersBean.getLinkUrl().startsWith("lesId://")) {
                        //表示具体课程的连接,进入详情页面
                        String cid = bannersBean.getLinkUrl().substring(8);
                        OpenClassDetailActivity.StartOpenClassDetailActivity(getActivity(), cid, false, false);

                    } else if (!"".equals(ImagePrexUtil.ImageUrl(bannersBean.getLinkUrl()))) {
                        //打开网页
                        String bannerurl = ImagePrexUtil.ImageUrl(bannersBean.getLinkUrl());
                        // Any other link that ImagePrexUtil turns into a non-empty URL opens in
                        // the web view.
                        Intent intent = new Intent(getActivity(), PrivacyPermissionWebActivity.class);
                        Log.d("OpenClassFragmentOpenClassFragment", bannersBean.getLinkUrl());
                        intent.putExtra("URL", bannerurl);
                        intent.putExtra("title", "Banner Content");
                        startActivity(intent);
                    }
                }

            }
        });
        //分类课程标签点击进入课程列表
        mAdapter.setonCategoryListener(new OpenClassAdapter.OnCategoryListener() {
            @Override
            public void onCategoryClick(int categoryindex, OpenClassDetailBean.DataBean.CategoriesBean categoriesBean) {

                // The adapter's auto scroll is stopped before leaving; onResume starts it again.
                mAdapter.StopScroll();
                //进入课程列表页面
                Intent intent = new Intent(getActivity(), SubjectListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("categorys", categorys);
                intent.putExtras(bundle);
                intent.putExtra("cid", categoriesBean.getId());
                intent.putExtra("categoryindex", categoryindex);
                intent.putExtra("cname", categoriesBean.getCategoryName());
                startActivity(intent);
                //添加友盟统计
                if (getActivity() != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("path", categoriesBean.getCategoryName());
                    MobclickAgent.onEvent(getActivity(), "click_course", params);
                    TCAgent.onEvent(getActivity(), "click_course", "", params);
                }

            }
        });


        //课程条目点击事件
        mAdapter.setOnCourseItemListener(new OpenClassAdapter.OnCourseItemListener() {
            @Override
            public void onItemClick(int type, OpenClassDetailBean.DataBean.RecommendListBean.CourseLlistBean courseLlistBean) {

                mAdapter.StopScroll();
                // Type 0 is the "more" item of a recommend group, types 1 and 2 are single
                // lessons.
                switch (type) {
                    case 0:
                        //点击查看更多
                        if (categorys != null) {
                            Intent intent = new Intent(getActivity(), SubjectListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("categorys", categorys);
                            intent.putExtras(bundle);
                            // Only the first course of each group carries a cid and name, as set
                            // in LoadedData; the others hold empty strings.
                            intent.putExtra("cid", courseLlistBean.getListcid());
                            intent.putExtra("cname", courseLlistBean.getListcategoryName());
                            startActivity(intent);
                            if (getActivity() != null) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("path", courseLlistBean.getListcategoryName());
                                MobclickAgent.onEvent(getActivity(), "click_More", params);
                                TCAgent.onEvent(getActivity(), "click_More", "", params);
                            }
                        }
                        break;
                    case 1:
                    case 2:
                        if (!StringUtils.isEmpty(courseLlistBean.getLesId())) {
                            if (getActivity() != null) {
                                OpenClassDetailActivity.StartOpenClassDetailActivity(getActivity(), courseLlistBean.getLesId(), false, false);
                                //进入公开课课程详情页面
                            }
                        }
                        break;
                }
            }
        });
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());


    }


    @Override
    public void onRefresh() {
        Log.i("TAGTAG", "onRefresh");
        if (getActivity() != null) {

            UserTable userTable = DbUtils.getUser();
            if (userTable != null) {
                mFindPresenter.loadData(getActivity(), userTable.getId() + "");
            } else {
                mFindPresenter.loadData(getActivity(), "0");
            }
        }
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        Log.i("TAGTAG", "onMoreAsked" + overallItemsCount + "/" + itemsBeforeMore + "//" + maxLastVisiblePosition);
    }

    /**
     * Stopping the spinner is delayed by one second, matching the delayed start in the bus
     * handler.
     */
    public void hideRefresh() {
        if (mSwipeRefreshLayout != null) {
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
    public void LoadedData(OpenClassDetailBean detailBean) {
        // A null response or a null data part counts as a failure and shows the retry panel.
        if (detailBean != null && detailBean.getData() != null) {
            hideRefresh();
            RlNetState.setVisibility(View.GONE);
            superrecyclerView.setVisibility(View.VISIBLE);
            idLoading.setVisibility(View.GONE);

            List<OpenClassDetailBean.DataBean.BannersBean> bannerlist = detailBean.getData().getBanners();
            List<OpenClassDetailBean.DataBean.CategoriesBean> categorylist = detailBean.getData().getCategories();
            List<OpenClassDetailBean.DataBean.RecommendListBean> recommendlist = detailBean.getData().getRecommendList();
            categoryIdMap = new HashMap<>();
            categorys = new ArrayList<OpenClassDetailBean.DataBean.CategoriesBean>();
            ArrayList<OpenClassDetailBean.DataBean.RecommendListBean.CourseLlistBean> courselist =
                    new ArrayList<OpenClassDetailBean.DataBean.RecommendListBean.CourseLlistBean>();

            // The category list is assumed non-null here, unlike the recommend list, which is
            // checked.
            for (int i = 0; i < categorylist.size(); i++) {
                OpenClassDetailBean.DataBean.CategoriesBean categoriesBean = categorylist.get(i);
                categoryIdMap.put(categoriesBean.getId(), categoriesBean.getCategoryName());
                categorys.add(categoriesBean);
            }
            // Flattens all recommend groups into one list; group edges are marked through
            // Islastles.
            if (recommendlist != null && recommendlist.size() > 0) {
                for (int i = 0; i < recommendlist.size(); i++) {
                    OpenClassDetailBean.DataBean.RecommendListBean recommendListBean = recommendlist.get(i);
                    // Islastles is true only on the last course of a group that is not the last
                    // group; for groups of sizes 2 and 1 it is false, true, false.
                    for (int j = 0; j < recommendListBean.getCourseLlist().size(); j++) {
                        OpenClassDetailBean.DataBean.RecommendListBean.CourseLlistBean courseLlistBean =
                                recommendListBean.getCourseLlist().get(j);
                        // The first course of a group also carries the group's cid and name for
                        // the "more" item.
                        if (j == 0) {
                            if (j + 1 == recommendListBean.getCourseLlist().size()) {
                                if (i + 1 == recommendlist.size()) {
                                    courseLlistBean.setIslastles(false);
                                } else {
                                    courseLlistBean.setIslastles(true);
                                }

                            } else {
                                courseLlistBean.setIslastles(false);
                            }
                            // Adding "" turns a null cid or name into the text "null" instead of a
                            // null value.
                            courseLlistBean.setListcid(recommendListBean.getCid() + "");
                            courseLlistBean.setListcategoryName(recommendListBean.getCategoryName() + "");
                        } else {
                            if (j + 1 == recommendListBean.getCourseLlist().size()) {
                                if (i + 1 == recommendlist.size()) {
                                    courseLlistBean.setIslastles(false);
                                } else {
                                    courseLlistBean.setIslastles(true);
                                }
                            } else {
                                courseLlistBean.setIslastles(false);
                            }
                            courseLlistBean.setListcid("");
                            courseLlistBean.setListcategoryName("");

                        }

                        courselist.add(courseLlistBean);
                    }

                }
            }
            mAdapter.setDataList(bannerlist, categorylist, courselist);

        } else {
            hideRefresh();
            RlNetState.setVisibility(View.VISIBLE);
            superrecyclerView.setVisibility(View.GONE);
            idLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {

    }

    /**
     * Called when loading fails: shows the retry panel and a toast when a message is given.
     */
    @Override
    public void hideProgress(String msg) {
        hideRefresh();
        RlNetState.setVisibility(View.VISIBLE);
        superrecyclerView.setVisibility(View.GONE);
        idLoading.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.show(getActivity(), msg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry reloads with the same user id rule as the first load.
            case R.id.loading_again:
                if (getActivity() != null) {
                    UserTable userTable = DbUtils.getUser();
                    if (userTable != null) {
                        if (mFindPresenter != null) {
                            mFindPresenter.loadData(getActivity(), userTable.getId() + "");
                        }
                    } else {
                        if (mFindPresenter != null) {
                            mFindPresenter.loadData(getActivity(), "0");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the auto scroll that the click handlers stop before opening another screen.
        mAdapter.startScroll();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onstart");


    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bus subscription so events no longer reach this fragment after it is
        // destroyed.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        if (getActivity() != null) {
            PreferencesUtils.putBoolean(getActivity(), "isNeedLoad", false);
        }
    }


    //判断是否滑动到底部自动加载
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Log.d("mOnScrollListener", "onScrolled");
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Log.d("mOnScrollListener", "11111" + newState);
            // At rest on the last item with the footer shown, it shows "加载完毕" and hides the footer
            // after two seconds.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && (lastVisibleItem + 1) == mAdapter.getItemCount() && mAdapter.isShowFooter()) {
                Log.d("mOnScrollListener", "onScrollStateChanged" + newState);
                ToastUtils.show(getActivity(), "加载完毕");
                Handler mhHandler = new Handler();
                mhHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        mAdapter.isShowFooter(false);
                    }
                }, 2000);


            }

        }
    };

}
