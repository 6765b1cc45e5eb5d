/*
 * Binds the two text views of the adapter's load-more row into a LoadViewHolder. unbind nulls them
 * again and throws if it is called a second time.
 */
package com.zenvevio.course.am.mycourses.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class CourseSubjectListAdapter$LoadViewHolder_ViewBinding implements Unbinder {
  private CourseSubjectListAdapter.LoadViewHolder target;

  @UiThread
  public CourseSubjectListAdapter$LoadViewHolder_ViewBinding(CourseSubjectListAdapter.LoadViewHolder target,
      View source) {
    this.target = target;

    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSubjectListAdapter.LoadViewHolder target = this.target;
    // A null target means the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShow = null;
    target.tvLoad = null;
  }
}
