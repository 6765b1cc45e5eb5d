/*
 * Binds one open class recommendation item to a list row. updateView looks up the row's views,
 * then fills in the title, the time range, the getProExpenseType text and the registration count.
 * It loads the cover image through ImagePrexUtil.ImageUrl and styles the enter button and live
 * badge by the item's status. The two helpers format the start as month, day and time and the end
 * as time only, and the results are joined by a hyphen.
 */
package com.zenvevio.course.am.openclass.holder;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;
import com.zenvevio.course.am.R;
import com.cyvozo.lib.basic.utils.ImagePrexUtil;
import com.zenvevio.lib.signal.bean.find.OpenClassRecommendBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RecommendHolder extends EfficientViewHolder<OpenClassRecommendBean.DataBean.DataListBean> {
    public RecommendHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, OpenClassRecommendBean.DataBean.DataListBean categoriesBean) {
        ImageView img_lesson = (ImageView)findViewByIdEfficient(R.id.img_lesson);
        ImageView img_state = (ImageView)findViewByIdEfficient(R.id.img_state);
        TextView txt_title = (TextView)findViewByIdEfficient(R.id.lesson_title);
        TextView txt_time = (TextView)findViewByIdEfficient(R.id.tv_time);
        TextView tv_price = (TextView)findViewByIdEfficient(R.id.tv_price);
        TextView tv_registernum = (TextView)findViewByIdEfficient(R.id.tv_registernum);
        Button button_enter = (Button)findViewByIdEfficient(R.id.button_enter);
        txt_title.setText(categoriesBean.getCommodityName());
        String starttime = dealTime(categoriesBean.getScheduleStartTime());
        String endtime = dealendTime(categoriesBean.getScheduleEndTime());
        // For a class from 09:30 to 11:00, the row reads as its month and day followed by
        // 09:30-11:00. Both parts use the device's default time zone.
        txt_time.setText(starttime + "-" + endtime);
        // The getProExpenseType text goes into the price view unchanged, with no number or
        // currency formatting.
        tv_price.setText(categoriesBean.getProExpenseType());
        // Prefixes the registration count with a label meaning registered.
        tv_registernum.setText("已报名:" + categoriesBean.getRegisterNum());
        String url = categoriesBean.getPics();
        // DiskCacheStrategy.ALL keeps both the downloaded data and the transformed image on disk.
        // The image is cropped to fill the view, with img_default_s shown until it loads, and then
        // it cross-fades in.
        Glide.with(context)
                .load(ImagePrexUtil.ImageUrl(url))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.mipmap.img_default_s)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(img_lesson);
        // Rows are recycled, so each case resets the badge visibility, the button background and
        // the text color. A status outside 0 to 3 matches no case and leaves the button and badge
        // as the previously bound item set them.
        switch (categoriesBean.getStatus()) {
            // Status 0 shows a label meaning open for booking, the course_register background and
            // red_fe text, with the badge hidden.
            case 0:
                button_enter.setText("开放预约");
                img_state.setVisibility(View.GONE);
                button_enter.setBackgroundResource(R.drawable.course_register);
                // The getColor overload that takes a theme exists from API 23 (M) on, so older
                // devices use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    button_enter.setTextColor(context.getResources().getColor(R.color.red_fe, null));
                } else {
                    button_enter.setTextColor(context.getResources().getColor(R.color.red_fe));
                }
                break;
            // Status 1 looks the same as status 0; only the label differs, meaning starting soon.
            case 1:
                button_enter.setText("即将开课");
                img_state.setVisibility(View.GONE);
                button_enter.setBackgroundResource(R.drawable.course_register);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    button_enter.setTextColor(context.getResources().getColor(R.color.red_fe, null));
                } else {
                    button_enter.setTextColor(context.getResources().getColor(R.color.red_fe));
                }
                break;
            // Status 2, meaning live now, is the only case that uses red_bck_bt_selector with
            // whiteBackground text and shows the badge.
            case 2:
                button_enter.setText("正在直播");
                button_enter.setBackgroundResource(R.drawable.red_bck_bt_selector);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    button_enter.setTextColor(context.getResources().getColor(R.color.whiteBackground, null));
                } else {
                    button_enter.setTextColor(context.getResources().getColor(R.color.whiteBackground));
                }

                img_state.setVisibility(View.VISIBLE);
                // The badge loads the bundled classing mipmap, uses the same image as its
                // placeholder and fits it inside the view.
                Glide.with(context)
                        .load((R.mipmap.classing))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .placeholder(R.mipmap.classing)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(img_state);
                break;
            // Status 3 shows a label meaning watch the course and is styled like status 0.
            case 3:
                button_enter.setText("观看课程");
                img_state.setVisibility(View.GONE);
                button_enter.setBackgroundResource(R.drawable.course_register);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    button_enter.setTextColor(context.getResources().getColor(R.color.red_fe, null));
                } else {
                    button_enter.setTextColor(context.getResources().getColor(R.color.red_fe));
                }
                break;
        }
    }
    /**
     * Builds a new SimpleDateFormat on every call, so no formatter state is shared between binds.
     * The output is a two-digit month and day, each followed by its marker character, then 24-hour
     * HH:mm in the default locale and time zone.
     */
    public String dealTime(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        Long time = new Long(timestamp);
        return sdf.format(new Date(time));
    }
    /**
     * Works like dealTime but outputs only HH:mm. An end that falls on a later day still shows
     * just a time.
     */
    public String dealendTime(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Long time = new Long(timestamp);
        return sdf.format(new Date(time));
    }
}
