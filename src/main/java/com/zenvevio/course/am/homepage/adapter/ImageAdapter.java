/*
 * Supplies an AdapterView with one cell per icon entry, each showing the entry's picture (loaded
 * by Glide and cropped to a circle) and its label. Views are recycled through a Holder stored in
 * each cell's tag, so inflation and findViewById run only when the AdapterView offers no view to
 * reuse.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.homepage.bean.HomePageBean;
import com.cyvozo.lib.basic.apad.common.glide.transformation.GlideCircleTransform;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Raw type. getView casts each element back to IconsBean, so only IconsBean items may be
     * stored here. A null list yields zero cells.
     */
    private List iconsList;

    public ImageAdapter(Context c, List<HomePageBean.DataBean.IconsBean> icons) {
        mContext = c;
        iconsList = icons;
    }

    @Override
    public int getCount() {
        return iconsList == null ? 0 : iconsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean, so callers that need the entry must index the
        // list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_homepage_item_category, null);
            holder.iv_category_icon = (ImageView) convertView.findViewById(R.id.iv_category_icon);
            holder.ll_ceil = (LinearLayout) convertView.findViewById(R.id.ll_ceil);
            holder.tv_ceil_name = (TextView) convertView.findViewById(R.id.tv_ceil_name);
            // The holder saved in the tag is what the else branch reads back when this view is
            // recycled for another position.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        HomePageBean.DataBean.IconsBean iconsBean = (HomePageBean.DataBean.IconsBean) iconsList.get(position);

        String picUrl = iconsBean.getPicUrl();
        String categoryName = iconsBean.getLabel();
        // ALL caches both the original and the transformed image on disk. The default image shows
        // while loading and again if the load fails.
        Glide.with(mContext)
                .load(picUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new BitmapTransformation[]{new GlideCircleTransform()})
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(holder.iv_category_icon);
        holder.tv_ceil_name.setText(categoryName);
        return convertView;
    }


    private static class Holder {
        private ImageView iv_category_icon;

        private LinearLayout ll_ceil;
        private TextView tv_ceil_name;
    }
}
