/*
 * Binds a course's lessons into rows of subject, scheduled start and a state label, and colours
 * the row passed to setPlaying. The state is chosen in this order: the playing row, then status 2,
 * then status 3, then a countdown for a lesson not yet begun. While any bound row is counting
 * down, onBind schedules a one-second redraw of the whole list. stopDownTime must therefore be
 * called when the list goes away.
 */
package com.zenvevio.course.am.publicclass.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.publicclass.bean.LessonDetailBean;

import java.util.List;

/**
 * Lessons of a public course (the directory tab): subject, start time and state; the lesson
 * being played (setPlaying) is highlighted.
 */
public class DirectoryAdapter extends BaseRecyclerAdapter<LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean> {
    private final boolean isVip;
    /**
     * Adapter position of the playing row; -1 matches no position, so nothing is highlighted.
     */
    private int playing = -1;
    /** Refreshes the rows once a second while a lesson still counts down to its start. */
    private final Handler downTimeHandler = new Handler(Looper.getMainLooper());
    /**
     * Each tick redraws every row, and any row still counting down schedules the next tick from
     * onBind, so the cycle stops by itself once no lesson is ahead of its start.
     */
    private final Runnable downTimeTick = new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
        }
    };

    public DirectoryAdapter(Context context, List<LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean> datas, boolean isVip) {
        super(context, datas);
        this.isVip = isVip;
    }

    /**
     * @param position the lesson being played, -1 for none
     */
    public void setPlaying(int position) {
        playing = position;
        notifyDataSetChanged();
    }

    /**
     * Stops the countdown refresh (the list's screen is gone).
     */
    public void stopDownTime() {
        downTimeHandler.removeCallbacks(downTimeTick);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new LessonHolder(inflater.inflate(R.layout.item_public_directory, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder holder, int realPosition, int itemViewType) {
        LessonHolder lessonHolder = (LessonHolder) holder;
        LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean bean = mDatas.get(realPosition);
        lessonHolder.tvSubject.setText(bean.getLessonSubject());
        lessonHolder.tvTime.setText(TimeUtils.longToStr(bean.getScheduleStartTime()));
        String state;
        // The playing row wins over the lesson's own status, so a lesson being watched shows the
        // playing label, not its live or replay label.
        if (realPosition == playing) {
            state = "播放中";
        } else if (bean.getStatus() == 2) {
            state = "直播中";
        } else if (bean.getStatus() == 3) {
            state = "回放";
        } else {
            // Only lessons whose status is neither 2 nor 3 reach this point; a start time already
            // passed gets the not-started label and schedules no tick.
            long left = bean.getScheduleStartTime() - System.currentTimeMillis();
            if (left > 0) {
                long sec = left / 1000;
                // Example: 3,725,000 ms left gives sec 3725, shown as 01:02:05; hours are not
                // wrapped at 24, so a start days away shows more than 24 hours.
                state = String.format(java.util.Locale.CHINA, "距开课 %02d:%02d:%02d", sec / 3600, sec / 60 % 60, sec % 60);
                // Removing before posting keeps a single pending tick even when several counting
                // rows bind in one pass.
                downTimeHandler.removeCallbacks(downTimeTick);
                downTimeHandler.postDelayed(downTimeTick, 1000);
            } else {
                state = "未开始";
            }
        }
        // Lessons of this one fixed type get the type put in front of whichever state was chosen
        // above.
        if ("试听课".equals(bean.getLessonType())) {
            state = bean.getLessonType() + " " + state;
        }
        lessonHolder.tvState.setText(state);
        // The playing row's subject gets the accent colour and every other row is set back to the
        // default, which matters because rows are recycled.
        lessonHolder.tvSubject.setTextColor(realPosition == playing ? Color.parseColor("#EF4C4F") : Color.parseColor("#333333"));
    }

    static class LessonHolder extends BaseViewHolder {
        TextView tvSubject;
        TextView tvTime;
        TextView tvState;

        LessonHolder(View itemView) {
            super(itemView);
            tvSubject = itemView.findViewById(R.id.tv_directory_subject);
            tvTime = itemView.findViewById(R.id.tv_directory_time);
            tvState = itemView.findViewById(R.id.tv_directory_state);
        }
    }
}
