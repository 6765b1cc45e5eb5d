/*
 * Fills and clears TaskListVH's view fields. The constructor looks up each id in the row view and
 * casts it, and findRequiredViewAsType throws if an id is missing or has the wrong type, so the
 * row layout must contain all five views. unbind nulls the fields and may run only once.
 */
package com.zenvevio.course.am.taskcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;

public class TaskListVH_ViewBinding implements Unbinder {
  private TaskListVH target;

  @UiThread
  public TaskListVH_ViewBinding(TaskListVH target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.taskIcon, "field 'imageView'", ImageView.class);
    target.taskDoneIcon = Utils.findRequiredViewAsType(source, R.id.taskDoneIcon, "field 'taskDoneIcon'", ImageView.class);
    target.taskName = Utils.findRequiredViewAsType(source, R.id.taskName, "field 'taskName'", TextView.class);
    target.taskDesc = Utils.findRequiredViewAsType(source, R.id.taskDesc, "field 'taskDesc'", TextView.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.taskAction, "field 'action'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListVH target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.taskDoneIcon = null;
    target.taskName = null;
    target.taskDesc = null;
    target.action = null;
  }
}
