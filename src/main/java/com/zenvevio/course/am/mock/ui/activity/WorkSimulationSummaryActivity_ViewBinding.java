/*
 * Looks up the views of WorkSimulationSummaryActivity's layout, stores them in the activity's
 * fields, and sends clicks on the filter view and the my-test-paper view to the activity's
 * onViewClicked. The constructor must run after the activity's content view is set, because every
 * lookup is required and fails if the id is absent. unbind then detaches both click listeners and
 * nulls every bound field, and it may be called only once.
 */
package com.zenvevio.course.am.mock.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.dorlario.zml.R;

public class WorkSimulationSummaryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the bindings as already
   * released.
   */
  private WorkSimulationSummaryActivity target;

  /**
   * Kept only so unbind can remove the click listener this binding attached.
   */
  private View rlFilterClickView;

  /**
   * Kept for the same reason as the filter view: unbind clears its listener through this
   * reference.
   */
  private View myTestPaperClickView;

  @UiThread
  public WorkSimulationSummaryActivity_ViewBinding(WorkSimulationSummaryActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkSimulationSummaryActivity_ViewBinding(final WorkSimulationSummaryActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.rl_public_filter, "field 'rlFilter' and method 'onViewClicked'");
    target.rlFilter = view;
    rlFilterClickView = view;
    // The debouncing listener drops a repeat click that comes before clicks are re-enabled, so a
    // fast double tap usually reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iGap = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.iv_gap, "field 'iGap'");
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.btn_mytestpaper, "field 'MyTestPaper' and method 'onViewClicked'");
    target.MyTestPaper = view;
    myTestPaperClickView = view;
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
    WorkSimulationSummaryActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.loadingLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rlFilter = null;
    target.iGap = null;
    target.MyTestPaper = null;

    // Listeners are cleared through the views kept in this binding, because the activity's own
    // references were nulled just above.
    rlFilterClickView.setOnClickListener(null);
    rlFilterClickView = null;
    myTestPaperClickView.setOnClickListener(null);
    myTestPaperClickView = null;
  }
}
