/*
 * Finds each annotated view of WorkSimulationSummaryFragment in the inflated source view and
 * stores it in the fragment's field. Clicks on the filter bar reach onViewClicked through a
 * debouncing listener. unbind clears those fields and removes the click listener.
 */
package com.zenvevio.course.am.mock.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;

public class WorkSimulationSummaryFragment_ViewBinding implements Unbinder {
  private WorkSimulationSummaryFragment target;

  /**
   * A separate reference, so unbind can still remove the click listener after it has cleared the
   * fragment's rlFilter field.
   */
  private View rlFilterView;

  @UiThread
  public WorkSimulationSummaryFragment_ViewBinding(final WorkSimulationSummaryFragment target,
      View source) {
    this.target = target;

    View view;
    // If a view with this id is missing or has another type, an exception naming the field is
    // thrown, so a layout mismatch fails when the view is bound instead of later.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_public_filter, "field 'rlFilter' and method 'onViewClicked'");
    target.rlFilter = view;
    rlFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.iGap = Utils.findRequiredView(source, R.id.iv_gap, "field 'iGap'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkSimulationSummaryFragment target = this.target;
    // The target is cleared on the first call, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rlFilter = null;
    target.iGap = null;

    rlFilterView.setOnClickListener(null);
    rlFilterView = null;
  }
}
