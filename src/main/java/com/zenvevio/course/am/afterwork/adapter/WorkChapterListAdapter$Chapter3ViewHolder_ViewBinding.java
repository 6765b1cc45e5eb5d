/*
 * Looks up the title, progress bar and location icon of a chapter-child row and stores them in a
 * Chapter3ViewHolder; unbind hands them back by nulling those three fields and may run only once
 * per binding.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlario.zml.R;

public class WorkChapterListAdapter$Chapter3ViewHolder_ViewBinding implements Unbinder {
  private WorkChapterListAdapter.Chapter3ViewHolder target;

  @UiThread
  public WorkChapterListAdapter$Chapter3ViewHolder_ViewBinding(WorkChapterListAdapter.Chapter3ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Here the default R is com.dorlario.zml, so the progress bar and icon ids are qualified with
    // this module's R class to match the holder's annotations.
    target.progressBar = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.iv_location, "field 'ivLocation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkChapterListAdapter.Chapter3ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.progressBar = null;
    target.ivLocation = null;
  }
}
