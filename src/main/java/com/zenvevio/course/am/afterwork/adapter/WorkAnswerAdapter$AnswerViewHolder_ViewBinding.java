/*
 * Stores the tv_number TextView from the given row view on the answer holder and clears it on
 * unbind. The lookup throws when the id is absent or names another view type, and a second unbind
 * throws since the target is already null.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class WorkAnswerAdapter$AnswerViewHolder_ViewBinding implements Unbinder {
  private WorkAnswerAdapter.AnswerViewHolder target;

  @UiThread
  public WorkAnswerAdapter$AnswerViewHolder_ViewBinding(WorkAnswerAdapter.AnswerViewHolder target,
      View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkAnswerAdapter.AnswerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
  }
}
