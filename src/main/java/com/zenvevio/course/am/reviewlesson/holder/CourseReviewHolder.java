/*
 * Binds one ReviewListBean per row. Which rows have their detail line open is kept in a static set
 * keyed by lesson uid and shared by all holders. Holders are recycled, so the open state lives in
 * that set rather than in the views, and every bind redraws it from the set. Each arrow click
 * handler captures its own row's uid and views.
 */
package com.zenvevio.course.am.reviewlesson.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvozo.lib.basic.utils.TimeUtils;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.signal.bean.lesson.ReviewListBean;

import java.util.HashSet;
import java.util.Set;

/**
 * One ended lesson of CourseReviewFragment: subject and type, time, and whether its recording is
 * ready (clientState "3"); the arrow opens the lesson's detail line.
 */
public class CourseReviewHolder extends EfficientViewHolder<ReviewListBean> {
    /** uids of the lessons whose detail is open; a reloaded list starts with all closed. */
    private static final Set<String> sOpened = new HashSet<>();

    /**
     * Clears only the stored states; rows already on screen keep their current look until they are
     * bound again.
     */
    public static void setIconmap() {
        sOpened.clear();
    }

    public CourseReviewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, ReviewListBean lesson) {
        TextView title = findViewByIdEfficient(R.id.lesson_title);
        TextView time = findViewByIdEfficient(R.id.tv_time);
        TextView state = findViewByIdEfficient(R.id.tv_state);
        title.setText(lesson.getSubject() + lesson.getType());
        time.setText(TimeUtils.getTime(lesson.getStartTime(), TimeUtils.DATE_FORMAT_DATE_TIME));
        // Any clientState other than "3", including null, shows the still-composing text.
        state.setText("3".equals(lesson.getClientState()) ? "可回放" : "录像合成中");
        final String uid = lesson.getUid();
        final TextView detail = findViewByIdEfficient(R.id.lessondetail);
        final ImageView arrow = findViewByIdEfficient(R.id.img_down);
        // A lesson without a teacher shows an empty detail line.
        detail.setText(lesson.getTeacher() != null ? lesson.getTeacher().getName() : "");
        showOpened(detail, arrow, sOpened.contains(uid));
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the uid was not open, so a single tap toggles the row:
                // open rows close and closed rows open.
                if (!sOpened.remove(uid)) {
                    sOpened.add(uid);
                }
                showOpened(detail, arrow, sOpened.contains(uid));
            }
        });
    }

    private static void showOpened(TextView detail, ImageView arrow, boolean opened) {
        detail.setVisibility(opened ? View.VISIBLE : View.GONE);
        arrow.setImageResource(opened ? R.mipmap.classdetails_up_icon : R.mipmap.classdetails_on_icon);
    }
}
