/*
 * Turns a list of banner entries into image pages. onCreate inflates item_home_banner and caches
 * its ImageView in a BannerHolder. onBind then uses Glide to load the entry's picture address into
 * that view.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.homepage.bean.BannerBean;

import java.util.List;

/**
 * Pages of the home (and public-class) banner carousel: one picture each; clicks go to the item click
 * listener.
 */
public class HomeBannerAdapter extends BaseRecyclerAdapter<BannerBean.BannerInfoBean> {

    public HomeBannerAdapter(Context context, List<BannerBean.BannerInfoBean> datas) {
        super(context, datas);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new BannerHolder(inflater.inflate(R.layout.item_home_banner, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder holder, int realPosition, int itemViewType) {
        BannerBean.BannerInfoBean item = mDatas.get(realPosition);
        // The default banner image shows while loading and also when the load fails. Because Glide
        // ties the request to the target view, a recycled holder's earlier load is replaced rather
        // than finishing over the new picture.
        Glide.with(mContext).load(item.getPicUrl())
                .placeholder(R.mipmap.home_img_loading_banner_default)
                .error(R.mipmap.home_img_loading_banner_default)
                .into(((BannerHolder) holder).image);
    }

    static class BannerHolder extends BaseViewHolder {
        final ImageView image;

        BannerHolder(View itemView) {
            super(itemView);
            // The ImageView is looked up once per holder, so onBind never has to search the view
            // tree again.
            image = itemView.findViewById(R.id.iv_banner);
        }
    }
}
