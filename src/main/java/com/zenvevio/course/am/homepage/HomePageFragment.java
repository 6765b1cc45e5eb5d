/*
 * Shows the home page as one list. onViewCreated sets up a SuperRecyclerView with a
 * HomePageAdapter and asks a HomePagePresenter for data, and the presenter answers through the
 * HomePageView callbacks LoadedData, showProgress and hideProgress. LoadedData reshapes the
 * response into banner image URLs, an icon list and column items, then hands them to the adapter
 * in one setDataList call. Taps on banners, icons, column items and adapter buttons go through
 * JumpPage or build a booking URL from the stored user. They then open a web page, a React screen
 * or a course detail, or post a HomeCategorBean on RxBus so another tab is selected. An RxBus
 * subscription made in onViewCreated triggers refreshes and is released in onDestroy.
 */
package com.zenvevio.course.am.homepage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mcxiaoke.packer.helper.PackerNg;
import com.orhanobut.logger.Logger;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.DbUtils;
import com.zenvevio.course.am.db.UserTable;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.framework.entity.RxShowHomePage;
import com.zenvevio.course.am.homepage.adapter.HomePageAdapter;
import com.zenvevio.course.am.homepage.bean.HomeCategorBean;
import com.zenvevio.course.am.homepage.bean.HomePageBean;
import com.zenvevio.course.am.homepage.presenters.HomePagePresenter;
import com.zenvevio.course.am.homepage.presenters.HomePagePreseterImp;
import com.zenvevio.course.am.homepage.view.HomePageView;
import com.zenvevio.course.am.openclass.OpenClassDetailActivity;
import com.zenvevio.course.am.react.view.ReactViewContainActivity;
import com.zenvevio.course.am.login.PrivacyPermissionWebActivity;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.utils.ImagePrexUtil;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 首页
 */

public class HomePageFragment extends BaseButterKnifeFragment implements HomePageView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bound by ButterKnife; it also supplies the SwipeRefreshLayout and the inner RecyclerView
     * used for scrolling back to the top.
     */
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superrecyclerView;


    /**
     * Created lazily by showProgress. The retry click sets it to null so that a new dialog is
     * built for the next load.
     */
    private ProgressDialog mProgressDialog;

    private HomePageAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Set to "0" or "1" by the more-click handler just before it is sent as the "position"
     * analytics parameter.
     */
    private String itemindex;
    private HomePagePresenter homePagePresenter;

    /**
     * Reread from DbUtils every time a link is built, so it follows the current login. Null means
     * there is no stored user, and the URLs then carry only the guest parameters.
     */
    private UserTable userTable;


    /**
     * Kept so that onDestroy can end the RxBus subscription.
     */
    private Subscription rxSubscription;
    /**
     * Error panel shown in place of the list when hideProgress reports a failed load. Tapping it
     * retries.
     */
    @BindView(R.id.Rl_net_state)
    RelativeLayout RlNetState;


    /**
     * Taken from the latest response in LoadedData. It is cleared before the adapter is notified
     * on retry and on failure, so old columns are not shown.
     */
    private List<HomePageBean.DataBean.BottomColumnListBean> bottomColumnList;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;

    }

    /**
     * The order matters: initRecycler must run before any presenter callback, because LoadedData
     * and hideRefresh use mAdapter, superrecyclerView and mSwipeRefreshLayout.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        initRecycler();
        initOrder();

        homePagePresenter = new HomePagePreseterImp(this);
        if (getActivity() != null) {
            // The list and the error panel both stay hidden until the first result arrives.
            // LoadedData or hideProgress then decides which one becomes visible.
            superrecyclerView.setVisibility(View.GONE);
            RlNetState.setVisibility(View.GONE);
            // Passing true marks a first load; showProgress shows its dialog only for a first
            // load.
            homePagePresenter.loadData(getActivity(), true);
        }


        /**
         * 接收RxBus 刷新首页数据
         */

        rxSubscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                // Other event types on the shared bus are ignored, and only an RxShowHomePage with
                // isshow set causes a refresh.
                if (event instanceof RxShowHomePage) {
                    if (((RxShowHomePage) event).isshow && mSwipeRefreshLayout != null) {
                        // The spinner is switched on after one second. hideRefresh also waits one
                        // second before switching it off, so a fast response still shows the
                        // spinner briefly.
                        mSwipeRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mSwipeRefreshLayout != null) {
                                    mSwipeRefreshLayout.setRefreshing(true);
                                }
                            }
                        }, 1 * 1000);//1秒后执行Runnable中的run方法

                        if (mLayoutManager != null && superrecyclerView != null) {
                            // Scrolls back to the first item so the refreshed top of the page is
                            // in view.
                            mLayoutManager.smoothScrollToPosition(superrecyclerView.getRecyclerView(), null, 0);

                        }
                        // Starts the reload at once; it does not wait for the delayed spinner.
                        onRefresh();
                    }
                }
            }
        });

        //点击网络加载
        RlNetState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropping the old dialog makes showProgress build a new one, which it shows
                // because true is passed.
                mProgressDialog = null;
                showProgress(true);

                // The old columns are emptied and the adapter is notified before the list is shown
                // again, so stale content is not seen while the reload runs.
                if (bottomColumnList != null) {

                    bottomColumnList.clear();
                }

                mAdapter.notifyDataSetChanged();
                superrecyclerView.setVisibility(View.VISIBLE);
                RlNetState.setVisibility(View.GONE);
                if (getActivity() != null) {
                    if (homePagePresenter != null) {
                        // false here, so the presenter gets a refresh rather than a first load.
                        homePagePresenter.loadData(getActivity(), false);
                    }
                }
            }
        });

    }


    private void initOrder() {

    }

    /**
     * Wires the list and the adapter's click callbacks. It runs once per view creation and needs
     * an attached activity, because it reads getActivity() for the adapter context.
     */
    private void initRecycler() {
        mLayoutManager = getLayoutManager();

        superrecyclerView.setLayoutManager(mLayoutManager);

        mSwipeRefreshLayout = superrecyclerView.getSwipeToRefresh();

        superrecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);

        // The adapter gets the application context, so it does not keep the activity alive.
        mAdapter = new HomePageAdapter(getActivity().getApplicationContext());

        superrecyclerView.setAdapter(mAdapter);

        superrecyclerView.setRefreshListener(this);


        // For the index "2" the adapter's more button opens the trial-booking page; any other
        // index opens the GainsSheet React screen. Both paths then report the click to
        // MobclickAgent and TCAgent.
        mAdapter.setOnMoreListener(new HomePageAdapter.OnMoreListener() {
            @Override
            public void onmoreClick(String itemIndex) {
                if ("2".endsWith(itemIndex)) {

                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), PrivacyPermissionWebActivity.class);
                        itemindex = "0";
                        userTable = DbUtils.getUser();
                        String mobileurl = null;
                        if (userTable != null) {
                            // The query string is built only when a mobile number is stored. For
                            // example, mobile "138", no name and grade "3" give
                            // base?mobile=138&grade=3&platform=AM&channelProgram=…&newUser=true&deviceId=….
                            // A stored user without a mobile number gets the bare base URL.
                            mobileurl = getWebUrl(); //预约免费试听课

                            if (userTable.mobile != null) {
                                mobileurl = mobileurl + "?mobile=" + userTable.mobile;
                                if (userTable.realName != null) {
                                    mobileurl = mobileurl + "&userName=" + userTable.realName;
                                }
                                if (userTable.grade != null) {
                                    mobileurl = mobileurl + "&grade=" + userTable.grade;
                                }
                                mobileurl = mobileurl + "&platform=AM";
                                mobileurl = mobileurl + "&channelProgram=" + PackerNg.getMarket(getContext(), PackageUtils.getAppMetaData(getContext(), "UMENG_CHANNEL"));
                                mobileurl = mobileurl + "&newUser=true";
                                mobileurl = mobileurl + "&deviceId=" + PushAgent.getInstance(getContext()).getRegistrationId();
                            }

                        } else {
                            // With no stored user the query starts at platform, and no personal
                            // fields are added.
                            mobileurl = getWebUrl(); //预约免费试听课
                            mobileurl = mobileurl + "?platform=AM";
                            mobileurl = mobileurl + "&channelProgram=" + PackerNg.getMarket(this, PackageUtils.getAppMetaData(getContext(), "UMENG_CHANNEL"));
                            mobileurl = mobileurl + "&newUser=true";
                            mobileurl = mobileurl + "&deviceId=" + PushAgent.getInstance(getContext()).getRegistrationId();

                        }
                        // PrivacyPermissionWebActivity reads the page address from the "URL" extra
                        // and the title from the "title" extra.
                        intent.putExtra("URL", mobileurl);
                        intent.putExtra("title", "预约免费试听课");
                        startActivity(intent);
                    }

                } else {
                    // The React container picks its screen from the "target" extra. The stored
                    // mobile number goes in the "params" bundle only when a user exists.
                    itemindex = "1";
                    //跳转到教学成果
                    Intent intent = new Intent(getActivity(), ReactViewContainActivity.class);
                    intent.putExtra("target", "GainsSheet");
                    Bundle bundle = new Bundle();
                    userTable = DbUtils.getUser();

                    if (userTable != null) {
                        bundle.putString("mobile", userTable.mobile);
                    }
                    intent.putExtra("params", bundle);
                    startActivity(intent);
                }


                // Both analytics SDKs get the same event id and the same position map, so their
                // counts can be compared.
                HashMap<String, String> params = new HashMap<>();

                params.put("position", itemindex);

                MobclickAgent.onEvent(getActivity(), "1_lunbo1gengduo", params);


                TCAgent.onEvent(getActivity(), "1_lunbo1gengduo", "", params);

            }

        });

        // The booking button builds the same URL as the more-button path, with the same user and
        // guest branches, but passes an empty title and logs a different event.
        mAdapter.setOnOrderListener(new HomePageAdapter.OnOrderListener() {
            @Override
            public void onItemClick() {


                // Returns when the fragment is detached; starting an activity needs one.
                if (getActivity() == null || getActivity() == null) {

                    return;
                }

                Intent intent = new Intent(getActivity(), PrivacyPermissionWebActivity.class);

                userTable = DbUtils.getUser();

                String mobileurl = null;

                if (userTable != null) {

                    mobileurl = getWebUrl(); //预约免费试听课

                    if (userTable.mobile != null) {
                        mobileurl = mobileurl + "?mobile=" + userTable.mobile;

                        if (userTable.realName != null) {
                            mobileurl = mobileurl + "&userName=" + userTable.realName;
                        }
                        if (userTable.grade != null) {
                            mobileurl = mobileurl + "&grade=" + userTable.grade;
                        }
                        mobileurl = mobileurl + "&platform=AM";
                        mobileurl = mobileurl + "&channelProgram=" + PackerNg.getMarket(this, PackageUtils.getAppMetaData(getContext(), "UMENG_CHANNEL"));
                        mobileurl = mobileurl + "&newUser=true";
                        mobileurl = mobileurl + "&deviceId=" + PushAgent.getInstance(getContext()).getRegistrationId();
                    }
                } else {
                    mobileurl = getWebUrl(); //预约免费试听课
                    mobileurl = mobileurl + "?platform=AM";
                    mobileurl = mobileurl + "&channelProgram=" + PackerNg.getMarket(this, PackageUtils.getAppMetaData(getContext(), "UMENG_CHANNEL"));
                    mobileurl = mobileurl + "&newUser=true";
                    mobileurl = mobileurl + "&deviceId=" + PushAgent.getInstance(getContext()).getRegistrationId();

                }


                intent.putExtra("URL", mobileurl);
                intent.putExtra("title", "");
                startActivity(intent);

                //umeng 友盟统计
                MobclickAgent.onEvent(getActivity(), "1_yuyueshiting");


                // TalkingData 数据上报 试听课预约
                TCAgent.onEvent(getActivity(), "1_yuyueshiting");
            }
        });

        // Banner and icon taps pass their link straight to JumpPage; the concatenation always
        // hands over a String.
        mAdapter.setOnBannerListener(new HomePageAdapter.OnBannerListener() {
            @Override
            public void onItemClick(HomePageBean.DataBean.BannersBean bannersBean) {
                JumpPage("" + bannersBean.getLinkUrl());
            }
        });


        mAdapter.setOnCategoryListener(new HomePageAdapter.OnCategoryListener() {
            @Override
            public void onItemClick(HomePageBean.DataBean.IconsBean bannersBean) {

                JumpPage("" + bannersBean.getLinkUrl());


            }
        });


        //点击栏目条目，按链接跳转
        mAdapter.setOnItemListener(new HomePageAdapter.OnItemListener() {
            @Override
            public void onItemClick(HomePageBean.DataBean.BottomColumnListBean.ColumnListBean itmeBean) {
                // Column items with a null or blank link do nothing when tapped.
                if (itmeBean.getLinkUrl() != null && !"".equals(itmeBean.getLinkUrl())) {

                    JumpPage("" + itmeBean.getLinkUrl());
                }


            }
        });

    }


    //cid:// 切换到公开课模块，lesId://课程ID 进入课程详情，http 打开网页，否则切换到相应的模块tab
    public void JumpPage(String linkUrl) {

        HomeCategorBean mHomeCategorBean = null;

        if (linkUrl == null || getActivity() == null) {
            return;
        }


        String toclz = linkUrl;

        if (toclz.startsWith("cid://")) {

            //跳转到公开课模块
            mHomeCategorBean = new HomeCategorBean();
            mHomeCategorBean.setClassName("cyvozo://FindFragment");
            mHomeCategorBean.setKeyName("public_lesson"); //公开课模块的key
            // Posts the tab-switch request on the same RxBus; another receiver on the bus selects
            // the tab from the class name and key.
            RxBus.getInstance().send(mHomeCategorBean);

        }
        //跳转到课程详情
        else if (toclz.startsWith("lesId://")) {

            String cid = toclz.substring(8);
            OpenClassDetailActivity.StartOpenClassDetailActivity(getActivity(), cid, false, false);

        } else if (toclz.startsWith("http")) {
            Intent intent = null;
            userTable = DbUtils.getUser();
            if (userTable != null) {

                // User fields are added only for links on the booking page's host, so they never
                // go to other hosts. A logged-in user without a mobile number, or following a link
                // to another host, gets the link unchanged. The "?" assumes the link has no query
                // yet.
                if (userTable.mobile != null && isOwnLink(toclz)) {
                    toclz = toclz + "?mobile=" + userTable.mobile;

                    if (userTable.realName != null) {
                        toclz = toclz + "&userName=" + userTable.realName;
                    }
                    if (userTable.grade != null) {
                        toclz = toclz + "&grade=" + userTable.grade;
                    }
                    toclz = toclz + "&platform=AM";
                    toclz = toclz + "&channelProgram=" + PackerNg.getMarket(this, PackageUtils.getAppMetaData(getContext(), "UMENG_CHANNEL"));
                    toclz = toclz + "&newUser=true";
                    toclz = toclz + "&deviceId=" + PushAgent.getInstance(getContext()).getRegistrationId();
                }
            } else {
                // Guest parameters are appended whatever the host, starting a new query with "?".
                toclz = toclz + "?platform=AM";
                toclz = toclz + "&channelProgram=" + PackerNg.getMarket(this, PackageUtils.getAppMetaData(getContext(), "UMENG_CHANNEL"));
                toclz = toclz + "&newUser=true";
                toclz = toclz + "&deviceId=" + PushAgent.getInstance(getContext()).getRegistrationId();

            }
            intent = new Intent(getActivity(), PrivacyPermissionWebActivity.class);
            intent.putExtra("URL", toclz);
            startActivity(intent);

        } else if (toclz != null) {
            mHomeCategorBean = new HomeCategorBean();
            String toclzValue = PreferencesUtils.getString(getActivity(), toclz);
            mHomeCategorBean.setClassName(toclzValue);
            mHomeCategorBean.setKeyName(toclzValue);
            RxBus.getInstance().send(mHomeCategorBean);
        }

    }


    /**
     * A plain vertical LinearLayoutManager; the same instance is kept in mLayoutManager for
     * scrolling to the top.
     */
    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    //仅当链接与预约页同域时才附带用户信息
    private boolean isOwnLink(String url) {
        String ownHost = Uri.parse(getWebUrl()).getHost();
        return ownHost != null && ownHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }


    /**
     * Stops the adapter's scrolling while the fragment is hidden. onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.StopScroll();
        }
    }

    /**
     * Reloads on every resume, including the first one. So right after creation both the first
     * load from onViewCreated and this refresh run.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.startScroll();
            onRefresh();
        }
    }


    /**
     * Ends the RxBus subscription so that events after destruction no longer reach this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    /**
     * Dismisses the dialog and the spinner and shows the list. It then builds the adapter's inputs
     * and makes a single setDataList call. A null body or null data still shows the list but
     * leaves the adapter as it was.
     */
    @Override
    public void LoadedData(HomePageBean detailBean) {
        if (mProgressDialog != null)
            dismissDialog(mProgressDialog);


        hideRefresh();
        // The login state decides how many shortcut icons are shown.
        UserTable userTable = DbUtils.getUser();
        superrecyclerView.setVisibility(View.VISIBLE);
        RlNetState.setVisibility(View.GONE);
        if (detailBean != null && detailBean.getData() != null) {
            List<HomePageBean.DataBean.BannersBean> bannerlist = detailBean.getData().getBanners();//轮播图
            List mBannerlists = new ArrayList();
            List<HomePageBean.DataBean.IconsBean> iconlist = detailBean.getData().getIcons(); // 4个金刚按钮
            List<HomePageBean.DataBean.IconsBean> tempiconlist = new ArrayList<>();
            // Guests get at most the first four non-null icons. For example, six icons with index
            // 1 null give the three icons at indexes 0, 2 and 3. Logged-in users get the full list
            // as returned, nulls included.
            if (userTable == null) {
                for (int i = 0; i < 4 && iconlist != null && i < iconlist.size(); i++) {
                    if (iconlist.get(i) != null)
                        tempiconlist.add(iconlist.get(i));
                }
            } else {
                tempiconlist = iconlist;
            }
            int orderSum = detailBean.getData().getSign_num();
            List<HomePageBean.DataBean.BottomColumnListBean.ColumnListBean> zixunList = new ArrayList<>();

            bottomColumnList = detailBean.getData().getBottomColumnList();

            if (bannerlist != null && bannerlist.size() > 0) {
                for (int i = 0; i < bannerlist.size(); i++) {

                    HomePageBean.DataBean.BannersBean bannersBean = bannerlist.get(i);
                    // The prefixed image URL from ImagePrexUtil is used unless it comes back
                    // blank; otherwise the raw picUrl is kept.
                    if (!"".equals(ImagePrexUtil.ImageUrl(bannersBean.getPicUrl()))) {
                        mBannerlists.add(ImagePrexUtil.ImageUrl(bannersBean.getPicUrl()));
                    } else {
                        mBannerlists.add(bannersBean.getPicUrl());
                    }

                }
            }

            //按栏目整理数据
            if (bottomColumnList != null && bottomColumnList.size() > 0) {
                for (int i = 0; i < bottomColumnList.size(); i++) {

                    HomePageBean.DataBean.BottomColumnListBean itemListbean = bottomColumnList.get(i);
                    String colunmId = itemListbean.getColumnId();
                    String colunmName = itemListbean.getColumnName();
                    String colunmText = itemListbean.getColumnRightText();
                    // Items of columns whose showPicCount is "2" are flattened into zixunList, and
                    // each is stamped with its parent column's name, right text and id. Items of
                    // other columns are only stamped in place with the column id as sortOrder.
                    // Both kinds of change alter the beans in bottomColumnList.
                    if ("2".equals(itemListbean.getShowPicCount())) {
                        List<HomePageBean.DataBean.BottomColumnListBean.ColumnListBean> columns = itemListbean.getColumnList();

                        if (columns != null) {
                            for (int j = 0; j < columns.size(); j++) {
                                HomePageBean.DataBean.BottomColumnListBean.ColumnListBean itembean = columns.get(j);
                                itembean.setColumnName(colunmName);
                                itembean.setColumnRightText(colunmText);
                                itembean.setColumnId(colunmId);

                                zixunList.add(itembean);
                            }
                        }
                    } else {
                        List<HomePageBean.DataBean.BottomColumnListBean.ColumnListBean> columns = itemListbean.getColumnList();

                        if (columns != null) {
                            for (int j = 0; j < columns.size(); j++) {
                                HomePageBean.DataBean.BottomColumnListBean.ColumnListBean itembean = columns.get(j);
                                itembean.setSortOrder(colunmId);
                            }
                        }
                    }
                }
            }

            // Banners go in twice: as beans for click handling and as a parallel list of image
            // URLs in the same order.
            mAdapter.setDataList(bannerlist, mBannerlists, tempiconlist, orderSum, bottomColumnList, zixunList);
        }

    }


    @Override
    public void showProgress(boolean isFirstLoad) {
        if (isFirstLoad) {
            if (mProgressDialog == null)
                mProgressDialog = showProgressDialog(getActivity(), "数据加载中...");
            mProgressDialog.show();
        }

    }


    @Override
    public void hideProgress(String s) {

        if (mProgressDialog != null)
            dismissDialog(mProgressDialog);
        hideRefresh();

        if ("".equals(s)) {
            if (superrecyclerView != null) {

                if (bottomColumnList != null) {

                    bottomColumnList.clear();

                }

                mAdapter.notifyDataSetChanged();
                superrecyclerView.setVisibility(View.GONE);
            }

            if (RlNetState != null) {
                RlNetState.setVisibility(View.VISIBLE);
            }
        } else {

            if (getActivity() != null) {

                if (superrecyclerView != null) {
                    superrecyclerView.setVisibility(View.VISIBLE);
                }

                if (RlNetState != null) {
                    RlNetState.setVisibility(View.GONE);
                }

            }
        }


    }

    @Override
    public void onRefresh() {
        if (getActivity() == null) {

            return;

        }


        homePagePresenter = new HomePagePreseterImp(this);
        if (getActivity() != null) {
            homePagePresenter.loadData(getActivity(), false);
        }

    }


    //隐藏刷新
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
            }, 1 * 1000);//1秒后执行Runnable中的run方法

        }
    }


    /**
     * Returns the booking page address stored under the "appointment" preference, or the built-in
     * default when that value is empty. When the fragment is detached it returns a blank string.
     */
    public String getWebUrl() {
        String mobileurl = "";
        String mPreferencesUtils = "";
        if (getActivity() != null) {
            mPreferencesUtils = PreferencesUtils.getString(getActivity(), "appointment");
            if (StringUtils.isEmpty(mPreferencesUtils)) {
                mobileurl = "http://www.learning-app.example/mobile/invite-app";
            } else {
                mobileurl = mPreferencesUtils;

            }
        }
        return mobileurl;
    }

}
