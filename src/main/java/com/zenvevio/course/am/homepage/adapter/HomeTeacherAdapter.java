/*
 * Displays a list of drawable resource ids as banner images with 8dp rounded corners, loaded
 * through Glide. One compressed placeholder is built at construction and used both while loading
 * and on error. ButterKnife fills each BannerHolder's image field through its binding class.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ImageCompressUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.zenvevio.course.am.R;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeTeacherAdapter extends BaseRecyclerAdapter<Integer> {
    private Drawable placeHolderDrawable; // 占位图
    private int radius;

    public HomeTeacherAdapter(Context context, List<Integer> list) {
        super(context, list);

        // Built once and shared by every item, so binding does not decode the placeholder again.
        placeHolderDrawable = ImageCompressUtils.getCompressDrawable(context, R.mipmap.ban_loading,2);
        // Converted from dp to pixels once, so 8dp becomes 24px at density 3.
        radius = ScreenUtils.dp2px(context,8);

    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.homepage_banner_item, parent, false);
        return new BannerHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int viewType) {
        BannerHolder holderT = (BannerHolder) holder;
        Integer model = mDatas.get(position);

        // The model is a resource id, so Glide loads a local drawable. skipMemoryCache(true) makes
        // each bind decode again instead of reusing the memory cache, and a margin of 0 rounds the
        // corners at the image edge.
        Glide.with(context)
                .load(model).placeholder(placeHolderDrawable).
                error(placeHolderDrawable).skipMemoryCache(true)
                .transform(new RoundedCornersTransformation(radius, 0))
                .into(holderT.image);
    }

    class BannerHolder extends BaseViewHolder {
        @BindView(R.id.imageView1)
        ImageView image;

        public BannerHolder(View itemView) {
            super(itemView);

            // Must run in the constructor, because onBind reads image right away.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }
}
