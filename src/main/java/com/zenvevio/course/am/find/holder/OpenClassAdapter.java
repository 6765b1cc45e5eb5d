/*
 * Feeds a RecyclerView with a fixed layout: one banner carousel row, one category pager row, one
 * row per recommended course, then a footer row. setDataList stores the three lists and triggers a
 * full rebind. onBindViewHolder then fills each row from its list, with course rows indexed at
 * position minus 2. The banner row uses a ViewPager with a near-endless page count, started at a
 * multiple of the banner count so that page modulo count picks a real banner, and a self-reposting
 * 3000 ms runnable advances it. The category row builds its three-per-page grids once, guarded by
 * a flag that adapterOndestory resets. Taps go out through three listener interfaces set by the
 * setters.
 */
package com.zenvevio.course.am.find.holder;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rd.PageIndicatorView;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.ImagePrexUtil;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.signal.bean.find.OpenClassDetailBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OpenClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static Context context;
    /**
     * Raw lists are cast to bean types on read; they stay null until setDataList runs, and each
     * bind branch checks for null or empty before use.
     */
    private List mBannerlist;
    private List mCategorylist;
    private List recommendlist;
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; positions 0
     * and 1 are fixed and the last position is the footer.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_CATEGORY = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;
    /**
     * Stored and reported by isShowFooter(); getItemCount counts the footer row whatever its
     * value.
     */
    private boolean mShowFooter = true;
    private OnBannerClickListener bannerClickListener;
    private OnCategoryListener onCategoryListener;
    private OnCourseItemListener onCourseItemListener;
    /**
     * Rebuilt from mBannerlist on every banner bind, one URL per banner in the same order;
     * BannerAdapter reads it with the page position modulo its size.
     */
    private ArrayList mBannerurls = new ArrayList();
    /**
     * Last bound banner holder; MyPagerListener moves its indicator and skips that while this is
     * still null.
     */
    BannerHolder myholder = null;
    private int bannerlistsize = 0;
    private ArrayList<OpenClassDetailBean.DataBean.CategoriesBean> categorydata = new ArrayList<>();
    /**
     * Selected page of the category pager, written by its page listener; grid taps turn a cell
     * into a list index as categoryindex * 3 + cell, e.g. page 2, cell 1 gives 7.
     */
    private int categoryindex = 0;
    /**
     * Set once the category pages are built so later binds of the category row skip rebuilding;
     * adapterOndestory clears it.
     */
    private  boolean isHasLoadcategory =false;
    /**
     * Written by MyPagerListener; the auto-scroll tick does not advance the page while this is
     * true.
     */
    private boolean isDragging;//是否正在拖动：
    /**
     * Set by StopScroll and cleared by startScroll; the auto-scroll runnable keeps rescheduling
     * itself either way and only advances the page while this is false.
     */
    private boolean isStopBanner = false;


    /**
     * The context goes into a static field shared by every instance and is used for inflation,
     * Glide loads and colour lookups.
     */
    public OpenClassAdapter(Context mcontext) {
        this.context = mcontext;
    }

    /**
     * Replaces all three lists by reference and rebinds every row; the category pages are not
     * rebuilt after their first build unless adapterOndestory has reset the flag.
     */
    public void setDataList(List<OpenClassDetailBean.DataBean.BannersBean> data, List<OpenClassDetailBean.DataBean.CategoriesBean> data2, List<OpenClassDetailBean.DataBean.RecommendListBean.CourseLlistBean> data3) {
        this.mBannerlist = data;
        this.mCategorylist = data2;
        this.recommendlist = data3;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // 第一项为轮播图，第二项为分类，最后一项为尾部，其余为课程条目
        int type = 0;
        if (position < 1) {
            type = TYPE_BANNER;
        } else if (position < 2 && position >= 1) {
            type = TYPE_CATEGORY;
        } else {
            // With n courses getItemCount is n + 3, so positions 2 to n + 1 are courses and n + 2
            // is the footer; e.g. n = 4 puts courses at 2..5 and the footer at 6.
            type = ((position + 1) == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        // 头部局部刷新视图
        if (viewType == TYPE_BANNER) {
            view = LayoutInflater.from(context).inflate(R.layout.course_find_banner, parent, false);
            // BannerHolder's constructor reads mBannerlist, so the carousel state it sets depends
            // on whether data has arrived before this row is first created.
            holder = new BannerHolder(view);
        }
        if (viewType == TYPE_CATEGORY) {
            view = LayoutInflater.from(context).inflate(R.layout.category_viewpager, parent, false);
            holder = new CategorHolder(view);
        }
        // item布局
        else if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.course_find_item, parent, false);
            holder = new ItemViewHolder(view);
        }
        // 尾部刷新视图
        else if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(context).inflate(R.layout.footer, parent, false);
            holder = new FooterViewHolder(view);
        }
        return holder;

    }


    /**
     * Dispatches on the holder's class: course rows read recommendlist at position - 2, the banner
     * row rebuilds its URLs and carousel state, and the category row builds its pages once.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            if (recommendlist != null && recommendlist.size() > 0) {
                // Keeps the index in range: with n courses only positions below n + 2 map into the
                // list.
                if (position < (recommendlist.size() + 2)) {
                    OpenClassDetailBean.DataBean.RecommendListBean.CourseLlistBean courseBean = (OpenClassDetailBean.DataBean.RecommendListBean.CourseLlistBean) recommendlist.get(position - 2);
                    // An empty category name marks a course that continues the current group, so
                    // the group header and divider are hidden and a plain separator is shown; a
                    // non-empty name starts a new group whose header shows that name.
                    if ("".equals(courseBean.getListcategoryName())) {
                        // view_bottom is hidden for a bean flagged islastles and shown for every
                        // other bean, in both branches.
                        if (courseBean.islastles()) {
                            ((ItemViewHolder) holder).view_bottom.setVisibility(View.GONE);
                        } else {
                            ((ItemViewHolder) holder).view_bottom.setVisibility(View.VISIBLE);
                        }
                        ((ItemViewHolder) holder).title.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).view_devision.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).view_sep.setVisibility(View.VISIBLE);
                    } else {
                        if (courseBean.islastles()) {
                            ((ItemViewHolder) holder).view_bottom.setVisibility(View.GONE);
                        } else {
                            ((ItemViewHolder) holder).view_bottom.setVisibility(View.VISIBLE);
                        }
                        ((ItemViewHolder) holder).title.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).view_devision.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).view_sep.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).tv_tuijian.setText(courseBean.getListcategoryName() + "");
                    }
                    ((ItemViewHolder) holder).tv_name.setText(courseBean.getCommodityName());
                    ((ItemViewHolder) holder).tv_detail.setText(courseBean.getDescription());
                    // The start carries month, day and time, the end only time; a start today at
                    // 09:30 ending at 11:00 instead shows as 今日09:30-11:00.
                    String starttime = dealTime(courseBean.getScheduleStartTime());
                    String endtime = dealendTime(courseBean.getScheduleEndTime());
                    if (isToday(courseBean.getScheduleStartTime())) {
                        String todaycur = dealendTime(courseBean.getScheduleStartTime());
                        ((ItemViewHolder) holder).tv_time.setText("今日" + todaycur + "-" + endtime);
                    } else {
                        ((ItemViewHolder) holder).tv_time.setText(starttime + "-" + endtime);
                    }
                    ((ItemViewHolder) holder).tv_freeState.setText(courseBean.getProExpenseType());
                    // imgurl stays empty when ImagePrexUtil returns an empty string and otherwise
                    // holds the prefixed URL.
                    String imgurl = "";
                    if (!"".equals(ImagePrexUtil.ImageUrl(courseBean.getPics()))) {
                        imgurl = ImagePrexUtil.ImageUrl(courseBean.getPics());
                    }
                    // Calling into() on a recycled ImageView makes Glide drop the earlier request
                    // for that view, and the placeholder shows until the new image arrives.
                    Glide.with(context).load(imgurl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .crossFade()
                            .placeholder(R.mipmap.img_loading)
                            .error(R.mipmap.img_loading)
                            .into(((ItemViewHolder) holder).my_image_view);
                    ((ItemViewHolder) holder).tv_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onCourseItemListener.onItemClick(0, courseBean);
                        }
                    });
                    ((ItemViewHolder) holder).tv_sign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onCourseItemListener.onItemClick(1, courseBean);
                        }
                    });

                    ((ItemViewHolder) holder).my_image_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onCourseItemListener.onItemClick(2, courseBean);
                        }
                    });

                    // Status picks the label, background and text colour of tv_sign; only status 2
                    // uses the selector background with white text, and a status outside 0 to 3
                    // changes none of them.
                    switch (courseBean.getStatus()) {
                        case 0:
                            ((ItemViewHolder) holder).tv_sign.setText("开放预约");
                            ((ItemViewHolder) holder).tv_sign.setBackgroundResource(R.drawable.course_register);
                            // The two-argument getColor exists only from API 23, so older devices
                            // use the one-argument form.
                            if (android.os.Build.VERSION.SDK_INT >= 23) {
                                ((ItemViewHolder) holder).tv_sign.setTextColor(context.getResources().getColor(R.color.red_fe, null));
                            } else {
                                ((ItemViewHolder) holder).tv_sign.setTextColor(context.getResources().getColor(R.color.red_fe));
                            }
                            break;
                        case 1:
                            ((ItemViewHolder) holder).tv_sign.setText("即将开课");
                            ((ItemViewHolder) holder).tv_sign.setBackgroundResource(R.drawable.course_register);
                            if (android.os.Build.VERSION.SDK_INT >= 23) {
                                ((ItemViewHolder) holder).tv_sign.setTextColor(context.getResources().getColor(R.color.red_fe, null));
                            } else {
                                ((ItemViewHolder) holder).tv_sign.setTextColor(context.getResources().getColor(R.color.red_fe));
                            }
                            break;
                        case 2:
                            ((ItemViewHolder) holder).tv_sign.setText("正在直播");
                            ((ItemViewHolder) holder).tv_sign.setBackgroundResource(R.drawable.red_bck_bt_selector);
                            if (android.os.Build.VERSION.SDK_INT >= 23) {
                                ((ItemViewHolder) holder).tv_sign.setTextColor(context.getResources().getColor(R.color.whiteBackground, null));
                            } else {
                                ((ItemViewHolder) holder).tv_sign.setTextColor(context.getResources().getColor(R.color.whiteBackground));
                            }
                            break;
                        case 3:
                            ((ItemViewHolder) holder).tv_sign.setText("观看课程");
                            ((ItemViewHolder) holder).tv_sign.setBackgroundResource(R.drawable.course_register);
                            if (android.os.Build.VERSION.SDK_INT >= 23) {
                                ((ItemViewHolder) holder).tv_sign.setTextColor(context.getResources().getColor(R.color.red_fe, null));
                            } else {
                                ((ItemViewHolder) holder).tv_sign.setTextColor(context.getResources().getColor(R.color.red_fe));
                            }
                            break;
                    }
                }

            }

        } else if (holder instanceof BannerHolder) {
            // Kept so MyPagerListener can move this holder's indicator dots.
            myholder = (BannerHolder) holder;
            if (mBannerlist != null && mBannerlist.size() > 0) {
                mBannerurls.clear();
                // Each banner adds one URL in list order, the prefixed form when ImagePrexUtil
                // yields one and the raw picUrl otherwise, so mBannerurls stays index-aligned with
                // mBannerlist.
                for (int i = 0; i < mBannerlist.size(); i++) {
                    OpenClassDetailBean.DataBean.BannersBean bannersBean = (OpenClassDetailBean.DataBean.BannersBean) mBannerlist.get(i);
                    if (!"".equals(ImagePrexUtil.ImageUrl(bannersBean.getPicUrl()))) {
                        mBannerurls.add(ImagePrexUtil.ImageUrl(bannersBean.getPicUrl()));
                    } else {
                        mBannerurls.add(bannersBean.getPicUrl());
                    }
                }
                if (mBannerlist != null && mBannerlist.size() > 0) {
                    myholder.pageIndicatorView.setCount(mBannerlist.size());
                    // Because BannerAdapter returns POSITION_NONE from getItemPosition, this makes
                    // the pager recreate its live pages with the new URLs.
                    myholder.pagerBanner.getAdapter().notifyDataSetChanged();
                    // Only a pager still at page 0 is moved, to size * 100, a page whose remainder
                    // is 0 with room to swipe backward; e.g. 4 banners start at page 400, showing
                    // banner 0.
                    if (myholder.pagerBanner.getCurrentItem() == 0) {
                        myholder.pagerBanner.setCurrentItem(mBannerlist.size() * 100);
                    }
                    // isAutoScrollStarted stops a second runnable loop from being posted when this
                    // row is bound again.
                    if (mBannerlist.size() > 1 && !myholder.isAutoScrollStarted) {
                        myholder.isAutoScrollStarted = true;
                        autoScroll(myholder.pagerBanner);
                    }
                } else {
                    myholder.pagerBanner.setCurrentItem(100);
                    myholder.pageIndicatorView.setSelection(0);
                }
            }
        } else if (holder instanceof CategorHolder) {
            // Builds only on the first bind that finds categories; later binds keep the old pages
            // even if setDataList changed the list.
            if (mCategorylist != null && mCategorylist.size() > 0 && !isHasLoadcategory) {
                mLists.clear();
                // (size + 2) / 3 is the page count rounded up for three cells per page, e.g. 7
                // categories give 3 pages and 6 give 2.
                for (int i = 0; i < (mCategorylist.size() + 2) / 3; i++) {
                    isHasLoadcategory = true;
                    GridView gv = new GridView(context);
                    // Each grid gets the full category list and its own page index i.
                    gv.setAdapter(new MyGridViewAdapter(context, (ArrayList<OpenClassDetailBean.DataBean.CategoriesBean>) mCategorylist, i));
                    gv.setGravity(Gravity.CENTER);// 显示的居中
                    gv.setClickable(true);
                    gv.setFocusable(true);
                    gv.setNumColumns(3);
                    gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Index is the pager's selected page times three plus the tapped cell,
                            // e.g. page 1, cell 2 is category 5; the listener receives only the
                            // cell position within the page.
                            OpenClassDetailBean.DataBean.CategoriesBean categoriesBean = (OpenClassDetailBean.DataBean.CategoriesBean) mCategorylist.get(categoryindex * 3 + position);
                            Log.d("onItemClick", "index:" + (categoryindex * 3 + position));
                            Log.d("onItemClick", "url:" + categoriesBean.getPics());
                            onCategoryListener.onCategoryClick(position, categoriesBean);
                        }
                    });
                    // The pager adapter is recreated on each pass as mLists grows, so the one left
                    // after the last pass covers every page.
                    mLists.add(gv);
                    MyViewPagerAdapter adapter = new MyViewPagerAdapter(context, mLists);
                    ((CategorHolder) holder).pagerCategory.setAdapter(adapter);
                    ((CategorHolder) holder).pagerCategory.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Stored for the grid tap handler's index arithmetic.
                            categoryindex = position;
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                }
            }
        }
            else if(holder instanceof FootHolder){
            }


    }

    /**
     * Formats epoch milliseconds as month, day, hour and minute in the device's default time zone;
     * boxing through Long leaves the value unchanged.
     */
    public String dealTime(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        Long time1 = new Long(timestamp);
        return sdf.format(new Date(time1));
    }


    /**
     * Decides "same local day" by formatting both the timestamp and today's date to the same
     * year-month-day string and comparing the two strings.
     */
    public boolean isToday(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Long time1 = new Long(timestamp);
        String sd = sdf.format(new Date(time1));
        String DayStr = "";
        String MonthStr = "";
        Calendar cal = Calendar.getInstance();
        int curYear = cal.get(Calendar.YEAR);
        // Calendar months count from zero, hence the + 1.
        int curMonth = cal.get(Calendar.MONTH) + 1;
        int curDay = cal.get(Calendar.DATE);
        // Zero-padding matches the two-digit MM and dd fields of the pattern, e.g. day 7 becomes
        // 07; unpadded single digits would never compare equal.
        if (curDay < 10) {
            DayStr = "0" + curDay;
        } else {
            DayStr = curDay + "";
        }
        if (curMonth < 10) {
            MonthStr = "0" + curMonth;
        } else {
            MonthStr = curMonth + "";
        }
        String todaycal = curYear + "年" + MonthStr + "月" + DayStr + "日";
        if (StringUtils.isEmpty(todaycal) || StringUtils.isEmpty(sd)) {
            return false;
        }
        return todaycal.equals(sd);

    }


    /**
     * Hours and minutes on a 24-hour clock; also used for the start time of a course held today.
     */
    public String dealendTime(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Long time1 = new Long(timestamp);
        return sdf.format(new Date(time1));
    }


    /**
     * Always reserves three fixed rows, banner, category and footer, around the courses: 3 before
     * any list is set, 8 with 5 courses.
     */
    @Override
    public int getItemCount() {
        Log.d("getItemCount", "mShowFooter=" + mShowFooter);
        int size = 0;
        if (recommendlist == null) {
            size = 3;
            Log.d("getItemCount", "size=");
        } else {
            size = 3 + recommendlist.size();
        }
        return size;

    }

    /**
     * Only stores the flag; no rows are added or removed here.
     */
    public void isShowFooter(boolean showFooter) {
        mShowFooter = showFooter;
    }

    public boolean isShowFooter() {
        return this.mShowFooter;
    }

    /**
     * Called from a banner page's tap handler with the tapped banner's bean.
     */
    public void setOnBannerClickListener(OnBannerClickListener onItemClickListener) {
        this.bannerClickListener = onItemClickListener;
    }

    /**
     * Called from a category grid tap with the cell position and bean.
     */
    public void setonCategoryListener(OnCategoryListener onCategoryListener) {
        this.onCategoryListener = onCategoryListener;

    }

    /**
     * Called from a course row's three tappable views with a type code and the course bean.
     */
    public void setOnCourseItemListener(OnCourseItemListener onCourseItemListener) {
        this.onCourseItemListener = onCourseItemListener;
    }

    /**
     * Posts a runnable on the pager's handler that runs every 3000 ms and reposts itself on each
     * run, stopped or not; each tick moves one page forward unless the user is dragging or
     * isStopBanner is set. If isStopBanner is already true when this is called, no loop is posted,
     * and a later startScroll does not post one.
     */
    private void autoScroll(final ViewPager pagerBanner) {
        if (!isStopBanner) {
            pagerBanner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isStopBanner) {
                        Log.d("OpenClassAdapter", "autoScrollisDragging:" + isDragging);
                        if (!isDragging) {
                            Log.i("PagerAdapter", "isStopBanner11111:" + isStopBanner);
                            pagerBanner.setCurrentItem(pagerBanner.getCurrentItem() + 1);
                        }
                        // Rescheduling after the step measures the 3000 ms gap from this tick.
                        pagerBanner.postDelayed(this, 3000);
                    } else {
                        Log.i("PagerAdapter", "isStopBanner22222:" + pagerBanner.getCurrentItem());
                        // Re-selects the page already shown, so the pager stays where it is while
                        // stopped.
                        pagerBanner.setCurrentItem(pagerBanner.getCurrentItem());
                        pagerBanner.postDelayed(this, 3000);
                    }
                }
            }, 3000);
        } else {
            Log.i("PagerAdapter", "isStopBanner3333333:" + isStopBanner);
            pagerBanner.setCurrentItem(pagerBanner.getCurrentItem());
        }
    }


    /**
     * Tracks drag state for the auto-scroll tick and keeps the banner dots in step with the pager.
     */
    class MyPagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
            switch (arg0) {
                case ViewPager.SCROLL_STATE_IDLE:
                    isDragging = false;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    isDragging = true;
                    break;
                // Settling counts as not dragging, so a tick may advance while a fling is still
                // animating.
                case ViewPager.SCROLL_STATE_SETTLING:
                    isDragging = false;
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int arg0) {
            Log.i("onPageSelected", "onPageSelected" + arg0);
            if (mBannerlist != null && mBannerlist.size() > 0) {
                bannerlistsize = mBannerlist.size();
                if (myholder != null) {
                    Log.i("onPageSelected", "onPageSelected==" + (arg0 % bannerlistsize));
                    // Maps the virtual page to a banner dot, e.g. page 402 with 4 banners selects
                    // dot 2.
                    myholder.pageIndicatorView.setSelection(arg0 % bannerlistsize);
                }
            } else {
                bannerlistsize = 0;
                if (myholder != null) {
                    Log.i("onPageSelected", "onPageSelected=" + (arg0));
                    myholder.pageIndicatorView.setSelection(0);
                }
            }
        }
    }

    /**
     * Holds the carousel pager and its dot indicator; isAutoScrollStarted keeps autoScroll from
     * being posted twice for one holder.
     */
    public class BannerHolder extends RecyclerView.ViewHolder {
        ViewPager pagerBanner;
        ImageView imgIndicator01;
        ImageView imgIndicator04;
        ImageView imgCover;
        LinearLayout indicators;
        PageIndicatorView pageIndicatorView;
        boolean isAutoScrollStarted = false;

        /**
         * Sets up the carousel once per holder. Auto-scroll starts here if more than one banner
         * exists when the holder is created; otherwise it starts on a later bind.
         */
        public BannerHolder(View itemView) {
            super(itemView);
            pagerBanner = (ViewPager) itemView.findViewById(R.id.pager_banner);
            pageIndicatorView = (PageIndicatorView) itemView.findViewById(R.id.pageIndicatorView);
            if (mBannerlist != null && mBannerlist.size() > 0) {
                pageIndicatorView.setCount(mBannerlist.size());
            } else {
                pagerBanner.setCurrentItem(100);
                pageIndicatorView.setSelection(0);
            }
            pageIndicatorView.setViewPager(pagerBanner);
            if (mBannerlist != null && mBannerlist.size() > 1) {
                isAutoScrollStarted = true;
                autoScroll(pagerBanner);
            }
            BannerAdapter bannerAdapter = new BannerAdapter(context);
            pagerBanner.setAdapter(bannerAdapter);
            pagerBanner.addOnPageChangeListener(new MyPagerListener());
            // Runs after the adapter is attached, since ViewPager ignores setCurrentItem while it
            // has no adapter; e.g. 3 banners start at page 300.
            if (mBannerlist != null && mBannerlist.size() > 0) {
                pagerBanner.setCurrentItem(mBannerlist.size() * 100);
            }
            // Dot 0 matches a start page of size * 100, whose remainder is 0.
            pageIndicatorView.setSelection(0);
        }
    }

    /**
     * Serves a practically endless strip of banner pages, where page p shows URL p modulo the URL
     * count, so swiping in either direction wraps around.
     */
    public class BannerAdapter extends PagerAdapter {
        Context ctx = null;
        ArrayList<ImageView> pagerData = null;

        public BannerAdapter(Context ct) {
            ctx = ct;
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE pages make the strip practically endless; positions are reduced
            // modulo the banner count wherever they are used.
            return Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            Log.i("PagerAdapter", "method instantiateItem be calling:" + position);
            View v = LayoutInflater.from(ctx).inflate(R.layout.course_find_banner_item, container, false);
            ImageView img = (ImageView) v.findViewById(R.id.imageView1);
            // With no URLs yet, the page is added with no image loaded and no tap handler.
            if (mBannerurls != null && mBannerurls.size() > 0) {
                String imgurl = "";
                // Picks the URL by remainder, e.g. page 401 with 4 URLs loads URL 1.
                imgurl = imgurl + mBannerurls.get(position % mBannerurls.size());
                Log.i("PagerAdapter", "imgurl:" + imgurl);
                Glide.with(context).load(imgurl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .crossFade()
                        .placeholder(R.mipmap.ban_loading)
                        .error(R.mipmap.ban_loading)
                        .into(img);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("PagerAdapterPagerAdapter", "mBannerurls.size():" + mBannerurls.size());
                        Log.i("PagerAdapterPagerAdapter", "position % mBannerurls.size():" + (position % mBannerurls.size()));

                        // Checking the remainder against mBannerlist keeps the bean lookup in
                        // range if the URL list and bean list differ in size.
                        if (mBannerurls.size() > 0 && (position % mBannerurls.size()) < mBannerlist.size()) {
                            OpenClassDetailBean.DataBean.BannersBean bannersBean = (OpenClassDetailBean.DataBean.BannersBean) mBannerlist.get(position % mBannerurls.size());
                            Log.i("PagerAdapterPagerAdapter", "bannersBean:" + bannersBean);
                            bannerClickListener.onItemClick(bannersBean);
                        }
                    }
                });
            }
            container.addView(v);
            return v;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their root view, which instantiateItem returns as the key object.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every live page,
            // which is how new URLs reach pages already on screen.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Log.i("PagerAdapter", "method destroyItem be calling");
            container.removeView((View) object);
        }
    }

    /**
     * Receives the bean of the tapped banner.
     */
    public interface OnBannerClickListener {
        void onItemClick(OpenClassDetailBean.DataBean.BannersBean data);
    }

    /**
     * Receives the tapped cell's position within its page and the category bean.
     */
    public interface OnCategoryListener {
        void onCategoryClick(int Categroyindex, OpenClassDetailBean.DataBean.CategoriesBean data);
    }

    /**
     * type is 0 for tv_more, 1 for tv_sign and 2 for the cover image, as wired in
     * onBindViewHolder.
     */
    public interface OnCourseItemListener {
        void onItemClick(int type, OpenClassDetailBean.DataBean.RecommendListBean.CourseLlistBean data);
    }

    /**
     * Holds only the pager; its grid pages are built in onBindViewHolder.
     */
    public class CategorHolder extends RecyclerView.ViewHolder {
        ViewPager pagerCategory;

        public CategorHolder(View itemView) {
            super(itemView);
            pagerCategory = (ViewPager) itemView.findViewById(R.id.viewPager);
        }
    }

    /**
     * GridView pages for the category pager, cleared and refilled when the category row is built.
     */
    List<GridView> mLists = new ArrayList<>();

    /**
     * Caches the course row's views; title, view_devision and view_sep switch between a group's
     * first row and its following rows.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout title;
        TextView tv_tuijian, tv_name, tv_detail, tv_time, tv_freeState, tv_sign, tv_more;
        ImageView my_image_view;
        View view_devision;
        View view_sep;
        View view_bottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = (RelativeLayout) itemView.findViewById(R.id.title);
            tv_tuijian = (TextView) itemView.findViewById(R.id.tv_tuijian);
            my_image_view = (ImageView) itemView.findViewById(R.id.my_image_view);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_freeState = (TextView) itemView.findViewById(R.id.tv_freeState);
            tv_sign = (TextView) itemView.findViewById(R.id.tv_sign);
            tv_more = (TextView) itemView.findViewById(R.id.tv_more);
            view_devision = (View) itemView.findViewById(R.id.view_devision);
            view_sep = itemView.findViewById(R.id.view_sep);
            view_bottom = itemView.findViewById(R.id.view_bottom);
        }
    }

    public class FootHolder extends RecyclerView.ViewHolder {

        public FootHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Plain holder for the footer layout; onBindViewHolder does nothing with it.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View view) {
            super(view);
        }
    }


    /**
     * Clears the build flag so the next category-row bind that has data rebuilds the pages; the
     * banner loop and listeners are left as they are.
     */
    public  void adapterOndestory(){
        isHasLoadcategory=false;
    }


    /**
     * Pauses auto-advance without removing the runnable, which keeps reposting every 3000 ms until
     * startScroll clears the flag.
     */
    public void StopScroll() {
        isStopBanner = true;
    }

    /**
     * Resumes auto-advance on the next 3000 ms tick, if the loop was started for the banner
     * holder.
     */
    public void startScroll() {

        isStopBanner = false;
    }

}
