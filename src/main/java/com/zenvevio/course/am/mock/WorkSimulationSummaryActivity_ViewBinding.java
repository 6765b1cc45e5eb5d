/*
 * Connects WorkSimulationSummaryActivity's view fields to views found under a root view and routes
 * taps on the filter bar to onViewClicked; unbind later clears both the fields and that listener.
 */
package com.zenvevio.course.am.mock;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miguelbcr.ui.rx_paparazzo.library.R;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;

public class WorkSimulationSummaryActivity_ViewBinding implements Unbinder {
  private WorkSimulationSummaryActivity target;

  /**
   * Holds the filter bar so unbind can still remove its click listener after the target's fields
   * are set to null.
   */
  private View view2131297179;

  @UiThread
  public WorkSimulationSummaryActivity_ViewBinding(WorkSimulationSummaryActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkSimulationSummaryActivity_ViewBinding(final WorkSimulationSummaryActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is missing or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.load_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.rl_public_filter, "field 'rlFilter' and method 'onViewClicked'");
    target.rlFilter = view;
    view2131297179 = view;
    // The debouncing listener drops taps that come before the previous one has been handled, so a
    // double tap cannot open the filter dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iGap = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.iv_gap, "field 'iGap'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkSimulationSummaryActivity target = this.target;
    // A second unbind throws instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.loadingLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rlFilter = null;
    target.iGap = null;

    view2131297179.setOnClickListener(null);
    view2131297179 = null;
  }
}
