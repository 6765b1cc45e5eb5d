/*
 * Assigns the tab bar and problem list of WorkOrderProblemDialog from the inflated layout and
 * routes taps on the close icon to its onClick through a debouncing listener. unbind clears both
 * fields and detaches that listener, and throws if it is called twice.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;

public class WorkOrderProblemDialog_ViewBinding implements Unbinder {
  private WorkOrderProblemDialog target;

  /**
   * The close icon has no field in the dialog, so it is held here only to detach its listener in
   * unbind.
   */
  private View view2131296936;

  @UiThread
  public WorkOrderProblemDialog_ViewBinding(final WorkOrderProblemDialog target, View source) {
    this.target = target;

    View view;
    target.tabProblem = Utils.findRequiredViewAsType(source, R.id.tab_problem, "field 'tabProblem'", SlidingTabLayout.class);
    target.rvProblem = Utils.findRequiredViewAsType(source, R.id.rv_problem, "field 'rvProblem'", RecyclerView.class);
    // The quoted text names the click method in the error raised when the close icon is missing.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderProblemDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabProblem = null;
    target.rvProblem = null;

    // Detaching the listener stops the close icon from keeping the dialog reachable after
    // unbinding.
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
  }
}
