/*
 * Feeds a RecyclerView with two course lists taken from MyClassBeanSingle: series courses first,
 * then one separator row, then recommended courses. setDataList stores both lists and caches their
 * sizes in seriesCount and recomendCount. getItemCount, getItemViewType and onBindViewHolder all
 * read these counts to map a position to a section and an index in that section. Each course row
 * gets a banner sized from the screen width and loaded with Glide, a time range built by dealTime,
 * dealendTime and isToday, and a status button. Tapping the banner or the button opens
 * OpenClassDetailActivity with the course's lesId.
 */
package com.zenvevio.course.am.find.holder;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.openclass.OpenClassDetailActivity;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.ImagePrexUtil;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.signal.bean.find.MyClassBeanSingle;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * With s series and r recommended items, positions 0 to s-1 are series rows, position s is the
 * separator, and positions s+1 to s+r are recommended rows at index position-1-s; with s=2 and r=3
 * there are 6 rows and position 4 shows recommended index 1.
 */
public class MyClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MyClassBeanSingle.DataBeanX.SeriesCommoditiesBean> seriesList;
    private List<MyClassBeanSingle.DataBeanX.RecommendCommoditiesBean.DataBean> recomendList;
    /**
     * These cached sizes drive both the row count and the row type, so they have to match the
     * lists whenever notifyDataSetChanged runs.
     */
    private int seriesCount = 0;
    private int recomendCount = 0;
    /**
     * TYPE_ITEM is used for every course row in either section, and TYPE_Thumb only for the single
     * separator row at position seriesCount.
     */
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_Thumb=3;
    /**
     * Used to inflate rows, read display metrics and colours, give Glide its context, and start
     * the detail activity.
     */
    private Context context;

    public MyClassAdapter(Context context) {
        this.context=context;
    }

    /**
     * Either list may be null. A null series list resets the series count to 0, while the
     * recommended count is only refreshed when its list is non-null. The whole view is redrawn afterwards.
     */
    public void setDataList(List<MyClassBeanSingle.DataBeanX.SeriesCommoditiesBean> list, List<MyClassBeanSingle.DataBeanX.RecommendCommoditiesBean.DataBean> list1) {
        this.seriesList = list;
        this.recomendList = list1;
        if (seriesList != null) {
            seriesCount = seriesList.size();
        } else {
            seriesCount = 0;
        }
        if (recomendList != null) {
            recomendCount = recomendList.size();
        }
        // Called only after both counts are updated, because the position mapping used by the
        // redraw depends on them.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {


        // Position seriesCount is reached only when getItemCount includes the separator, which
        // needs recomendCount above 0; with no series items the separator sits at position 0.
        if (position < seriesCount) {
            return TYPE_ITEM;
        } else if (position == seriesCount) {
            return TYPE_Thumb;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        // getItemViewType yields only these two types, so holder is always set: course rows
        // inflate course_find_item and the separator inflates myclassfooter.
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.course_find_item, parent, false);
            holder = new ItemViewHolder(view);
        } else if(viewType == TYPE_Thumb) {
            view = LayoutInflater.from(context).inflate(R.layout.myclassfooter, parent, false);
            holder = new FootHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Both sections share ItemViewHolder and TYPE_ITEM, so the section is worked out again
        // from position against seriesCount.
        if (holder instanceof ItemViewHolder) {
            if (position < seriesCount) {
                // The size check skips a position past the end of the list, and that row then
                // keeps whatever it showed when last bound.
                if (seriesList != null && seriesList.size() > position) {
                    final ItemViewHolder itemholder = (ItemViewHolder) holder;
                    final MyClassBeanSingle.DataBeanX.SeriesCommoditiesBean categoriesBean = seriesList.get(position);
                    String url = "";
                    // The ImagePrexUtil result is used only when it is non-empty; otherwise url
                    // stays an empty string and is still passed to Glide.
                    if (!"".equals(ImagePrexUtil.ImageUrl(categoriesBean.getPics()))) {
                        url = ImagePrexUtil.ImageUrl(categoriesBean.getPics());
                    }

                    WindowManager wm = (WindowManager) context
                            .getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);
                    // The banner spans the full screen width at a 2.5:1 ratio, so a 1080 px wide
                    // screen gives 1080 / 2.5 = 432 px of height, truncated by the int cast.
                    int newWidth = dm.widthPixels;
                    int imageHeight = (int) (newWidth / 2.5);
                    Log.d("ItemViewHolderItemViewHolder", "w=" + newWidth+ "//"+imageHeight);

                    ((ItemViewHolder) holder).my_image_view.setLayoutParams(new RelativeLayout.LayoutParams(newWidth, imageHeight));

                    // Caches both the source and the transformed image on disk, crops to fill the
                    // sized view, and shows ban_loading_bg while loading and on error.
                    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop().placeholder(R.mipmap.ban_loading_bg).
                            error(R.mipmap.ban_loading_bg)
                            .into(((ItemViewHolder) holder).my_image_view);

                    ((ItemViewHolder) holder).rlContent.setVisibility(View.VISIBLE);

                    ((ItemViewHolder) holder).rlDes.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).my_image_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OpenClassDetailActivity.StartOpenClassDetailActivity(context, categoriesBean.getLesId(), false, false);
                        }
                    });
                    // The banner and the status button both open the detail screen for this
                    // course's lesId, with the same two false flags.
                    itemholder.tv_sign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OpenClassDetailActivity.StartOpenClassDetailActivity(context, categoriesBean.getLesId(), false, false);
                        }
                    });
                    // Only the last series row hides its divider, so none sits directly above the
                    // separator; every other row sets it visible again because recycled holders
                    // keep the earlier visibility.
                    if (position == seriesCount - 1){
                        ((ItemViewHolder) holder).viewDevision.setVisibility(View.GONE);
                    }else {
                        ((ItemViewHolder) holder).viewDevision.setVisibility(View.VISIBLE);
                    }
                    String classtype = categoriesBean.getProExpenseType();
                    // The free-course icon is chosen only when the expense type exactly equals
                    // 免费课; any other value, including null, gets the excellent_course icon.
                    if ("免费课".equals(classtype)) {
                        ((ItemViewHolder) holder).imgType.setImageResource(R.mipmap.free_course);
                    } else {
                        ((ItemViewHolder) holder).imgType.setImageResource(R.mipmap.excellent_course);
                    }
                    ((ItemViewHolder) holder).tv_title.setText(categoriesBean.getCommodityName());

                    // The start keeps the month and day, but the end keeps only hours and minutes,
                    // so a session ending on a later day still shows just its end time.
                    String starttime = dealTime(categoriesBean.getScheduleStartTime());
                    String endtime = dealendTime(categoriesBean.getScheduleEndTime());

                    // For a session starting today the date is replaced by 今日 and only HH:mm is
                    // kept, giving text such as 今日19:30-21:00.
                    if (isToday(categoriesBean.getScheduleStartTime())) {
                        String todaycur = dealendTime(categoriesBean.getScheduleStartTime());
                        itemholder.tvTime.setText("今日" + todaycur + "-" + endtime);
                    } else {
                        itemholder.tvTime.setText(starttime + "-" + endtime);
                    }
                    // tv_price shows the raw expense type text, the same value that chose the
                    // badge icon.
                    itemholder.tv_price.setText(categoriesBean.getProExpenseType());

                    // Each of statuses 0 to 3 sets the label, background and text colour, and only
                    // status 2 uses the red selector with white text; any other status leaves the
                    // button as it was last bound.
                    switch (categoriesBean.getStatus()) {
                        case 0:
                            itemholder.tv_sign.setText("开放预约");
                            itemholder.tv_sign.setBackgroundResource(R.drawable.course_register);
                            // From API 23 the theme-aware getColor(id, theme) overload is called
                            // with a null theme; older versions only offer getColor(id).
                            if (Build.VERSION.SDK_INT >= 23) {
                                itemholder.tv_sign.setTextColor(context.getResources().getColor(R.color.red_fe,
                                        null));
                            } else {
                                itemholder.tv_sign.setTextColor(context.getResources().getColor(R.color.red_fe));
                            }
                            break;
                        case 1:
                            itemholder.tv_sign.setText("即将开课");
                            itemholder.tv_sign.setBackgroundResource(R.drawable.course_register);
                            if (Build.VERSION.SDK_INT >= 23) {
                                itemholder.tv_sign.setTextColor(context.getResources().getColor(R.color.red_fe,
                                        null));
                            } else {
                                itemholder.tv_sign.setTextColor(context.getResources().getColor(R.color.red_fe));
                            }
                            break;
                        case 2:
                            itemholder.tv_sign.setText("正在直播");
                            itemholder.tv_sign.setBackgroundResource(R.drawable.red_bck_bt_selector);
                            if (Build.VERSION.SDK_INT >= 23) {
                                itemholder.tv_sign.setTextColor(context.getResources().getColor(R.color
                                        .whiteBackground, null));
                            } else {
                                itemholder.tv_sign.setTextColor(context.getResources().getColor(R.color.whiteBackground));
                            }
                            break;
                        case 3:
                            itemholder.tv_sign.setText("观看课程");
                            itemholder.tv_sign.setBackgroundResource(R.drawable.course_register);
                            if (Build.VERSION.SDK_INT >= 23) {
                                itemholder.tv_sign.setTextColor(context.getResources().getColor(R.color.red_fe,
                                        null));
                            } else {
                                itemholder.tv_sign.setTextColor(context.getResources().getColor(R.color.red_fe));
                            }
                            break;
                        default:
                            break;
                    }
                }
            } else {
                final ItemViewHolder itemholder = (ItemViewHolder) holder;
                // Recommended rows start one past the separator: with seriesCount 2, position 3
                // maps to index 0 and position 5 to index 2.
                int beginrecommend = position - 1 - seriesCount;
                // Position seriesCount is bound as the separator, so this branch only sees
                // positions beyond it and beginrecommend is at least 0; the size check skips
                // indices past the end of the list.
                if (recomendList != null && recomendList.size() > beginrecommend) {
                    final MyClassBeanSingle.DataBeanX.RecommendCommoditiesBean.DataBean categoriesBean = recomendList.get(beginrecommend);
                    String url = "";
                    if (!"".equals(ImagePrexUtil.ImageUrl(categoriesBean.getPics()))) {
                        url = ImagePrexUtil.ImageUrl(categoriesBean.getPics());
                    }

                    WindowManager wm = (WindowManager) context
                            .getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);
                    int newWidth = dm.widthPixels;
                    int imageHeight = (int) (newWidth / 2.5);
                    Log.d("ItemViewHolderItemViewHolder", "w=" + newWidth+ "//"+imageHeight);

                    ((ItemViewHolder) holder).my_image_view.setLayoutParams(new RelativeLayout.LayoutParams(newWidth, imageHeight));

                    // Loads exactly as the series rows do, plus a cross-fade from the placeholder
                    // to the loaded image.
                    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop().placeholder(R.mipmap.ban_loading_bg).
                            error(R.mipmap.ban_loading_bg).crossFade()
                            .into(((ItemViewHolder) holder).my_image_view);

                    ((ItemViewHolder) holder).rlContent.setVisibility(View.VISIBLE);

                    ((ItemViewHolder) holder).rlDes.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).my_image_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OpenClassDetailActivity.StartOpenClassDetailActivity(context, categoriesBean.getLesId(), false, false);
                        }
                    });
                    itemholder.tv_sign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OpenClassDetailActivity.StartOpenClassDetailActivity(context, categoriesBean.getLesId(), false, false);
                        }
                    });
                    // Hides the divider on the last recommended row, which is also the last row of
                    // the whole list.
                    if (beginrecommend == recomendList.size() - 1){
                        ((ItemViewHolder) holder).viewDevision.setVisibility(View.GONE);
                    }else {
                        ((ItemViewHolder) holder).viewDevision.setVisibility(View.VISIBLE);
                    }

                    String classtype = categoriesBean.getProExpenseType();
                    if ("免费课".equals(classtype)) {
                        ((ItemViewHolder) holder).imgType.setImageResource(R.mipmap.free_course);
                    } else {
                        ((ItemViewHolder) holder).imgType.setImageResource(R.mipmap.excellent_course);
                    }
                    itemholder.tv_title.setText(categoriesBean.getCommodityName());

                    String starttime = dealTime(categoriesBean.getScheduleStartTime());
                    String endtime = dealendTime(categoriesBean.getScheduleEndTime());

                    if (isToday(categoriesBean.getScheduleStartTime())) {
                        String todaycur = dealendTime(categoriesBean.getScheduleStartTime());
                        itemholder.tvTime.setText("今日" + todaycur + "-" + endtime);
                    } else {
                        itemholder.tvTime.setText(starttime + "-" + endtime);
                    }
                    itemholder.tv_price.setText(categoriesBean.getProExpenseType());
                    switch (categoriesBean.getStatus()) {
                        case 0:
                            itemholder.tv_sign.setText("开放预约");
                            itemholder.tv_sign.setBackgroundResource(R.drawable.course_register);
                            if (Build.VERSION.SDK_INT >= 23) {
                                itemholder.tv_sign.setTextColor(context.getResources().getColor(R.color.red_fe,
                                        null));
                            } else {
                                itemholder.tv_sign.setTextColor(context.getResources().getColor(R.color.red_fe));
                            }
                            break;
                        case 1:
                            itemholder.tv_sign.setText("即将开课");
                            itemholder.tv_sign.setBackgroundResource(R.drawable.course_register);
                            if (Build.VERSION.SDK_INT >= 23) {
                                itemholder.tv_sign.setTextColor(context.getResources().getColor(R.color.red_fe,
                                        null));
                            } else {
                                itemholder.tv_sign.setTextColor(context.getResources().getColor(R.color.red_fe));
                            }
                            break;
                        case 2:
                            itemholder.tv_sign.setText("正在直播");
                            itemholder.tv_sign.setBackgroundResource(R.drawable.red_bck_bt_selector);
                            if (Build.VERSION.SDK_INT >= 23) {
                                itemholder.tv_sign.setTextColor(context.getResources().getColor(R.color
                                        .whiteBackground, null));
                            } else {
                                itemholder.tv_sign.setTextColor(context.getResources().getColor(R.color.whiteBackground));
                            }
                            break;
                        case 3:
                            itemholder.tv_sign.setText("观看课程");
                            itemholder.tv_sign.setBackgroundResource(R.drawable.course_register);
                            if (Build.VERSION.SDK_INT >= 23) {
                                itemholder.tv_sign.setTextColor(context.getResources().getColor(R.color.red_fe,
                                        null));
                            } else {
                                itemholder.tv_sign.setTextColor(context.getResources().getColor(R.color.red_fe));
                            }
                            break;
                        default:
                            break;
                    }

                }
            }

        } else if (holder instanceof FootHolder) {
            // 底部分隔项无需绑定数据
        }else if (holder instanceof EmptyHolder) {
                final EmptyHolder itemholder = (EmptyHolder) holder;
                itemholder.textView.setText("暂时没有数据");
        }
    }


    /**
     * 对日期时间进行转化
     *
     * @param timestamp
     * @return
     */
    public String dealTime(long timestamp) {
        //转换成MM月dd日 HH:mm格式的时间
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        // Each call builds a fresh SimpleDateFormat, so no formatter is shared between rows; the
        // time zone and locale are the device defaults, and HH gives 24-hour time.
        Long time1 = new Long(timestamp);
        return sdf.format(new Date(time1));
    }


    /**
     * Decides whether a timestamp is today by comparing date strings, not millisecond ranges: the
     * timestamp is formatted as yyyy年MM月dd日 and compared with today's date rebuilt from Calendar,
     * both in the default time zone.
     */
    public boolean isToday(long timestamp) {
        //判断时间戳是否为今日
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Long time1 = new Long(timestamp);
        String sd = sdf.format(new Date(time1));

        Calendar cal = Calendar.getInstance();
        int curYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the 1-based MM of the formatter.
        int curMonth = cal.get(Calendar.MONTH) + 1;
        int curDay = cal.get(Calendar.DAY_OF_MONTH);
        String DayStr;
        // Day and month are padded to two digits to match dd and MM; month 3 becomes 03, and
        // without padding a single-digit day or month would never match.
        if (curDay < 10) {
            DayStr = "0" + curDay;
        } else {
            DayStr = curDay + "";
        }

        String MonthStr;
        if (curMonth < 10) {
            MonthStr = "0" + curMonth;
        } else {
            MonthStr = curMonth + "";
        }
        //当前日期
        String todaycal = curYear + "年" + MonthStr + "月" + DayStr + "日";
        if (StringUtils.isEmpty(todaycal)) {
            return false;
        }

        if (StringUtils.isEmpty(sd)) {
            return false;

        }

        // The result is true only when year, month and day all match; a match on the same day in
        // another year returns false.
        return todaycal.equals(sd);

    }

    /**
     * 对日期时间进行转化
     *
     * @param timestamp
     * @return
     */
    public String dealendTime(long timestamp) {
        //转换成HH:mm格式的时间
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // Only the 24-hour hour and minute are kept, and the date part of the timestamp is
        // dropped.
        Long time1 = new Long(timestamp);
        return sdf.format(new Date(time1));
    }



    @Override
    public int getItemCount() {
        // The separator is counted only when at least one recommended item exists; otherwise the
        // count is just seriesCount, which may be 0. For example, 0 series and 4 recommended items
        // give 0 + 4 + 1 = 5 rows, with the separator at position 0.
        if (recomendCount == 0) {
            return seriesCount != 0 ? seriesCount : 0;
        } else {
            return seriesCount + recomendCount + 1;
        }
    }

    /**
     * Holds the separator row between the two sections; onBindViewHolder writes nothing into it,
     * so more_data_msg shows what the myclassfooter layout defines.
     */
    public class FootHolder extends RecyclerView.ViewHolder {
        TextView more_data_msg;

        public FootHolder(View itemView) {
            super(itemView);
            more_data_msg = (TextView) itemView.findViewById(R.id.more_data_msg);
        }
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public EmptyHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);
        }
    }

    /**
     * Holds the views of one course_find_item row; they are looked up once when the row is
     * inflated and rebound each time the holder is reused.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView my_image_view;
        TextView tvTime;
        TextView tv_title;
        TextView tv_price;
        TextView tv_sign;

        ImageView imgType;
        RelativeLayout rlContent;
        RelativeLayout rlDes;
        View viewDevision;

        public ItemViewHolder(View itemView) {
            super(itemView);
            my_image_view = (ImageView) itemView.findViewById(R.id.my_image_view);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            // tv_price is looked up from the tv_freeState view, and the binding code fills it with
            // the expense type text.
            tv_price = (TextView) itemView.findViewById(R.id.tv_freeState);
            tv_sign = (TextView) itemView.findViewById(R.id.tv_sign);
            imgType = (ImageView) itemView.findViewById(R.id.imgtype);
            rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_des);
            rlDes = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            viewDevision=itemView.findViewById(R.id.view_devision);
        }
    }

}
