/*
 * Shows task items in a RecyclerView, one item_task_center_item row per entry. onCreateViewHolder
 * inflates a row and TaskListVH binds its views with ButterKnife. onBindViewHolder then fills
 * icon, name and description, and shows either an action button or a done icon by completion
 * state. Tapping the action logs an event and hands the item and the activity to a task action
 * chosen by the item's task code. The list is held by reference, so edits the caller makes to it
 * reach the rows only when they are rebound.
 */
package com.zenvevio.course.am.taskcenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.taskcenter.action.TaskActionFactory;
import com.zenvevio.course.am.taskcenter.bean.TaskItem;

import java.util.List;

/**
 * 任务中心列表
 */
public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.TaskListVH> {

    /**
     * Passed on to the chosen task action when the action button is tapped.
     */
    private BaseActivity activity;

    /**
     * May be null; getItemCount then reports zero, so no row is ever bound.
     */
    private List<TaskItem> taskItems;

    public TaskListAdapter(BaseActivity activity, List<TaskItem> items) {
        this.activity = activity;
        this.taskItems = items;
    }

    @Override
    public TaskListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is given only
        // so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_task_center_item, parent, false);
        return new TaskListVH(view);
    }

    @Override
    public void onBindViewHolder(TaskListVH holder, int position) {
        final TaskItem taskItem = taskItems.get(position);
        // Glide loads the icon asynchronously and ties the request to the image view's context.
        Glide.with(holder.imageView.getContext()).load(taskItem.getIcon()).into(holder.imageView);
        // Both branches set both views' visibility, since a recycled holder keeps whatever the
        // previous item left.
        if (!taskItem.isComplete()) {
            holder.action.setText(taskItem.getAction());
            holder.action.setVisibility(View.VISIBLE);
            holder.taskDoneIcon.setVisibility(View.GONE);

            // Set again on each bind so a recycled holder acts on this item rather than the one
            // bound before.
            holder.action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AgentConstant.onEvent("4_taskcenter_gofinish");
                    // The factory picks the action by task code; doAction gets the activity and
                    // the full item.
                    TaskActionFactory.createTaskAction(taskItem.getTaskCode()).doAction(activity, taskItem);
                }
            });
        } else {
            holder.action.setVisibility(View.GONE);
            holder.taskDoneIcon.setVisibility(View.VISIBLE);
        }
        holder.taskDesc.setText(taskItem.getDesc());
        holder.taskName.setText(taskItem.getName());
    }

    @Override
    public int getItemCount() {
        return taskItems != null ? taskItems.size() : 0;
    }


    //--------------------- ViewHolder ------------------------
    class TaskListVH extends RecyclerView.ViewHolder {

        @BindView(R.id.taskIcon)
        ImageView imageView;
        @BindView(R.id.taskDoneIcon)
        ImageView taskDoneIcon;
        @BindView(R.id.taskName)
        TextView taskName;
        @BindView(R.id.taskDesc)
        TextView taskDesc;
        @BindView(R.id.taskAction)
        CustomTextView action;

        TaskListVH(View itemView) {
            super(itemView);
            // Fills the annotated fields; they stay null until this call.
            ButterKnife.bind(this, itemView);
        }

    }

}
