/*
 * Lists the lessons for one day. Row count and row types follow a fixed priority: when
 * courseHasBean is set, there is a single booking row; otherwise an empty datas gives a single
 * empty row; otherwise there is one row per lesson, typed by its client state. Download updates
 * arrive through handleDownloadDeleteEvent and notifyItem, which find lessons by uid, patch the
 * stored bean and refresh only that row. setDate must be called before the empty row is bound,
 * because its text uses month and day.
 */
package com.zenvevio.course.am.mycourses.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.basic.utils.ListUtils;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.mycourses.bean.CourseHasBean;
import com.zenvevio.course.am.mycourses.viewholder.AlreadyCourseViewHolder;
import com.zenvevio.course.am.mycourses.viewholder.CourseNewUserViewHolder;
import com.zenvevio.course.am.mycourses.viewholder.EmptyViewHolder;
import com.zenvevio.course.am.mycourses.viewholder.WillCourseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lessons of the day chosen in CourseCalendarActivity. Lessons still to come or running (client state "0"/"1")
 * use the upcoming-lesson row, ended ones the ended-lesson row; a day without lessons shows the empty row,
 * and a user without any lesson (setCourseHasBean) the booking row.
 */
public class CourseCalendarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids. TYPE_EMPTY and TYPE_NEW_USER only ever appear as the single row at position
     * 0.
     */
    private static final int TYPE_WILL = 1;
    private static final int TYPE_ALREADY = 2;
    private static final int TYPE_EMPTY = 3;
    private static final int TYPE_NEW_USER = 4;
    /** Source value of the row holders for the calendar (analytics of the rest button). */
    private static final int SOURCE_CALENDAR = 2;

    private final Context context;
    /**
     * The caller's list is kept as given when it is not null, so clearAndAddDatas changes that
     * same list.
     */
    private final List<LessonInfoBean> datas;
    private CourseHasBean courseHasBean;
    private int year;
    /**
     * month and day are printed as given, with no offset, and stay 0 until setDate is called.
     */
    private int month;
    private int day;
    private WillCourseViewHolder.OnEnterCourseClickListener onEnterCourseClickListener;
    private View.OnClickListener onAppointmentClickListener;

    public CourseCalendarListAdapter(Context context, List<LessonInfoBean> datas) {
        this.context = context;
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    public void setOnEnterCourseClickListener(WillCourseViewHolder.OnEnterCourseClickListener listener) {
        this.onEnterCourseClickListener = listener;
    }

    public void setOnAppointmentClickListener(View.OnClickListener listener) {
        this.onAppointmentClickListener = listener;
    }

    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** A user without lessons: the list shows the booking row instead of lessons. */
    public void setCourseHasBean(CourseHasBean courseHasBean) {
        // Any non-null value switches the list to the single booking row; passing null brings the
        // lessons back.
        this.courseHasBean = courseHasBean;
        notifyDataSetChanged();
    }

    public List<LessonInfoBean> getDatas() {
        return datas;
    }

    /**
     * The list is emptied even when list is null, so passing null clears the day.
     */
    public void clearAndAddDatas(List<LessonInfoBean> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Lessons deleted on the download page are shown as not downloaded again. */
    public void handleDownloadDeleteEvent(List<LessonInfoBean> deleted) {
        if (ListUtils.isEmpty(deleted) || ListUtils.isEmpty(datas)) {
            return;
        }
        for (LessonInfoBean event : deleted) {
            for (int i = 0; i < datas.size(); i++) {
                LessonInfoBean bean = datas.get(i);
                // Lessons are matched by uid. A deleted entry with a null uid matches nothing, and
                // break stops after the first matching lesson for each entry.
                if (event.getUid() != null && event.getUid().equals(bean.getUid())) {
                    bean.setState(0);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /** Refreshes the row of the lesson whose download state changed. */
    public void notifyItem(LessonInfoBean changed) {
        if (changed == null || changed.getUid() == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            LessonInfoBean bean = datas.get(i);
            if (changed.getUid().equals(bean.getUid())) {
                // When the same instance is already in datas it already holds the new values, so
                // only the refresh is needed. Otherwise its pid, download state and progress are
                // copied into the stored bean.
                if (bean != changed) {
                    bean.setPid(changed.getPid());
                    bean.setState(changed.getDownloadState());
                    bean.setProgress(changed.getProgress());
                }
                // Only the first lesson with that uid is refreshed.
                notifyItemChanged(i);
                return;
            }
        }
    }

    private boolean isNewUser() {
        return courseHasBean != null;
    }

    @Override
    public int getItemCount() {
        // For example, 3 lessons give 3 rows, but the same 3 lessons with courseHasBean set give 1
        // row, and an empty day also gives 1 row.
        if (isNewUser() || datas.isEmpty()) {
            return 1;
        }
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isNewUser()) {
            return TYPE_NEW_USER;
        }
        if (datas.isEmpty()) {
            return TYPE_EMPTY;
        }
        // States "2" and "3" use the ended-lesson row. Every other value, including null, uses the
        // upcoming-lesson row.
        String state = datas.get(position).getClientState();
        return "2".equals(state) || "3".equals(state) ? TYPE_ALREADY : TYPE_WILL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The default branch creates the empty row for TYPE_EMPTY.
        switch (viewType) {
            case TYPE_WILL:
                return new WillCourseViewHolder(context, parent, SOURCE_CALENDAR);
            case TYPE_ALREADY:
                return new AlreadyCourseViewHolder(context, parent, AlreadyCourseViewHolder.SOURCE_COURSE_CALENDAR_LIST);
            case TYPE_NEW_USER:
                return new CourseNewUserViewHolder(context, parent);
            default:
                return new EmptyViewHolder(context, parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WillCourseViewHolder) {
            WillCourseViewHolder viewHolder = (WillCourseViewHolder) holder;
            // The connecting top line is hidden only on the first row. The listener is set after
            // onBind on every bind, so a recycled holder always gets the current listener.
            viewHolder.setTopLineVisible(position != 0);
            viewHolder.onBind(datas.get(position), position);
            viewHolder.setOnEnterCourseClickListener(onEnterCourseClickListener);
        } else if (holder instanceof AlreadyCourseViewHolder) {
            LessonInfoBean bean = datas.get(position);
            // The first-row flag is written into the bean itself for the ended-lesson holder to
            // read, so it changes if the lesson moves to another position.
            bean.setFirstItem(position == 0);
            ((AlreadyCourseViewHolder) holder).onBind(bean);
        } else if (holder instanceof CourseNewUserViewHolder) {
            CourseNewUserViewHolder viewHolder = (CourseNewUserViewHolder) holder;
            // The booking row is bound with null; no data from courseHasBean is passed into it.
            viewHolder.onBind(null);
            viewHolder.setTvEnterClickListener(onAppointmentClickListener);
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).onBind(month + "月" + day + "日暂无课程");
        }
    }
}
