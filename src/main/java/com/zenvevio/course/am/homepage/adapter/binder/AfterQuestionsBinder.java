/*
 * Binds an AfterQuestionsBean to a home-list card that shows a question count, text lines, an icon
 * and a background, and passes card taps to a listener. The binder gives its listener to each
 * ViewHolder when the holder is created, and onBindViewHolder only calls showViews. showViews
 * first resets the count, text, icon and background to their defaults and only then starts any
 * Glide load, so a recycled card never keeps the previous item's count, text or images. Remote
 * images and the click both depend on the holder's softly held Context still being reachable.
 */
package com.zenvevio.course.am.homepage.adapter.binder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.homepage.adapter.multi.ItemViewBinder;
import com.zenvevio.course.am.homepage.bean.AfterQuestionsBean;

import java.lang.ref.SoftReference;

import org.jetbrains.annotations.NotNull;

/**
 * @description 课后疑问
 */
public class AfterQuestionsBinder extends ItemViewBinder<AfterQuestionsBean, AfterQuestionsBinder.ViewHolder> {
    /**
     * Shared by every holder this binder creates. It may be null, and then taps do nothing.
     */
    private AfterQuestionsBinder.OnAfterQuestionsClickListener onClickListener;

    public AfterQuestionsBinder(@NotNull Context context, AfterQuestionsBinder.OnAfterQuestionsClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    @NotNull
    @Override
    public AfterQuestionsBinder.ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // The binder's listener is handed to each new holder here, so replacing the field later
        // does not reach holders that already exist.
        return new AfterQuestionsBinder.ViewHolder(inflater.inflate(R.layout.item_home_afterquestion, parent, false), onClickListener);
    }

    @Override
    public void onBindViewHolder(@NotNull AfterQuestionsBinder.ViewHolder holder, AfterQuestionsBean homeCourse) {
        // A null bean or holder is skipped, and the card keeps whatever it showed before.
        if (homeCourse == null || holder == null)
            return;

        holder.showViews(homeCourse);
    }


    protected static class ViewHolder extends BaseViewHolder {

        private RelativeLayout itemLayout;//卡片布局
        private TextView tvNum;//课后问题数
        private ImageView ivIcon;//课后问题图标
        private TextView tvContents;//课后问题文案

        private OnAfterQuestionsClickListener onClickListener;

        /**
         * Held softly, so get() can return null. showViews then skips the remote loads, and taps
         * are ignored, which leaves the default icon and background.
         */
        private SoftReference<Context> contextReference;

        public ViewHolder(View itemView, OnAfterQuestionsClickListener onClickListener) {
            super(itemView);
            contextReference = new SoftReference<>(itemView.getContext());
            itemLayout = itemView.findViewById(R.id.layout_click);
            tvNum = itemView.findViewById(R.id.tv_num);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvContents = itemView.findViewById(R.id.tv_contents);
            this.onClickListener = onClickListener;
        }

        /**
         * Only a positive count is shown: 3 displays "3", while 0 or a negative number gives empty
         * text and GONE.
         */
        public void showViews(AfterQuestionsBean bean) {
            //课后问题数字
            tvNum.setText(bean.getQuestionNum() > 0 ? String.valueOf(bean.getQuestionNum()) : "");
            tvNum.setVisibility(bean.getQuestionNum() > 0 ? View.VISIBLE : View.GONE);

            //课后问题文案
            StringBuffer sb = new StringBuffer();
            // The lines are joined with a newline between them and none at the end, so ["a","b"]
            // becomes "a\nb". A null or empty list falls back to the fixed two-line prompt.
            if (bean.getContents() != null && bean.getContents().size() > 0) {
                for (int i = 0; i < bean.getContents().size(); i++) {
                    if (i != 0) {
                        sb.append("\n");
                    }
                    sb.append(bean.getContents().get(i));
                }
            } else {
                sb.append("课后有疑问？快来提问吧，\n老师会尽快给你解答哦。");
            }
            tvContents.setText(sb.toString());

            //课后问题图标
            ivIcon.setImageResource(R.mipmap.icon_home_afterquestion);
            // The icon is already set to the bundled default, and Glide replaces it only when
            // picUrl is non-empty and the context is alive.
            Context iconContext = contextReference != null ? contextReference.get() : null;
            if (!TextUtils.isEmpty(bean.getPicUrl()) && iconContext != null) {
                Glide.with(iconContext).load(bean.getPicUrl())
                        .error(R.mipmap.icon_home_afterquestion)
                        .placeholder(R.mipmap.icon_home_afterquestion)
                        .into(ivIcon);
            }

            //课后问题背景图片
            // 默认背景
            itemLayout.setBackgroundResource(R.mipmap.bg_home_afterquestion);
            // This params object is captured before the load and set again once the bitmap
            // arrives, which requests a new layout after the background changes.
            ViewGroup.LayoutParams lp = itemLayout.getLayoutParams();
            final Context context = contextReference != null ? contextReference.get() : null;
            if (!TextUtils.isEmpty(bean.getBgImage()) && context != null) {
                // The image is loaded as a Bitmap into a CustomTarget instead of a view, because
                // the result has to become the RelativeLayout's background through a
                // BitmapDrawable.
                Glide.with(context).asBitmap()
                        .load(bean.getBgImage())
                        .error(R.mipmap.bg_home_afterquestion)
                        .placeholder(R.mipmap.bg_home_afterquestion)
                        .into(new CustomTarget<Bitmap>() {
                    // Left empty, so the layout keeps its current background when Glide clears
                    // this target.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        //空实现
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Uses the context captured at bind time for the resources. That context
                        // was non-null when the load started.
                        itemLayout.setBackground(new BitmapDrawable(context.getResources(), resource));
                        itemLayout.setLayoutParams(lp);
                    }
                });
            }

            // The listener is set on every bind so that it captures the current bean. A tap is
            // ignored when the context is gone or linkUrl is empty, even though the callback
            // receives the whole bean.
            itemLayout.setOnClickListener(v -> {
                if (contextReference == null || contextReference.get() == null || TextUtils.isEmpty(bean.getLinkUrl())) {
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onClick(bean);
                }
            });
        }
    }

    /**
     * Called only for cards whose bean has a non-empty linkUrl.
     */
    public interface OnAfterQuestionsClickListener {
        void onClick(AfterQuestionsBean bean);
    }
}
