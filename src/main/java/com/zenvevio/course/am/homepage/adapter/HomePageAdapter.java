/*
 * Builds a vertically scrolling home page as a RecyclerView whose rows are, in order, a looping
 * banner carousel, a grid of category icons, an order-count tile, one paged image row per bottom
 * column and, when news items exist, a horizontal news row at the end. setDataList stores all six
 * data sources at once and calls notifyDataSetChanged. getItemCount and getItemViewType then
 * derive the row layout from the list sizes, and onBindViewHolder fills each row from the shared
 * fields. The banner row starts a self-reposting three-second timer that StopScroll and
 * startScroll pause and resume through a shared flag, while a page listener keeps the dot
 * indicator in step. Taps go out through the listener interfaces at the bottom, and most also send
 * the same event to two analytics SDKs.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rd.PageIndicatorView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.homepage.bean.HomePageBean;
import com.zenvevio.course.am.homepage.view.HorizonRecyclerView;
import com.zenvevio.course.am.homepage.view.MyGridView;
import com.zenvevio.course.am.react.view.ReactViewContainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType; positions 0, 1 and 2 are fixed to banner,
     * category and order, and only the last position can be the consume row.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_CATEGORY = 1;
    private static final int TYPE_ORDER = 2;
    private static final int TYPE_ITEM = 3;
    private static final int TYPE_CONSUME=4;

    private Context context;

    /**
     * Banner beans whose size sets the indicator's dot count and the carousel's starting page; a
     * tapped page is looked up here by its index.
     */
    private List<HomePageBean.DataBean.BannersBean> mBannerlists;

    private List<HomePageBean.DataBean.IconsBean> mIconlists;
    /**
     * Image URLs for the banner pages, expected in the same order and length as mBannerlists,
     * since BannerAdapter takes both URL and bean from the same modulo index.
     */
    private List<String> mBannerurls;
    private int ordersum;
    /**
     * Bottom columns; the row at adapter position p, counting from 3, binds columnList index p -
     * 3.
     */
    private List<HomePageBean.DataBean.BottomColumnListBean> columnList;
    /**
     * News entries for the consume row; a non-empty list turns the last position into
     * TYPE_CONSUME, and its first element supplies the row's title and right-hand text.
     */
    private List<HomePageBean.DataBean.BottomColumnListBean.ColumnListBean> zixunList;

    private OnCategoryListener onCategoryListener;

    private OnOrderListener onOrderListener;
    private OnItemListener onItemListener;
    private OnBannerListener onBannerListener;
    private OnMoreListener onMoreListener;

    /**
     * Banner holder most recently bound; MyPagerListener sets the indicator selection through this
     * field, not through a holder captured when it was attached.
     */
    private BannerHolder myholder = null;
    /**
     * Only written to the debug log in getItemCount; it has no effect on the row count.
     */
    private boolean mShowFooter = true;

    /**
     * True while the user drags the banner pager, so an auto-scroll tick skips advancing without
     * cancelling the timer.
     */
    private boolean isDragging;
    private GestureDetector mGestureDetector;
    /**
     * Read by the auto-scroll runnable on every tick; true keeps the loop running but holds the
     * current page.
     */
    private boolean isStopBanner = false;
    /**
     * Guards the one-time start of auto-scroll and the attachment of MyPagerListener, so later
     * rebinds of the banner row post no second timer and add no second listener.
     */
    private boolean isfistslid = true;

    private List columnListPics;

    public HomePageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Lists are kept as passed, not copied, and notifyDataSetChanged rebinds every row; the banner
     * rebind builds a new BannerAdapter and jumps back to the first banner.
     */
    public void setDataList(List<HomePageBean.DataBean.BannersBean> data, List<String> bannerlist, List<HomePageBean.DataBean.IconsBean> data2,
                            int orderSum, List<HomePageBean.DataBean.BottomColumnListBean> data3,
                            List<HomePageBean.DataBean.BottomColumnListBean.ColumnListBean> zixunList) {
        mBannerlists = data;
        mBannerurls = bannerlist;
        mIconlists = data2;
        ordersum=orderSum;
        columnList = data3;
        this.zixunList=zixunList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Calling getItemCount here for the log also writes getItemCount's own debug line on every
        // view-type lookup.
        Log.i("getItemCount()", "getItemCount():" + getItemCount());
        if (position == 0) {
            viewType = TYPE_BANNER;
        } else if (position == 1) {
            viewType = TYPE_CATEGORY;
        } else if (position == 2) {
            viewType = TYPE_ORDER;
        } else if (position == getItemCount() - 1) {
            if(zixunList == null || zixunList.isEmpty()){
                // Without news, the last row is one more column row and binds columnList index
                // getItemCount() - 4, the final column.
                viewType = TYPE_ITEM;
            }else {
                viewType = TYPE_CONSUME;
            }

        } else {
            //column_list
            viewType = TYPE_ITEM;

        }

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates with attachToRoot false because RecyclerView adds the item view
        // itself; a viewType outside the five codes leaves holder null.
        View v = null;
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_BANNER) {
            v = LayoutInflater.from(context)
                    .inflate(R.layout.homepage_banner, parent, false);

            holder = new BannerHolder(v);
        } else if (viewType == TYPE_CATEGORY) {
            v = LayoutInflater.from(context)
                    .inflate(R.layout.activity_homepage_category, parent, false);

            holder = new CategorHolder(v);
        } else if (viewType == TYPE_ORDER) {
            v = LayoutInflater.from(context)
                    .inflate(R.layout.activity_homepage_order, parent, false);

            holder = new OrderViewHolder(v);
        } else if (viewType == TYPE_ITEM) {
            v = LayoutInflater.from(context)
                    .inflate(R.layout.activity_homepage_item, parent, false);
            holder = new ItemViewHolder(v);

        } else if (viewType == TYPE_CONSUME) {
            v = LayoutInflater.from(context)
                    .inflate(R.layout.homepage_consume, parent, false);
            holder = new ConsumeViewHolder(v);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is on the holder's class, which onCreateViewHolder picked from getItemViewType,
        // so each branch serves one view type.
        if (holder instanceof BannerHolder) {

            final BannerHolder h = (BannerHolder) holder;
            myholder = h;
            if (mBannerlists != null && mBannerlists.size() > 0) {
                ((BannerHolder) holder).pageIndicatorView.setCount(mBannerlists.size());

                // A new pager adapter on each bind; the pager then starts at size * 100, far from
                // both ends of the huge page count, and because size * 100 mod size is 0 the first
                // banner shows, e.g. with 4 banners the pager starts at item 400.
                BannerAdapter bannerAdapter = new BannerAdapter(context, mBannerlists);

                ((BannerHolder) holder).pagerBanner.setAdapter(bannerAdapter);
                ((BannerHolder) holder).pagerBanner.setCurrentItem(mBannerlists.size() * 100);
                ((BannerHolder) holder).pageIndicatorView.setSelection(0);
                // Auto-scroll and the page listener are set up only for two or more banners and
                // only on the first such bind; a single banner stays still.
                if (mBannerlists != null && mBannerlists.size() > 1 && isfistslid) {
                    isfistslid = false;
                    autoScroll(((BannerHolder) holder).pagerBanner);
                    ((BannerHolder) holder).pagerBanner.addOnPageChangeListener(new MyPagerListener());

                }
            }

        } else if (holder instanceof CategorHolder) {
            // Built from mIconlists on each bind; the click handler reads the same list by grid
            // position, so tapped cell and bean line up.
            ImageAdapter imageAdapter = new ImageAdapter(context, mIconlists);
            ((CategorHolder) holder).gridView.setAdapter(imageAdapter);
            ((CategorHolder) holder).gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    HomePageBean.DataBean.IconsBean iconsBean = mIconlists.get(position);
                    if (onCategoryListener != null) {
                        onCategoryListener.onItemClick(iconsBean);
                    }
                    // The analytics events go out whether or not a category listener is set; both
                    // SDKs receive the same event id and parameter map.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("position", "点击的是：" + iconsBean.getLabel());
                    MobclickAgent.onEvent(context, "1_daohang", params);
                    TCAgent.onEvent(context, "1_daohang", "", params);
                }
            });

        } else if (holder instanceof OrderViewHolder) {
            // Large and extra-large screens show ly_order1 and hide ly_order, smaller screens the
            // reverse, so only the visible tile gets a click listener. The count is concatenated
            // with an empty string so setText receives text, since TextView.setText(int) would
            // treat a bare int as a string resource id.
            if (isTabletDevice(context)) {
                //包含平板的逻辑代码
                ((OrderViewHolder) holder).ly_order1.setVisibility(View.VISIBLE);
                ((OrderViewHolder) holder).ly_order.setVisibility(View.GONE);
                ((OrderViewHolder) holder).tvOrdersum1.setText(""+ordersum);
                ((OrderViewHolder) holder).ly_order1.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                if (onOrderListener != null) {
                                                                                    onOrderListener.onItemClick();
                                                                                }
                                                                            }
                                                                        }
                );
            } else {
                ((OrderViewHolder) holder).ly_order1.setVisibility(View.GONE);
                ((OrderViewHolder) holder).ly_order.setVisibility(View.VISIBLE);
                ((OrderViewHolder) holder).tvOrdersum.setText(""+ordersum);
                ((OrderViewHolder) holder).ly_order.setOnClickListener(new View.OnClickListener() {
                                                                           @Override
                                                                           public void onClick(View v) {
                                                                               if (onOrderListener != null) {
                                                                                   onOrderListener.onItemClick();
                                                                               }
                                                                           }
                                                                       }
                );

            }


        } else if (holder instanceof ItemViewHolder) {
            // Offset by 3 because rows 0 to 2 are the fixed banner, category and order rows;
            // position 3 binds column index 0.
            HomePageBean.DataBean.BottomColumnListBean itemListbean = columnList.get(position - 3);
            ((ItemViewHolder) holder).tvTuijian.setText(itemListbean.getColumnName());
            ((ItemViewHolder) holder).tvMore.setText(itemListbean.getColumnRightText());

            // May be null; columnListPics then stays null and the ItemAdapter reports zero pages.
            List<HomePageBean.DataBean.BottomColumnListBean.ColumnListBean> columns = itemListbean.getColumnList();

            // columnListPics is a single adapter-wide field replaced on every column-row bind.
            // ItemAdapter uses its own piclist for image URLs and click indexes.
            columnListPics = null;
            if (columns != null) {
                columnListPics = new ArrayList();
                // One URL per column entry in list order, so page i shows entry i's picture.
                for (int i = 0; i < columns.size(); i++) {
                    HomePageBean.DataBean.BottomColumnListBean.ColumnListBean itembean = columns.get(i);
                    columnListPics.add(itembean.getPicUrl());
                }

            }

            ItemAdapter itemAdapter = new ItemAdapter(context, columnListPics, columns);
            // Page gap comes from the page_margin dimension in pixels; 12 pixels are used only
            // when no Resources object is available.
            if(context.getResources() != null) {
                int pagemargin = context.getResources().getDimensionPixelSize(R.dimen.page_margin);
                ((ItemViewHolder) holder).itemviewpager.setPageMargin(pagemargin);
            } else {
                ((ItemViewHolder) holder).itemviewpager.setPageMargin(12);
            }
            ((ItemViewHolder) holder).itemviewpager.setAdapter(itemAdapter);
            ((ItemViewHolder) holder).itemviewpager.addOnPageChangeListener(new MyItemListener());

            ((ItemViewHolder) holder).tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMoreListener != null) {
                        // Sends the column id as a decimal string; the listener decides what the
                        // "more" tap opens.
                        onMoreListener.onmoreClick(""+itemListbean.getColumnId());

                    }

                }
            });

        } else if (holder instanceof ConsumeViewHolder) {
            // getItemViewType only picks this row when the list is non-empty, and this check
            // repeats that condition before touching element 0.
            if(zixunList!=null&&zixunList.size()>0){
                // 设置布局显示的方向，LinearLayoutManager也支持横向显示
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                // Horizontal scrolling for the news cards inside the vertical home list.
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // 设置RecyclerView的布局管理
                ((ConsumeViewHolder) holder).mRecyclerView.setLayoutManager(linearLayoutManager);

                // 设置自定义的Adapter,并向Adapter传递数据
                ConsumeHolder consumeHolder = new ConsumeHolder(context, zixunList);
                ((ConsumeViewHolder) holder).mRecyclerView.setAdapter(consumeHolder);

                // Title and right-hand text of the whole row come from the first news entry only.
                String righttext=zixunList.get(0).getColumnRightText();
                ((ConsumeViewHolder) holder).tvTuijian.setText(zixunList.get(0).getColumnName());
                ((ConsumeViewHolder) holder).tvMore.setText(righttext);
                ((ConsumeViewHolder) holder).tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the news list through the React container screen with target
                        // NewsList and an empty params bundle.
                        Intent intent = new Intent(context, ReactViewContainActivity.class);
                        // NEW_TASK lets startActivity work when the adapter's context is not an
                        // Activity; EXCLUDE_FROM_RECENTS keeps the launched screen out of the
                        // recent-tasks list.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent.putExtra("target", "NewsList");
                        Bundle bundle = new Bundle();
                        intent.putExtra("params", bundle);
                        context.startActivity(intent);
                        MobclickAgent.onEvent(context, "1_zixungengduo");
                        TCAgent.onEvent(context, "1_zixungengduo");

                    }
                });
                ((ConsumeViewHolder) holder).mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only ACTION_UP sends the swipe event; getAction is not masked, so
                        // secondary-pointer actions match no case and do nothing.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:

                                break;
                            case MotionEvent.ACTION_MOVE:

                                break;
                            case MotionEvent.ACTION_UP:
                                MobclickAgent.onEvent(context, "1_zixunhuadong");
                                TCAgent.onEvent(context, "1_zixunhuadong");
                                break;
                        }
                        // Returning false leaves the touch unconsumed, so the RecyclerView still
                        // scrolls normally.
                        return false;
                    }
                });

            }
        }

    }

    @Override
    public int getItemCount() {
        com.zenvevio.lib.core.log.Log.d("getItemCount", "mShowFooter=" + mShowFooter);
        // The three fixed rows are always counted; with no columns, 4 adds a lone news row at
        // position 3 and 3 leaves only the fixed rows.
        if (columnList != null && columnList.size() != 0) {
            if(zixunList!=null&&zixunList.size()!=0){
                // With 5 columns and a non-empty zixunList this returns 8. The last position, 7,
                // is the consume row, which shows the news column (showPicCount 2, the last one),
                // and positions 3..6 map to columnList indices 0..3.
                return columnList.size()+3;
            }else {
                // Without news every row after position 2 is a column row; 3 columns give 6 rows,
                // positions 3 to 5 mapping to indices 0 to 2.
                return columnList.size()+3;
            }

        }else {
            if(zixunList!=null&&zixunList.size()!=0){
                return 4;
            }else {
                return 3;
            }

        }
    }

    /**
     * Posts one Runnable on the pager that reposts itself every 3000 ms; neither branch stops the
     * loop, they only choose whether to advance. If isStopBanner is already true at the call,
     * nothing is posted and no loop starts.
     */
    private void autoScroll(final ViewPager pagerBanner) {
        // start auto banner
        if (!isStopBanner) {
            pagerBanner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // start auto scroll
                    if (!isStopBanner) {
                        // A tick that lands during a drag skips this round but still reschedules.
                        if(!isDragging) {
                            // Advancing by one walks through banners via the modulo in
                            // instantiateItem; with 4 banners, item 403 shows banner 3 and 404
                            // wraps to banner 0.
                            pagerBanner.setCurrentItem(pagerBanner.getCurrentItem() + 1);
                        }

                        pagerBanner.postDelayed(this,3000);
                    } else {
                        // While stopped, the tick reasserts the current page and keeps reposting,
                        // so startScroll takes effect at the next tick without posting a new
                        // runnable.
                        int cur_item = pagerBanner.getCurrentItem();
                        pagerBanner.setCurrentItem(cur_item);

                        pagerBanner.postDelayed(this,3000);
                    }

                }
            }, 3000);
        }else {
            int cur_item = pagerBanner.getCurrentItem();
            pagerBanner.setCurrentItem(cur_item);
        }
    }

    /**
     * Only sets the flag; a running timer notices at its next tick, up to 3 s later.
     */
    public void StopScroll() {
        isStopBanner = true;
    }

    /**
     * Resumes a loop that is already posted; it cannot start one if autoScroll never posted a
     * runnable.
     */
    public void startScroll() {
        isStopBanner = false;
    }

    private boolean isTabletDevice(Context activityContext) {
        // Masks the size bits out of screenLayout and compares with LARGE, so LARGE and XLARGE
        // count as tablets while SMALL and NORMAL do not.
        return (activityContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Each setter keeps one listener, replacing any earlier one. More, order and category
     * listeners are null-checked before use, while banner and column-image listeners are called
     * directly on taps, so those two must be set before those rows can be tapped.
     */
    public void setOnMoreListener(OnMoreListener onItemListener) {
        this.onMoreListener = onItemListener;
    }

    public void setOnOrderListener(OnOrderListener onItemListener) {
        this.onOrderListener = onItemListener;
    }

    public void setOnBannerListener(OnBannerListener onItemListener) {
        this.onBannerListener = onItemListener;
    }

    public void setOnCategoryListener(OnCategoryListener onItemListener) {
        this.onCategoryListener = onItemListener;
    }

    /**
     * Called by ItemAdapter when a column image is tapped.
     */
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * Attached once to the banner pager; maps the pager's large page index back to a banner index
     * for the dots and tracks drag state for autoScroll.
     */
    class MyPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            com.zenvevio.lib.core.log.Log.d("bannertest", "1111111:" + position);
            // Uses the banner list size at event time, so after setDataList the dots follow the
            // new list; position 405 with 4 banners selects dot 1.
            if (mBannerlists.size() > 0) {
                com.zenvevio.lib.core.log.Log.d("bannertest", "222222222222:" + position);
                if (myholder != null) {
                    com.zenvevio.lib.core.log.Log.d("bannertest", "333333333333:" + (position % mBannerlists.size()));
                    // Writes through myholder, the most recently bound banner holder.
                    myholder.pageIndicatorView.setSelection(position % mBannerlists.size());
                }
            } else {
                com.zenvevio.lib.core.log.Log.d("bannertest", "4444444444444:");
                if (myholder != null) {
                    com.zenvevio.lib.core.log.Log.d("bannertest", "55555555555555:");
                    myholder.pageIndicatorView.setSelection(0);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    isDragging = true;
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    isDragging = false;
                    break;
                // Settling counts as not dragging, so the timer may advance again once the finger
                // lifts.
                case ViewPager.SCROLL_STATE_SETTLING:
                    isDragging = false;
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Attached on each column-row bind; every page selection sends the raw page index to both
     * analytics SDKs.
     */
    class MyItemListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            HashMap<String, String> params = new HashMap<>();
            params.put("position", position + "");
            MobclickAgent.onEvent(context, "1_lunbo1huadong", params);
            TCAgent.onEvent(context, "1_lunbo1huadong", "", params);

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    /**
     * Banner pager with a huge page count; page p shows URL p mod url count and opens the banner
     * at that same index.
     */
    public class BannerAdapter extends PagerAdapter {

        Context ctx = null;
        List bannerlist;

        public BannerAdapter(Context ct, List<HomePageBean.DataBean.BannersBean> bannerlist) {
            this.ctx = ct;
            this.bannerlist = bannerlist;
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE pages; starting at size * 100 leaves room to swipe either way.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key object, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            com.zenvevio.lib.core.log.Log.i("PagerAdapter", "method instantiateItem be calling:" + position);
            // Inflated with attachToRoot false and added to the container explicitly below,
            // matching the removal in destroyItem.
            View v = LayoutInflater.from(ctx).inflate(R.layout.homepage_banner_item, container, false);

            ImageView img = (ImageView) v.findViewById(R.id.imageView1);


            // With no URLs the page is the bare inflated layout with no image load and no click
            // handling.
            if (mBannerurls != null && mBannerurls.size() > 0) {
                // Position 401 with 4 URLs gives URL index 1; concatenating with an empty string
                // yields a String even from a null entry.
                String imgurl = mBannerurls.get(position % mBannerurls.size()) + "";
                com.zenvevio.lib.core.log.Log.i("PagerAdapterimgurl", "imgurl:" + imgurl);
                // Loads with the outer adapter's context, caches on disk under
                // DiskCacheStrategy.ALL, crops to fill, cross-fades in, and shows ban_loading
                // while loading and on failure.
                Glide.with(context).load(imgurl).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().
                        transition(DrawableTransitionOptions.withCrossFade()).placeholder(R.mipmap.ban_loading).error(R.mipmap.ban_loading).
                        into(img);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBannerlists != null) {
                            // The bean is indexed with the URL list's size, so mBannerlists must
                            // be at least as long as mBannerurls.
                            HomePageBean.DataBean.BannersBean bannerBean = mBannerlists.get(position % mBannerurls.size());
                            onBannerListener.onItemClick(bannerBean);

                            HashMap<String, String> params = new HashMap<>();
                            params.put("position", position % mBannerurls.size() + "");
                            MobclickAgent.onEvent(context, "1_banner", params);
                            TCAgent.onEvent(context, "1_banner", "", params);
                        }

                    }
                });
            }

            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            com.zenvevio.lib.core.log.Log.i("PagerAdapter", "method destroyItem be calling");
            // The object passed back is the view returned by instantiateItem, so removing it
            // undoes the earlier addView.
            container.removeView((View) object);
        }

    }


    /**
     * Pager for one column row, with a finite page count equal to the number of picture URLs.
     */
    private class ItemAdapter extends PagerAdapter {
        Context ctx = null;
        List piclist = null;
        List<HomePageBean.DataBean.BottomColumnListBean.ColumnListBean> databeanlist;

        public ItemAdapter(Context ct, List piclist, List<HomePageBean.DataBean.BottomColumnListBean.ColumnListBean> databeanlist) {
            this.ctx = ct;
            this.piclist = piclist;
            this.databeanlist = databeanlist;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages, which is what a column with no entries produces.
            return piclist == null ? 0 : piclist.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            View v = LayoutInflater.from(ctx).inflate(R.layout.homepage_item, container, false);
            ImageView img = (ImageView) v.findViewById(R.id.imageView1);


            // Image URL, click index and getCount all come from the piclist passed in the
            // constructor.
            if (piclist != null && piclist.size() > 0) {
                // ViewPager only asks for positions below getCount, so the modulo leaves position
                // unchanged here.
                String imgurl = piclist.get(position % piclist.size()) + "";
                com.zenvevio.lib.core.log.Log.i("PagerAdapterinstantiateItem", "imgurl:" + imgurl);
                Glide.with(context).load(imgurl).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().
                        transition(DrawableTransitionOptions.withCrossFade()).into(img);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // databeanlist is indexed with the size of piclist, so the two
                        // lists are expected to line up one-to-one.
                        HomePageBean. DataBean.BottomColumnListBean.ColumnListBean databean= databeanlist.get(position % piclist.size());
                        onItemListener.onItemClick(databean);
                        // Analytics fire only when the bean and its sortOrder exist; the parameter
                        // text combines sortOrder with the page index.
                        if (databean!=null&&databean.getSortOrder()!=null){
                            HashMap<String, String> params = new HashMap<>();
                            params.put("position", "点击的图片是第："+databean.getSortOrder()+"行的第"+ position % piclist.size()+"个图片");
                            MobclickAgent.onEvent(context, "1_lunbo1dianji", params);
                            TCAgent.onEvent(context, "1_lunbo1dianji", "", params);
                        }

                    }
                });


            }

            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Holder for a column row: a title, a "more" link and the image pager that ItemAdapter fills.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ViewPager itemviewpager;
        TextView tvTuijian;
        TextView tvMore;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemviewpager = (ViewPager) itemView.findViewById(R.id.viewpager);
            tvTuijian = (TextView) itemView.findViewById(R.id.tv_tuijian);
            tvMore = (TextView) itemView.findViewById(R.id.tv_more);
            // Keeps up to three pages on each side of the current one alive, so nearby images are
            // not recreated while swiping.
            itemviewpager.setOffscreenPageLimit(3);
        }
    }

    /**
     * Holder for the news row; the horizontal list gets its layout manager and adapter on bind.
     */
    public class ConsumeViewHolder extends RecyclerView.ViewHolder {
        private HorizonRecyclerView mRecyclerView;
        TextView tvTuijian;
        TextView tvMore;
        public ConsumeViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = (HorizonRecyclerView) itemView.findViewById(R.id.id_recyclerview_horizontal);
            tvTuijian = (TextView) itemView.findViewById(R.id.tv_tuijian);
            tvMore = (TextView) itemView.findViewById(R.id.tv_more);
        }
    }

    /**
     * The constructor reads mBannerlists as it is when the row is created; onBindViewHolder sets
     * the dot count, adapter and start page again with current data.
     */
    public class BannerHolder extends RecyclerView.ViewHolder {
        ViewPager pagerBanner;
        PageIndicatorView pageIndicatorView;

        public BannerHolder(View itemView) {
            super(itemView);
            pagerBanner = (ViewPager) itemView.findViewById(R.id.pager_banner);
            pageIndicatorView = (PageIndicatorView) itemView
                    .findViewById(R.id.pageIndicatorView);

            if (mBannerlists != null && mBannerlists.size() > 0) {
                pageIndicatorView.setCount(mBannerlists.size());
                pagerBanner.setCurrentItem(mBannerlists.size() * 100);

            } else {
                pagerBanner.setCurrentItem(100);
            }
            // Links the indicator to the banner pager and starts on the first dot.
            pageIndicatorView.setViewPager(pagerBanner);
            pageIndicatorView.setSelection(0);
        }
    }

    /**
     * Holds both the phone tile (ly_order, tvOrdersum) and the tablet tile (ly_order1,
     * tvOrdersum1) from one layout; binding shows one and hides the other.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout ly_order;
        TextView tvOrdersum;
        RelativeLayout ly_order1;
        TextView tvOrdersum1;

        public OrderViewHolder(View view) {
            super(view);
            ly_order = (RelativeLayout) view.findViewById(R.id.ly_order);
            tvOrdersum = (TextView) view.findViewById(R.id.tv_ordersum);
            ly_order1 = (RelativeLayout) view.findViewById(R.id.ly_order1);
            tvOrdersum1 = (TextView) view.findViewById(R.id.tv_ordersum1);
        }
    }

    public class CategorHolder extends RecyclerView.ViewHolder {
        /**
         * Grid of category icons, filled by an ImageAdapter on each bind.
         */
        MyGridView gridView;

        public CategorHolder(View itemView) {
            super(itemView);
            gridView = (MyGridView) itemView.findViewById(R.id.gridview);
        }
    }

    public interface OnCategoryListener {
        /**
         * Receives the icon bean at the tapped grid position.
         */
        void onItemClick(HomePageBean.DataBean.IconsBean icon);
    }

    public interface OnBannerListener {
        /**
         * Receives the banner at the tapped page index mod the URL count.
         */
        void onItemClick(HomePageBean.DataBean.BannersBean banner);
    }

    public interface OnOrderListener {
        /**
         * Called with no arguments when the visible order tile is tapped.
         */
        void onItemClick();
    }

    public interface OnItemListener {
        /**
         * Receives the column entry at the tapped page index.
         */
        void onItemClick(HomePageBean.DataBean.BottomColumnListBean.ColumnListBean column);
    }

    public interface OnMoreListener {
        /**
         * Receives the column id as a decimal string.
         */
        void onmoreClick(String columnId);
    }
}
