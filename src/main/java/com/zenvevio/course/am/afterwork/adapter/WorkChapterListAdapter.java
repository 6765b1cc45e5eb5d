/*
 * Shows a two-level chapter list in an expandable RecyclerView: groups come from mList and are
 * drawn by Chapter2ViewHolder, and each group's children are drawn by Chapter3ViewHolder. Group
 * rows carry a progress bar, a percent label, an expand-state icon, a location icon and a divider,
 * whose visibility depends on whether the group can expand, is expanded, is flagged as last time,
 * or is the last chapter in the list. Progress is either set directly or animated, and the running
 * animator is kept in the bar's tag so a recycled row can cancel it before showing new progress.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.utils.ListUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.base.BaseExpandableRecyclerViewAdapter;
import com.zenvevio.course.am.afterwork.bean.ChapterChildInfoBean;
import com.zenvevio.course.am.afterwork.bean.ChapterInfoBean;

import java.util.List;

public class WorkChapterListAdapter extends BaseExpandableRecyclerViewAdapter<ChapterInfoBean, ChapterChildInfoBean, WorkChapterListAdapter.Chapter2ViewHolder, WorkChapterListAdapter.Chapter3ViewHolder> {

    /**
     * The caller's list itself, not a copy: clearAndAddData empties the list handed to the
     * constructor, and getList returns that same object.
     */
    private List<ChapterInfoBean> mList;
    private int lastChapterId;//列表中最后一个章节的 id

    public WorkChapterListAdapter(List<ChapterInfoBean> list) {
        mList = list;
    }

    public void clearAndAddData(List<ChapterInfoBean> list) {
        mList.clear();
        addData(list);
    }

    public void addData(List<ChapterInfoBean> list) {
        if (!ListUtils.isEmpty(list)) {
            mList.addAll(list);
            // Refreshed only when something was added; an empty list leaves the previous id in
            // place.
            lastChapterId = mList.get(mList.size() - 1).getId();
        }
        // Notifies even when nothing was added, so clearAndAddData with an empty list still clears
        // the rows on screen.
        notifyDataSetChanged();
    }

    public List<ChapterInfoBean> getList() {
        return mList;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public ChapterInfoBean getGroupItem(int position) {
        return mList.get(position);
    }

    @Override
    public Chapter2ViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new Chapter2ViewHolder(parent.getContext(), parent);
    }

    @Override
    public void onBindGroupViewHolder(Chapter2ViewHolder holder, ChapterInfoBean groupData, boolean isExpand) {
        holder.tvTitle.setText(groupData.getName());
        holder.tvPercent.setText(groupData.getGrasp() + "%");
        // The flags are stored on the holder before the visibility logic below and before any
        // later onExpandStatusChanged call, which reads them instead of the bean.
        holder.setLastLocation(groupData.isLastTime());
        holder.setLastPosition(groupData.getId() == lastChapterId);
        // Animated rows run from 0 to the value; otherwise any animator left from the holder's
        // previous item is cancelled first so it cannot overwrite the fixed progress. The bar gets
        // grasp cast to int, while the label shows grasp as returned.
        if (groupData.isDoAnim()) {
            setProgressAnim((int) groupData.getGrasp(), holder.progressBar);
        } else {
            cancelProgressAnim(holder.progressBar);
            holder.progressBar.setProgress((int) groupData.getGrasp());
        }
        // Non-expandable rows only set the icon and the location marker; the divider is not
        // touched in that branch.
        if (groupData.isExpandable()) {
            if (isExpand) {
                holder.ivState.setImageResource(R.drawable.shuati_icon_shouqi);
                holder.ivLocation.setVisibility(View.GONE);//展开状态下直接隐藏
                holder.viewLine.setVisibility(View.GONE);//展开状态下隐藏横线
            } else {
                holder.ivState.setImageResource(R.drawable.shuati_icon_zhankai);
                if (holder.isLocation) {
                    holder.ivLocation.setVisibility(View.VISIBLE);
                } else {
                    holder.ivLocation.setVisibility(View.GONE);
                }
                if (holder.isLastPosition) {
                    holder.viewLine.setVisibility(View.GONE);
                } else {
                    holder.viewLine.setVisibility(View.VISIBLE);
                }
            }
        } else {
            //不可展开的条目
            holder.ivState.setImageResource(R.drawable.shuati_icon_shouqi_nor);
            if (holder.isLocation) {
                holder.ivLocation.setVisibility(View.VISIBLE);
            } else {
                holder.ivLocation.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Chapter3ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new Chapter3ViewHolder(parent.getContext(), parent);
    }

    @Override
    public void onBindChildViewHolder(Chapter3ViewHolder holder, ChapterInfoBean groupData, ChapterChildInfoBean childData) {
        holder.tvTitle.setText(childData.getName());
        if (childData.isDoAnim()) {
            setProgressAnim((int) childData.getGrasp(), holder.progressBar);
        } else {
            cancelProgressAnim(holder.progressBar);
            holder.progressBar.setProgress((int) childData.getGrasp());
        }
        // The location marker shows on a child only when both it and its group are flagged as last
        // time.
        if (groupData.isLastTime() && childData.isLastTime()) {
            holder.ivLocation.setVisibility(View.VISIBLE);
        } else {
            holder.ivLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Duration scales at 8 ms per percent point with a 500 ms floor: 50 gives 400, raised to 500;
     * 100 gives 800.
     */
    private void setProgressAnim(int percent, final ProgressBar progressBar) {
        cancelProgressAnim(progressBar);
        ValueAnimator animator = ValueAnimator.ofInt(0, percent);
        // The tag under R.id.progressbar is the handle cancelProgressAnim uses to stop this
        // animator when the holder is rebound.
        progressBar.setTag(R.id.progressbar, animator);
        int i = (800 * percent) / 100;
        animator.setDuration(i < 500 ? 500 : i);
        animator.setRepeatCount(0);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int currentValue = (Integer) animator.getAnimatedValue();
                progressBar.setProgress(currentValue);
                progressBar.requestLayout();
            }
        });
        animator.start();
    }

    /**
     * Stops any animator stored in the bar's tag and then clears the tag; a bar without one only
     * has its tag reset.
     */
    private static void cancelProgressAnim(ProgressBar progressBar) {
        Object old = progressBar.getTag(R.id.progressbar);
        if (old instanceof ValueAnimator) {
            ((ValueAnimator) old).cancel();
        }
        progressBar.setTag(R.id.progressbar, null);
    }

    /**
     * Group row holder; isLocation and isLastPosition are copied from the current item during bind
     * so onExpandStatusChanged can redraw without the bean.
     */
    static class Chapter2ViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {

        @BindView(R.id.iv_state)
        ImageView ivState;
        @BindView(com.dorlario.zml.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.progressbar)
        ProgressBar progressBar;
        @BindView(R.id.tv_percent)
        TextView tvPercent;
        @BindView(R.id.iv_location)
        ImageView ivLocation;
        @BindView(R.id.view_line)
        View viewLine;
        private boolean isLocation;
        private boolean isLastPosition;

        private Chapter2ViewHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.item_chapter_2, parent, false));
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        protected void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding) {
            if (isExpanding) {
                ivLocation.setVisibility(View.GONE);//展开状态下直接隐藏
                ivState.setImageResource(R.drawable.shuati_icon_shouqi);
            } else {
                ivState.setImageResource(R.drawable.shuati_icon_zhankai);
                ivLocation.setVisibility(isLocation ? View.VISIBLE : View.GONE);
            }
            if (isLastPosition || isExpanding) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
        }

        private void setLastLocation(boolean isLocation) {
            this.isLocation = isLocation;
        }

        private void setLastPosition(boolean isLastPosition) {
            this.isLastPosition = isLastPosition;
        }
    }

    /**
     * Child row holder; it keeps no state beyond its three views.
     */
    static class Chapter3ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.dorlario.zml.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.progressbar)
        ProgressBar progressBar;
        @BindView(R.id.iv_location)
        ImageView ivLocation;


        private Chapter3ViewHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.item_chapter_3, parent, false));
            ButterKnife.bind(this, this.itemView);
        }
    }
}
