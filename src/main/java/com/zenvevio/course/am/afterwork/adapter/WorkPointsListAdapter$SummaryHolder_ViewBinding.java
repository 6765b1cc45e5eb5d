/*
 * Looks up the title and difficulty text views of a summary row and stores them in a
 * SummaryHolder; unbind clears both fields and rejects a second call.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlario.zml.R;

public class WorkPointsListAdapter$SummaryHolder_ViewBinding implements Unbinder {
  private WorkPointsListAdapter.SummaryHolder target;

  @UiThread
  public WorkPointsListAdapter$SummaryHolder_ViewBinding(WorkPointsListAdapter.SummaryHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The difficulty id is qualified with this module's R because the default R here is
    // com.dorlario.zml.
    target.tvDifficulty = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_difficulty, "field 'tvDifficulty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkPointsListAdapter.SummaryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDifficulty = null;
  }
}
