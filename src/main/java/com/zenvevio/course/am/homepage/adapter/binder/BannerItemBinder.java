/*
 * Binds a BannerBean to the home header: a looping banner carousel with a dot indicator and an
 * optional holiday background that is either an SVGA animation or a plain image.
 * onCreateViewHolder builds each holder's carousel once. It sets the size and spacing, installs an
 * empty HomeBannerAdapter and adds a click handler that turns the tapped banner into a
 * FrameUtil.JumpBean. onBindViewHolder only swaps the adapter data, the dot count and the
 * background.
 */
package com.zenvevio.course.am.homepage.adapter.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAImageView;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.zenvevio.lib.common.customview.banner.LoopRecyclerViewBanner;
import com.cyvozo.lib.basic.widgets.customview.viewpage.RectIndicator;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.framework.FrameSVGAManager;
import com.zenvevio.course.am.framework.FrameUtil;
import com.zenvevio.course.am.homepage.HomeFragment;
import com.zenvevio.course.am.homepage.adapter.HomeBannerAdapter;
import com.zenvevio.course.am.homepage.adapter.multi.ItemViewBinder;
import com.zenvevio.course.am.homepage.bean.BannerBean;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class BannerItemBinder extends ItemViewBinder<BannerBean, BannerItemBinder.ViewHolder> {

    public BannerItemBinder(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, BannerBean homeCourse) {
        ArrayList<BannerBean.BannerInfoBean> banners = homeCourse.getBanners();
        // With a null list the carousel, the dots and the background all stay as they were.
        if (banners == null) {
            return;
        }

        RecyclerView.Adapter adapter = holder.pagerBanner.getAdapter();
        // This check holds for holders from onCreateViewHolder, which installs a
        // BaseRecyclerAdapter. After the data changes, the banner's layout manager is notified.
        if (adapter instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter) adapter).setmDatas(banners);
            ((BaseRecyclerAdapter) adapter).updateData();
            holder.pagerBanner.notifyLayoutManager();
        }

        // The dots match the banner count, and an empty list gives zero dots.
        holder.indicator.setDotNum(banners.size());
        String imgUrl = homeCourse.getHolidayBgImg();
        // Any URL containing "svga" anywhere takes the SVGA path. That path casts bgImageView, so
        // the layout's bg_img view must be an SVGAImageView.
        if (imgUrl != null
                && imgUrl.contains("svga")
                && getContext() != null) {
            holder.bgImageView.setVisibility(View.VISIBLE);
            FrameSVGAManager.with(getContext()).loadNet(imgUrl).into((SVGAImageView) holder.bgImageView);
            // The flag keeps a recycled holder from collecting one attach listener per bind. The
            // listener restarts the animation whenever the view is attached again.
            if (!holder.isAddAttachStateChange) {
                holder.isAddAttachStateChange = true;
                holder.bgImageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        ((SVGAImageView) holder.bgImageView).startAnimation();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
            }
        } else if (imgUrl != null
                && imgUrl.length() > 0
                && getContext() != null) {
            holder.bgImageView.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(imgUrl)
                    .into(holder.bgImageView);
        } else {
            // INVISIBLE rather than GONE, so the background view still takes up its space.
            holder.bgImageView.setVisibility(View.INVISIBLE);
        }
    }

    @NotNull
    @Override
    public BannerItemBinder.ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        final BannerItemBinder.ViewHolder viewHolder = new BannerItemBinder.ViewHolder(inflater.inflate(R.layout.home_banner, parent, false));
        ViewGroup.LayoutParams lp = viewHolder.topView.getLayoutParams();
        // Height is 64dp plus the status bar. For example, if dp2px(64) gives 192 px and the
        // status bar is 72 px, the top view is 264 px.
        lp.height = ScreenUtils.dp2px(64) + ScreenUtils.getStatusBarHeight(getContext());
        viewHolder.topView.setLayoutParams(lp);

        // The scale is the screen width minus 14dp on each side, divided by the width. For a 1080
        // px screen where 14dp is 42 px, that is (1080 − 84) / 1080 ≈ 0.922.
        viewHolder.pagerBanner.setCenterScale((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(14) * 2.0F) / ScreenUtils.getScreenWidth());
        viewHolder.pagerBanner.setItemSpace(ScreenUtils.dp2px(14));
        // Created with null data. The banners arrive later through setmDatas in onBindViewHolder.
        BaseRecyclerAdapter adapter = new HomeBannerAdapter(getContext(), null);
        viewHolder.pagerBanner.setAdapter(adapter);
        viewHolder.pagerBanner.setOnBannerIndexListener(index -> viewHolder.indicator.setSelectDotNum(index));

        adapter.setOnRecyclerItemClickListener((v, mAdapter, position, itemId) -> {
            // The banner is read from the adapter's current data by position, so it reflects the
            // most recent bind.
            BannerBean.BannerInfoBean item = (BannerBean.BannerInfoBean) mAdapter.getmDatas().get(position);

            //埋点
            AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy() ? "A_1_banner" : "B_1_banner",
                    "banner" + (position + 1));

            // The event above is named by strategy, with a 1-based label, so position 0 logs
            // "banner1". The banner's jump and share fields are then copied into the bean that
            // FrameUtil.jumpPage uses.
            FrameUtil.JumpBean jumpBean = new FrameUtil.JumpBean();
            jumpBean.setJumpType(item.getJumpType());
            jumpBean.setLinkUrl(item.getLinkUrl());
            jumpBean.setTitle(item.getLabel());
            jumpBean.setContent(item.getShareDescription());
            jumpBean.setShareIcon(item.getShareIcon());
            jumpBean.setShareUrl(item.getShareUrl());
            jumpBean.setShareRule(item.getShareRule());
            jumpBean.setOpenId(item.getOpenId());
            jumpBean.setHiddenNavBar(item.isHiddenNavBar());

            FrameUtil.jumpPage(getContext(), jumpBean);
        });

        return viewHolder;
    }

    protected static class ViewHolder extends BaseViewHolder {
        LoopRecyclerViewBanner pagerBanner;
        RectIndicator indicator;
        ImageView bgImageView;
        View topView;
        /**
         * Per-holder guard for the one-time attach listener. It is never reset.
         */
        boolean isAddAttachStateChange = false;
        public ViewHolder(View view) {
            super(view);
            pagerBanner = view.findViewById(R.id.pager_banner);
            indicator = view.findViewById(R.id.indicator);
            bgImageView = view.findViewById(R.id.bg_img);
            topView = view.findViewById(R.id.top_view);
        }
    }
}
