/*
 * Binds a list of course entries into a RecyclerView where each row shows a banner image as wide
 * as the screen, and tapping the image opens MySingleActivity with that entry's sid. setDataList
 * swaps the list and forces a full rebind. getItemCount follows the list size, and
 * onBindViewHolder reads the entry at the same position, so the two stay in step. Three helpers
 * turn millisecond timestamps into display strings, or test whether one falls on the current day.
 */
package com.zenvevio.course.am.find.holder;

import android.content.Context;
import android.content.Intent;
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
import com.zenvevio.course.am.find.MySingleActivity;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.ImagePrexUtil;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.signal.bean.find.MyClassBeanMulti;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyClassAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;
    /**
     * Set only through setDataList and held by reference, so changes the caller makes to the same
     * list show up on the next bind. A null value means zero rows.
     */
    private List<MyClassBeanMulti.DataBeanX.DataBean> datalist;

    public MyClassAdapter2(Context pContext) {
        context = pContext;
    }


    /**
     * Replaces the list and calls notifyDataSetChanged, so every visible row rebinds. Passing null
     * or an empty list leaves the adapter with zero items.
     */
    public void setDataList(List<MyClassBeanMulti.DataBeanX.DataBean> datalist) {
        this.datalist = datalist;
        this.notifyDataSetChanged();
    }

    /**
     * Returns TYPE_ITEM for every position, so onCreateViewHolder takes the item branch for each
     * row here.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;

        RecyclerView.ViewHolder holder = null;

        // A view type matching neither constant leaves holder null.
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.course_find_item, viewGroup, false);
            holder = new ItemViewHolder(view);

        } else if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(context).inflate(R.layout.footer, viewGroup, false);
            holder = new FootHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemholder = (ItemViewHolder) holder;
            // The guard means an item holder is bound only while data exists. Position indexes the
            // list directly because there is no header row.
            if (datalist != null && datalist.size() > 0) {
                final MyClassBeanMulti.DataBeanX.DataBean categoriesBean = datalist.get(position);
                String url = "";
                String imgurl = categoriesBean.getPics();
                // url stays the empty string unless the converted address is non-empty, and Glide
                // then falls back to the error drawable.
                if (!"".equals(ImagePrexUtil.ImageUrl(imgurl))) {
                    url = ImagePrexUtil.ImageUrl(imgurl);
                }
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                int newWidth = dm.widthPixels; // 获取屏幕分辨率宽度
                // The banner is 2.5 times as wide as it is tall. For example, a 1080 px wide
                // screen gives (int)(1080 / 2.5) = 432 px of height.
                int imageHeight = (int) (newWidth / 2.5);
                Log.d("ItemViewHolderItemViewHolder", "w=" + newWidth + "//" + imageHeight);

                // The image takes the full screen width and ignores any padding in the parent.
                RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(newWidth, imageHeight);

                ((ItemViewHolder) holder).my_image_view.setLayoutParams(cardParams);

                // The loading image is used both as placeholder and as error image, so a failed
                // load looks the same as one still in progress.
                Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop().placeholder(R.mipmap.ban_loading_bg).error(R.mipmap.ban_loading_bg).into(((ItemViewHolder) holder).my_image_view);
                ((ItemViewHolder) holder).rlContent.setVisibility(View.GONE);
                ((ItemViewHolder) holder).rlDes.setVisibility(View.GONE);
                ((ItemViewHolder) holder).my_image_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, MySingleActivity.class);
                        intent.putExtra("sid", categoriesBean.getSid());
                        context.startActivity(intent);
                    }
                });

            }

        } else if (holder instanceof FootHolder) {
            FootHolder itemholder = (FootHolder) holder;
            // Null and empty lists get the same footer text. A non-empty list gets a different
            // message.
            if (datalist == null) {
                itemholder.more_data_msg.setText("暂时没有数据,敬请期待");
            } else if (datalist != null && datalist.size() == 0) {
                itemholder.more_data_msg.setText("暂时没有数据,敬请期待");
            } else {
                itemholder.more_data_msg.setText("我们是有底线的,更多精彩值得期待");
            }
        } else if (holder instanceof EmptyHolder) {
            EmptyHolder itemholder = (EmptyHolder) holder;
            itemholder.textView.setText("暂时没有数据");
        }
    }

    /**
     * Formats the timestamp as month, day, hour and minute in the device's default time zone, with
     * no year.
     */
    public String dealTime(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        Long time1 = new Long(timestamp);
        return sdf.format(new Date(time1));
    }


    /**
     * Builds today's date from Calendar in the same zero-padded pattern that sdf produces, then
     * compares the two strings for equality. A timestamp from any other day, including the same
     * day in another year, yields false.
     */
    public boolean isToday(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Long time1 = new Long(timestamp);
        String sd = sdf.format(new Date(time1));
        Calendar cal = Calendar.getInstance();
        int curYear = cal.get(Calendar.YEAR);
        // Calendar months run from 0, hence the +1. Padding then turns month 2 and day 7 into "02"
        // and "07" so they match the MM and dd fields.
        int curMonth = cal.get(Calendar.MONTH) + 1; // 0~11,为了转化成习惯读数，增加1
        int curDay = cal.get(Calendar.DAY_OF_MONTH);
        String DayStr;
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
        String todaycal = curYear + "年" + MonthStr + "月" + DayStr + "日";
        if (!StringUtils.isEmpty(todaycal) && !StringUtils.isEmpty(sd)) {
            return todaycal.equals(sd);
        }
        return false;
    }

    /**
     * Formats only the hour and minute on a 24-hour clock. For example, 9:05 pm gives "21:05".
     */
    public String dealendTime(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Long time1 = new Long(timestamp);
        return sdf.format(new Date(time1));
    }

    /**
     * Looks up its views once when it is built. Binding uses only my_image_view, rlContent and
     * rlDes.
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

        public ItemViewHolder(View view) {
            super(view);
            my_image_view = (ImageView) view.findViewById(R.id.my_image_view);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_price = (TextView) view.findViewById(R.id.tv_freeState);
            tv_sign = (TextView) view.findViewById(R.id.tv_sign);
            imgType = (ImageView) view.findViewById(R.id.imgtype);
            rlContent = (RelativeLayout) view.findViewById(R.id.rl_des);
            rlDes = (RelativeLayout) view.findViewById(R.id.rl_content);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list has been set, otherwise the list size, with no extra footer
        // slot.
        int begin;
        if (datalist == null) {
            begin = 0;
        } else {
            begin = datalist.size();
        }
        return begin;
    }

    /**
     * Holds the single text view that onBindViewHolder fills according to the state of datalist.
     */
    public class FootHolder extends RecyclerView.ViewHolder {

        TextView more_data_msg;

        public FootHolder(View view) {
            super(view);
            more_data_msg = (TextView) view.findViewById(R.id.more_data_msg);
        }
    }

    /**
     * Holds a text view that receives a fixed message when it is bound.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public EmptyHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.textView);
        }
    }
}
