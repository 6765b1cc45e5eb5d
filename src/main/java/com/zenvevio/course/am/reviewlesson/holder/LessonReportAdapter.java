/*
 * Holds the list of LessonReportBean2 rows set by the caller and binds each into a holder that has
 * a title view and a content view. setDataList swaps the whole list and redraws every row; there
 * is no partial update.
 */
package com.zenvevio.course.am.reviewlesson.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.reviewlesson.bean.LessonReportBean2;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of a lesson report (LessonReportActivity): a title over its text, or over the
 * knowledge points one a line.
 */
public class LessonReportAdapter extends RecyclerView.Adapter<LessonReportAdapter.ReportHolder> {
    private final Context mContext;
    /**
     * Starts empty, so getItemCount is 0 before the first setDataList. The caller's list is kept,
     * not copied, so later changes to it show only after another notify. Passing null makes
     * getItemCount throw.
     */
    private List<LessonReportBean2> mList = new ArrayList<>();

    public LessonReportAdapter(Context context) {
        mContext = context;
    }

    public void setDataList(List<LessonReportBean2> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ReportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportHolder(LayoutInflater.from(mContext).inflate(R.layout.lesson_report_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ReportHolder holder, int position) {
        LessonReportBean2 item = mList.get(position);
        holder.title.setText(item.getTitle());
        // Points take precedence over content. A non-null list is joined with newlines, so
        // ["A","B"] becomes "A\nB". An empty list shows nothing and content is ignored.
        holder.content.setText(item.getPoints() != null ? TextUtils.join("\n", item.getPoints()) : item.getContent());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ReportHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;

        ReportHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.report_title);
            content = itemView.findViewById(R.id.report_content);
        }
    }
}
