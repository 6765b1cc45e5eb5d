/*
 * Outer list of the task center: each Task becomes a row with a title and its own nested vertical
 * list of items, and an optional single header view can sit at position 0. getItemViewType,
 * getItemCount and onBindViewHolder all shift by one while mHeaderView is set, so the data index
 * is the adapter position minus one. setData replaces the whole list, and setHeaderView reports an
 * insert at position 0.
 */
package com.zenvevio.course.am.taskcenter.adapter;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.taskcenter.bean.Task;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setData is first called; getItemCount treats null as empty.
     */
    private List<Task> tasks;
    private BaseActivity activity;
    public static final int TYPE_HEADER = 1;  //说明是带有Header的

    /**
     * When non-null it takes position 0 and moves every task row down by one.
     */
    protected View mHeaderView;     //头布局

    public TaskAdapter(BaseActivity activity) {
        this.activity = activity;
    }


    /**
     * 添加数据
     *
     * @param tasks 已获取的全部任务
     */
    public void setData(List<Task> tasks) {
        this.tasks = tasks;
        // Refreshes every row, since the new list may differ in any position or length.
        notifyDataSetChanged();
    }

    /*
     * 处理头布局
     * */
    public void setHeaderView(View mHeaderView) {
        this.mHeaderView = mHeaderView;
        // Announces the header as a new row at position 0, which getItemCount now includes.
        notifyItemInserted(0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The holder wraps the one supplied view, so the caller sets the header's contents,
            // not this adapter.
            return new HeaderVH(mHeaderView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_center, parent, false);
        return new TaskVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == TYPE_HEADER) {
            return;   //不处理头布局
        }
        // For example, with a header, position 3 maps to tasks index 2; without one it maps to
        // index 3.
        int pos = mHeaderView == null ? position : position - 1;
        Task task = tasks.get(pos);
        TaskVH vh = (TaskVH) holder;
        vh.taskType.setText(task.getType());
        // A new TaskListAdapter is built on every bind, so a recycled row gets a fresh inner
        // adapter for its task's items.
        TaskListAdapter mAdapter = new TaskListAdapter(activity, task.getTaskItemList());
        vh.taskListView.setAdapter(mAdapter);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER;    //我们的头部
        }
        // Task rows use type 0, which is distinct from TYPE_HEADER (1).
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData; with a
        // header and 4 tasks the count is 5.
        int count = tasks == null ? 0 : tasks.size();
        if (mHeaderView != null) {
            count++;
        }
        return count;
    }

    static class TaskVH extends RecyclerView.ViewHolder {
        @BindView(R.id.taskType)
        TextView taskType;
        @BindView(R.id.tasksRecycleView)
        RecyclerView taskListView;

        TaskVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The layout manager and spacing are set once per holder rather than per bind, so the
            // decorations do not pile up as rows are rebound.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            taskListView.setLayoutManager(linearLayoutManager);
            taskListView.addItemDecoration(new SpacesItemDecoration(ScreenUtils.dp2px(10)));
        }
    }

    static class HeaderVH extends RecyclerView.ViewHolder {
        HeaderVH(@NonNull View itemView) {
            super(itemView);
        }
    }

    /*
     * item分割线
     * */
    static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets space below it and the first also gets space above, so the top gap,
            // the gaps between items and the bottom gap are all equal.
            outRect.bottom = space;
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }
}
