/*
 * Wires the name and card TextViews of WorkDetailBaseActivity to its fields, looking them up in
 * the window's decor view unless another root is given; a missing view or a view of the wrong type
 * fails at bind time.
 */
package com.zenvevio.course.am.afterwork;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.lib.play.R;

public class WorkDetailBaseActivity_ViewBinding implements Unbinder {
  private WorkDetailBaseActivity target;

  @UiThread
  public WorkDetailBaseActivity_ViewBinding(WorkDetailBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkDetailBaseActivity_ViewBinding(WorkDetailBaseActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_card, "field 'tvCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailBaseActivity target = this.target;
    // A second unbind throws because target was already cleared, and the fields are nulled so the
    // activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCard = null;
  }
}
