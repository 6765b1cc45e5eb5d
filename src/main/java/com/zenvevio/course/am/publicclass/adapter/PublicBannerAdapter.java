/*
 * Feeds a ViewPager one centre-cropped ImageView per banner. Each picture is loaded through Glide
 * with a placeholder, and taps are reported to one optional listener. Pages are built in
 * instantiateItem and removed in destroyItem. The page's own view serves as the key object that
 * isViewFromObject compares by identity.
 */
package com.zenvevio.course.am.publicclass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.cyvozo.lib.basic.utils.ImagePrexUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.publicclass.bean.PublicLessonBean;

import java.util.ArrayList;

/**
 * The public class tab's banner pages: one picture each; a tap hands the banner's link and label on.
 */
public class PublicBannerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<PublicLessonBean.BannersBean> banners;
    private OnBannerClickListener onBannerClickListener;

    public PublicBannerAdapter(Context context, ArrayList<PublicLessonBean.BannersBean> banners) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 and the pager shows no pages
        // instead of failing.
        this.banners = banners == null ? new ArrayList<PublicLessonBean.BannersBean>() : banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final PublicLessonBean.BannersBean banner = banners.get(position);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The stored picture path goes through ImagePrexUtil.ImageUrl before loading; the
        // placeholder shows until the image arrives.
        Glide.with(context).load(ImagePrexUtil.ImageUrl(banner.getPicUrl())).placeholder(R.mipmap.ban_loading).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so a listener set after the pages exist
                // still receives taps; with none set, a tap does nothing.
                if (onBannerClickListener != null) {
                    onBannerClickListener.onBannerClick(banner.getLinkUrl(), banner.getLabel());
                }
            }
        });
        container.addView(image);
        // Returning the view itself is what lets isViewFromObject match by identity and
        // destroyItem remove it with a plain cast.
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    public interface OnBannerClickListener {
        void onBannerClick(String linkUrl, String label);
    }
}
