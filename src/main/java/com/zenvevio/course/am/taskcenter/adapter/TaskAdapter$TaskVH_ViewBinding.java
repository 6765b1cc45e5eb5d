/*
 * Butterknife binder for TaskAdapter.TaskVH that stores the group title TextView and the nested
 * RecyclerView from the item view, and clears both on unbind.
 */
package com.zenvevio.course.am.taskcenter.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class TaskAdapter$TaskVH_ViewBinding implements Unbinder {
  private TaskAdapter.TaskVH target;

  @UiThread
  public TaskAdapter$TaskVH_ViewBinding(TaskAdapter.TaskVH target, View source) {
    this.target = target;

    target.taskType = Utils.findRequiredViewAsType(source, R.id.taskType, "field 'taskType'", TextView.class);
    // This field is filled before TaskVH's constructor goes on to set a layout manager and
    // decoration on it, which need it non-null.
    target.taskListView = Utils.findRequiredViewAsType(source, R.id.tasksRecycleView, "field 'taskListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAdapter.TaskVH target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskType = null;
    target.taskListView = null;
  }
}
