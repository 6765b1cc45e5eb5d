/*
 * Binds ranking rows of home-page column entries into one row layout, each showing a name, figure
 * text and a circular avatar loaded by Glide. Each holder records its layout's original
 * backgrounds when it is created. onBind then either applies a ranked colour pair at the first
 * three positions or puts those saved drawables back. Restoring matters because holders are
 * recycled: a holder first bound at position 0 would otherwise keep the red background when
 * rebound at position 7.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ExcellentRankAdapter extends BaseRecyclerAdapter<HomeBean.IntroductModuleBean.ColumnListBean> {
    public ExcellentRankAdapter(Context context, ArrayList<HomeBean.IntroductModuleBean.ColumnListBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    public int getDefItemViewType(int position) {
        // Every row uses the same view type, so any holder can be recycled for any position,
        // including across the ranked and unranked rows.
        return 0;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.excellent_rank_item, parent, false);
        return new ExcellentRankHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder viewHolder, int realPosition, int itemViewType) {
        ExcellentRankHolder holder = (ExcellentRankHolder) viewHolder;
        HomeBean.IntroductModuleBean.ColumnListBean bean = mDatas.get(realPosition);
        // Only the first three positions get a coloured background and avatar ring; later rows
        // get back the backgrounds their layout started with.
        if (realPosition == 0) {
            holder.llBg.setBackgroundResource(R.mipmap.home_bg_red);
            holder.imgAvatar.setBackgroundResource(R.drawable.week_one_round);
        } else if (realPosition == 1) {
            holder.llBg.setBackgroundResource(R.mipmap.home_bg_blue);
            holder.imgAvatar.setBackgroundResource(R.drawable.week_two_round);

        } else if (realPosition == 2) {
            holder.llBg.setBackgroundResource(R.mipmap.home_bg_orange);
            holder.imgAvatar.setBackgroundResource(R.drawable.week_three_round);
        } else {
            holder.llBg.setBackground(holder.defaultBg);
            holder.imgAvatar.setBackground(holder.defaultAvatarBg);
        }
        holder.tvName.setText(bean.getName());
        holder.tvInfo.setText(bean.getFigure());
        // Glide centre-crops the picture and then cuts it to a circle. It shows pic_loading during
        // the request and pic_failed if the load fails, and cross-fades into the avatar. The
        // background chosen above stays the view's background, separate from the loaded image.
        Glide.with(context)
                .load(bean.getPicUrl())
                .placeholder(R.mipmap.pic_loading)
                .error(R.mipmap.pic_failed)
                .transform(new CenterCrop(), new CropCircleTransformation())
                .transition(DrawableTransitionOptions.withCrossFade()).into(holder.imgAvatar);
    }

    class ExcellentRankHolder extends BaseViewHolder {

        @BindView(R.id.ll_bg)
        LinearLayout llBg;
        @BindView(R.id.img_avatar)
        ImageView imgAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        Drawable defaultBg;
        Drawable defaultAvatarBg;

        public ExcellentRankHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // These are read right after binding, before any onBind has changed them, so they hold
            // the layout's own backgrounds for the restore branch. They may be null if the layout
            // sets none.
            defaultBg = llBg.getBackground();
            defaultAvatarBg = imgAvatar.getBackground();
        }
    }
}
