/*
 * Shows a looping banner carousel above category tabs, with one OpenItemFragment per category.
 * When the view is created, FindPreseterImp loads the data, and results come back through the
 * FindView callbacks: LoadedData fills the page, onLoadError shows the retry view, and
 * showProgress and hideProgress drive the dialog. Each successful load refreshes the banners, but
 * the category tabs are built only on the first one per view. Reloads start from an RxBus event or
 * a tap on the failure view. Auto-scroll is a runnable that reposts itself on the banner pager
 * every 3000 ms, gated by isStopBanner and isDragging.
 */
package com.zenvevio.course.am.find;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.SlidingTabLayout;
import com.rd.PageIndicatorView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.DbUtils;
import com.zenvevio.course.am.db.UserTable;
import com.zenvevio.course.am.find.presenters.FindPresenter;
import com.zenvevio.course.am.find.presenters.FindPreseterImp;
import com.zenvevio.course.am.find.view.FindView;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.framework.entity.RxBusShowOpenClassBean;
import com.zenvevio.course.am.openclass.OpenClassDetailActivity;
import com.zenvevio.course.am.login.PrivacyPermissionWebActivity;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.RxBus;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.ImagePrexUtil;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.lib.signal.bean.find.FindContentBean;
import com.zenvevio.lib.signal.bean.find.HeadCommonBean;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class NewOpenClassFragment extends BaseButterKnifeFragment implements FindView {
    public static final String TAG = NewOpenClassFragment.class.getSimpleName();

    @BindView(R.id.pager_banner)
    ViewPager pagerBanner;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;
    @BindView(R.id.courses_tab)
    SlidingTabLayout stl;
    @BindView(R.id.viewPager_category)
    ViewPager viewPagerCategory;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;

    @BindView(R.id.wangluo_fail)
    LinearLayout wangluoFail;

    private List<String> banners = new ArrayList<>();//banner
    private BannerAdapter bannerAdapter;

    /**
     * Set and cleared by MyPagerListener from the scroll state; while true, the auto-scroll
     * runnable skips its advance but keeps rescheduling.
     */
    private boolean isDragging;
    /**
     * True between onPause and onResume; while set, the runnable holds the current page instead of
     * advancing.
     */
    private boolean isStopBanner = false;

    private FindPresenter mFindPresenter;
    private List<HeadCommonBean.DataBean.BannersBean> bannerList;


    private ArrayList<Fragment> fragmentList;


    private List<HeadCommonBean.DataBean.CategoriesBean> categorylist;

    /**
     * Set after the first successful load so the category tabs and their fragments are built only
     * once per view; later loads refresh only the banners.
     */
    private boolean isfirst = true;
    /**
     * Cleared on the first banner of the first load that has any banners, so the indicator count
     * is set and autoScroll is started only once.
     */
    private boolean isloadbanner = true;
    private ProgressDialog mProgressDialog;

    private Subscription rxSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.open_course;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Reset here because fragment fields outlive its view, so a recreated view must build its
        // category tabs again.
        isfirst = true;
        mFindPresenter = new FindPreseterImp(this);
        // Both branches make the same call with true; the later reloads in this file pass false,
        // which keeps showProgress from opening the dialog.
        UserTable userTable = DbUtils.getUser();
        if (userTable != null) {
            //请求数据
            mFindPresenter.loadData(getActivity(), true);
        } else {
            //请求数据
            mFindPresenter.loadData(getActivity(), true);
        }

        // Any RxBusShowOpenClassBean event with isshow set triggers a reload without the progress
        // dialog; an earlier subscription from a previous view is released here, and the current
        // one in onDestroy.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        rxSubscription = RxBus.getInstance()
                .toObserverable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof RxBusShowOpenClassBean) {
                            RxBusShowOpenClassBean rxBean = (RxBusShowOpenClassBean) event;
                            if (rxBean != null && rxBean.isshow) {
                                mFindPresenter.loadData(getActivity(), false);
                            }
                        }
                    }
                });

        // A tap on the failure view retries the load without the dialog, and LoadedData then
        // brings the content back.
        wangluoFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFindPresenter.loadData(getActivity(), false);
            }
        });

    }

    private void initView() {
        // bannerList is still null here, so the adapter starts empty and gets its data and its
        // pager in LoadedData.
        bannerAdapter = new BannerAdapter(getActivity(), bannerList);
        pageIndicatorView.setSelection(0);
        pagerBanner.addOnPageChangeListener(new MyPagerListener());
    }

    @Override
    public void LoadedData(HeadCommonBean detailBean) {
        // The dialog is closed before the view check, so it also closes when the response arrives
        // after the views are gone.
        if (mProgressDialog != null) {
            dismissDialog(mProgressDialog);
        }
        // With the bound views gone, the response is dropped.
        if (mainContent == null) {
            return;
        }
        mainContent.setVisibility(View.VISIBLE);
        wangluoFail.setVisibility(View.GONE);

        if (detailBean != null) {
            if (detailBean.getData() != null) {
                //banner
                bannerList = detailBean.getData().getBanners();
                if (bannerList == null) {
                    bannerList = new ArrayList<>();
                }

                // A null banner list from the server is treated as an empty list.
                bannerAdapter.setData(bannerList);
                pagerBanner.setAdapter(bannerAdapter);
                for (int i = 0; i < bannerList.size(); i++) {
                    HeadCommonBean.DataBean.BannersBean banner = bannerList.get(i);
                    String imgurl = banner.getPicUrl();
                    imgurl = ImagePrexUtil.ImageUrl(imgurl);
                    banners.add(imgurl);
                    // Example: a first load with 3 banners sets the indicator count to 3 at i = 0
                    // and starts autoScroll because 3 > 1. A load with 0 banners never enters the
                    // loop and leaves the flag set for the next load. A single banner sets the
                    // count to 1 and clears the flag without scrolling.
                    if (isloadbanner) {
                        pageIndicatorView.setCount(bannerList.size());//指示器
                        isloadbanner = false;
                        if (bannerList.size() > 1) {
                            autoScroll(pagerBanner);
                        }
                    }
                }


                //主题
                if (isfirst) {
                    isfirst = false;
                    categorylist = detailBean.getData().getCategories();
                    setCategory();
                }
                isfirst = false;
            }
        }
    }

    /**
     * Adds one title and one fragment per category in the server's order, so index j pairs a tab
     * title with its fragment. categorylist must already be set.
     */
    public void setCategory() {
        List<String> categorynamelist = new ArrayList<>();
        fragmentList = new ArrayList<>();
        for (int j = 0; j < categorylist.size(); j++) {
            HeadCommonBean.DataBean.CategoriesBean categorybean = categorylist.get(j);
            categorynamelist.add(j, categorybean.getCategoryName());
            fragmentList.add(OpenItemFragment.getInstance(categorybean.getId()));
        }
        if (categorynamelist != null) {

            String[] categorys = categorynamelist.toArray(new String[categorynamelist.size()]);
            viewPagerCategory.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // The tab layout receives the titles and fragments and pairs them with the category
            // pager by index.
            stl.setViewPager(viewPagerCategory, categorys, getActivity(),
                    fragmentList);
        }
    }

    @Override
    public void LoadContent(FindContentBean detailBean) {
    }

    @Override
    public void showProgress(boolean isFirstLoad) {
        // Only a first load shows the dialog; it is created once and reused after that.
        if(isFirstLoad) {
            if (mProgressDialog == null) {
                mProgressDialog = showProgressDialog(getActivity(), "数据加载中...");
            }
            mProgressDialog.show();
        }
    }
    @Override
    public void hideProgress(String msg) {
        if (mProgressDialog != null) {
            dismissDialog(mProgressDialog);
        }
        // The toast appears only for a non-empty message while the fragment is attached to an
        // activity.
        if (!"".equals(msg) && getActivity() != null && !StringUtils.isEmpty(msg)) {
            ToastDialog.showToast(getActivity(), msg);
        }
    }

    @Override
    public void onSuccessTest(HeadCommonBean detailBean) {
    }


    @Override
    public void onLoadError() {
        // Hides the content and shows the failure view, whose click listener retries the load.
        if (mainContent != null) {
            mainContent.setVisibility(View.GONE);
            wangluoFail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the auto-scroll runnable advance pages again.
        isStopBanner = false;

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onstart");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription's callback calls into the presenter and getActivity, so it is released
        // when the fragment itself is destroyed.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses auto-advance; the runnable keeps running and holds the current page.
        isStopBanner = true;
    }

    /**
     * banner
     */
    public class BannerAdapter extends PagerAdapter {
        /**
         * The adapter reads this list directly; setData replaces it and notifies the pager.
         */
        List<HeadCommonBean.DataBean.BannersBean> bannerlist;

        public BannerAdapter(Context ct, List<HeadCommonBean.DataBean.BannersBean> bannerlist) {
            this.bannerlist = bannerlist;
            ctx = ct;
        }

        public void setData(List<HeadCommonBean.DataBean.BannersBean> bannerlist) {
            this.bannerlist = bannerlist;
            notifyDataSetChanged();
        }

        Context ctx = null;

        /**
         * The huge count lets the pager keep moving forward, and instantiateItem maps each
         * position onto a real banner with modulo. Example: with 3 banners, position 7 shows
         * banner 7 % 3 = 1, the second one.
         */
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        public Object instantiateItem(ViewGroup container, final int position) {

            View v = LayoutInflater.from(ctx).inflate(R.layout.homepage_banner_item, container, false);

            ImageView img = (ImageView) v.findViewById(R.id.imageView1);

            Log.d("LoadedData", "4");
            // With no banners, an empty page is still inflated and added, without an image or a
            // click handler.
            if (bannerlist != null && bannerlist.size() > 0) {
                Log.d("LoadedData", "size=" + bannerlist.size());
                Log.d("LoadedData", "5/" + position + "/" + position % bannerlist.size());
                HeadCommonBean.DataBean.BannersBean banner = bannerlist.get(position % bannerlist.size());
                String imgurl = banner.getPicUrl();

                imgurl = ImagePrexUtil.ImageUrl(imgurl);


                // Caches the transformed image on disk, shows a 10% thumbnail first and loads at
                // 750x375. The placeholder is shown while loading and on error.
                Glide.with(container.getContext())
                        .load(imgurl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .centerCrop()
                        .thumbnail(0.1f)
                        .override(750, 375)
                        .placeholder(R.mipmap.ban_loading_bg)
                        .error(R.mipmap.ban_loading_bg)
                        .into(img);

                img.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        if (bannerlist != null) {
                            HeadCommonBean.DataBean.BannersBean bannerBean = bannerlist.get(position % bannerlist.size());
                            if (bannerBean != null && bannerBean.getLinkUrl() != null) {
                                if (bannerBean.getLinkUrl().startsWith("cid://")) {
                                    if (bannerBean.getLinkUrl().length() > 6) {

                                        String cid = bannerBean.getLinkUrl().substring(6).trim();
                                        Intent intent = new Intent(getActivity(), SubjectListActivity.class);
                                        intent.putExtra("sid", cid);
                                        intent.putExtra("seriesName", bannerBean.getLabel());
                                        startActivity(intent);
                                    }
                                }
                                else if (bannerBean.getLinkUrl().startsWith("lesId://")) {
                                    String cid = bannerBean.getLinkUrl().substring(8);
                                    OpenClassDetailActivity.StartOpenClassDetailActivity(getActivity(), cid, false, false);
                                } else {
                                    // Any other link is run through ImagePrexUtil.ImageUrl and
                                    // opened in the web activity, unless that call returns an
                                    // empty string.
                                    if (!"".equals(ImagePrexUtil.ImageUrl(bannerBean.getLinkUrl()))) {
                                        String bannerurl = ImagePrexUtil.ImageUrl(bannerBean.getLinkUrl());
                                        Intent intent = new Intent(getActivity(), PrivacyPermissionWebActivity.class);
                                        intent.putExtra("URL", bannerurl);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    }
                });
            }
            container.addView(v);

            return v;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Log.i("PagerAdapter", "method destroyItem be calling");
            container.removeView((View) object);
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }
    }

    /**
     * Posts the first step 3000 ms later only when the banner is not stopped. Each step then
     * reposts itself, so a single chain runs for as long as the pager keeps the callback.
     */
    private void autoScroll(final ViewPager pagerBanner) {

        if (!isStopBanner) {//不可见时停止滚动

            pagerBanner.postDelayed(new Runnable() {

                @Override
                public void run() {

                    if (isStopBanner) {
                        pagerBanner.setCurrentItem(pagerBanner.getCurrentItem());
                        pagerBanner.postDelayed(this, 3000);//每3秒移动一次
                    } else {
                        if (!isDragging) {
                            // Moves forward one page; thanks to the adapter's huge count, this
                            // never hits the end.
                            pagerBanner.setCurrentItem(pagerBanner.getCurrentItem() + 1);
                        }
                        pagerBanner.postDelayed(this, 3000);//每3秒移动一次
                    }


                }
            }, 3000);
        } else {
            pagerBanner.setCurrentItem(pagerBanner.getCurrentItem());

        }
    }

    /*
     * 滑动条滑动事件_banner
     */
    class MyPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Maps the virtual position onto the indicator. Example: position 5 with 3 banners
            // selects dot 2.
            if (bannerList != null) {//当bannerlist在数据请求成功后才更新
                if (bannerList.size() > 0) {
                    Log.d("LoadedData", "422222222");
                    pageIndicatorView.setSelection(position % bannerList.size());
                    pageIndicatorView.setCount(bannerList.size());

                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Only dragging pauses auto-advance.
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    isDragging = false;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    isDragging = true;

                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    // A fling settling counts as not dragging, so auto-advance resumes right away.
                    isDragging = false;

                    break;
            }
        }

    }
}
