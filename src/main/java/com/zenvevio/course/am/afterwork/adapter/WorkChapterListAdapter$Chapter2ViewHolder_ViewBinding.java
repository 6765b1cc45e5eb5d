/*
 * Connects the views of one chapter-group row to the fields of a Chapter2ViewHolder and later
 * releases them: the constructor looks up six views under the row's root and stores them in the
 * holder, and unbind clears them again.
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

import com.zenvevio.course.am.R;

public class WorkChapterListAdapter$Chapter2ViewHolder_ViewBinding implements Unbinder {
  private WorkChapterListAdapter.Chapter2ViewHolder target;

  @UiThread
  public WorkChapterListAdapter$Chapter2ViewHolder_ViewBinding(WorkChapterListAdapter.Chapter2ViewHolder target,
      View source) {
    this.target = target;

    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    // The title id comes from the com.dorlario.zml resource class, matching the holder's
    // @BindView, not from this module's R.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.dorlario.zml.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    // Stored as a plain View, so no type check is applied to the divider.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkChapterListAdapter.Chapter2ViewHolder target = this.target;
    // A second unbind fails here, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivState = null;
    target.tvTitle = null;
    target.progressBar = null;
    target.tvPercent = null;
    target.ivLocation = null;
    target.viewLine = null;
  }
}
