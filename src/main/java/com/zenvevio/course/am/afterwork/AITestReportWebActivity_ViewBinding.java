/*
 * Connects AITestReportWebActivity's annotated fields to views found by id under a root view. It
 * also sends clicks on the share view, with debouncing, to onViewClicked. unbind clears the fields
 * and the listener and may run only once.
 */
package com.zenvevio.course.am.afterwork;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlario.zml.R;

public class AITestReportWebActivity_ViewBinding implements Unbinder {
  private AITestReportWebActivity target;

  /**
   * Keeps the share view so unbind can remove its click listener.
   */
  private View view2131297004;

  @UiThread
  public AITestReportWebActivity_ViewBinding(AITestReportWebActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AITestReportWebActivity_ViewBinding(final AITestReportWebActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webViewContent = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.webViewContent, "field 'webViewContent'", FrameLayout.class);
    target.ivEval = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.iv_eval, "field 'ivEval'", ImageView.class);
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.iv_share, "method 'onViewClicked'");
    view2131297004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AITestReportWebActivity target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webViewContent = null;
    target.ivEval = null;

    view2131297004.setOnClickListener(null);
    view2131297004 = null;
  }
}
