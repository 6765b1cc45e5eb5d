/*
 * Binds the five view fields of TaskListAdapter.TaskListVH to child views of a row layout by id,
 * and clears them again in unbind(). The constructor does all lookups at once, and unbind() may
 * run only once per binding.
 */
package com.zenvevio.course.am.taskcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;

public class TaskListAdapter$TaskListVH_ViewBinding implements Unbinder {
  private TaskListAdapter.TaskListVH target;

  @UiThread
  public TaskListAdapter$TaskListVH_ViewBinding(TaskListAdapter.TaskListVH target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is missing from the row or the view has another
    // type; the quoted field name goes into that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.taskIcon, "field 'imageView'", ImageView.class);
    target.taskDoneIcon = Utils.findRequiredViewAsType(source, R.id.taskDoneIcon, "field 'taskDoneIcon'", ImageView.class);
    target.taskName = Utils.findRequiredViewAsType(source, R.id.taskName, "field 'taskName'", TextView.class);
    target.taskDesc = Utils.findRequiredViewAsType(source, R.id.taskDesc, "field 'taskDesc'", TextView.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.taskAction, "field 'action'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListAdapter.TaskListVH target = this.target;
    // A second unbind() throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.taskDoneIcon = null;
    target.taskName = null;
    target.taskDesc = null;
    target.action = null;
  }
}
