/*
 * Inflates one item_lesson_plan row per planned item and fills its three texts. Each holder looks
 * up its views once, so binding only sets text.
 */
package com.zenvevio.course.am.studyrecord.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.signal.bean.study.LessonPlanBean;

import java.util.List;

/**
 * The planned lessons of a subject (studyrecord.LessonPlanActivity): name, minutes and content of each. The list
 * given to setDataList is shown as it is; the screen changes it in place and calls notifyDataSetChanged.
 */
public class LessonPlanAdapter extends RecyclerView.Adapter<LessonPlanAdapter.PlanHolder> {
    private final Context context;
    /**
     * Null until setDataList runs. getItemCount treats null as zero rows, so onBindViewHolder is
     * never reached with no list.
     */
    private List<LessonPlanBean.DataBean.ItemPageBean.PlanItemListBean> list;

    public LessonPlanAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<LessonPlanBean.DataBean.ItemPageBean.PlanItemListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public PlanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params, and RecyclerView attaches it itself.
        return new PlanHolder(LayoutInflater.from(context).inflate(R.layout.item_lesson_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(PlanHolder holder, int position) {
        // position always lies in 0..list.size()-1 because getItemCount reports the list's size.
        LessonPlanBean.DataBean.ItemPageBean.PlanItemListBean item = list.get(position);
        // Each bind overwrites all three texts, so a recycled row never keeps the previous item's
        // values.
        holder.name.setText(item.getItemName());
        holder.mins.setText(item.getLessonMins());
        holder.content.setText(item.getItemContent());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class PlanHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView mins;
        final TextView content;

        PlanHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_plan_name);
            mins = itemView.findViewById(R.id.tv_plan_mins);
            content = itemView.findViewById(R.id.tv_plan_content);
        }
    }
}
