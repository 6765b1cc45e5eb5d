/*
 * Shows one tappable picture for a HomeLesson.AuditionInfoBean in the home list. The tap handler
 * is attached once, in onCreateViewHolder. It logs "click_newhome_newyuyue" through
 * AgentUserStatus and calls the argument-less listener no matter which bean is bound. Binding only
 * loads the picture URL.
 */
package com.zenvevio.course.am.homepage.adapter.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.homepage.adapter.multi.ItemViewBinder;
import com.zenvevio.course.am.homepage.bean.HomeLesson;

import org.jetbrains.annotations.NotNull;

/**
 * @description 第一次课
 */
public class AuditionItemBinder extends ItemViewBinder<HomeLesson.AuditionInfoBean, AuditionItemBinder.ViewHolder> {

    //约课按钮点击跳转监听事件
    private OnAuditionClickListener onAuditionClickListener;

    public AuditionItemBinder(Context context, OnAuditionClickListener onAuditionClickListener) {
        super(context);
        this.onAuditionClickListener = onAuditionClickListener;
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, HomeLesson.AuditionInfoBean bean) {
        // The image loads only when the binder has a context. The loading banner placeholder shows
        // until it arrives.
        if (getContext() != null) {
            Glide.with(getContext()).load(bean.getPicUrl())
                    .placeholder(R.mipmap.home_img_loading_banner_default)
                    .into(holder.imgAppoint);
        }
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.item_audition, parent, false));
        //图片点击事件
        viewHolder.imgAppoint.setOnClickListener(v -> {
            // The event is logged before the listener check, so it is recorded even when no
            // listener was given.
            AgentUserStatus.onUserPayEvent("click_newhome_newyuyue");
            if (onAuditionClickListener != null) {
                onAuditionClickListener.onClick();
            }
        });
        return viewHolder;
    }

    protected static class ViewHolder extends BaseViewHolder {
        ConstraintLayout totalLayout;//整个item的view
        ImageView imgAppoint;//约课图片

        public ViewHolder(View view) {
            super(view);
            imgAppoint = view.findViewById(R.id.img_appoint);
            totalLayout = view.findViewById(R.id.total_layout);
        }
    }


    //约课按钮点击跳转监听事件
    public interface OnAuditionClickListener{
        /**
         * Takes no arguments, so the receiver cannot tell which bean was tapped.
         */
        void onClick();
    }

}
