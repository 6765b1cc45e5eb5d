/*
 * Binds the toolbar, loading layout, tab strip, view pager and phase button of
 * WorkPointsSummaryActivity to its fields, and routes clicks on the phase button to onViewClicked
 * through a debouncing listener, so a burst of quick taps is handled once.
 */
package com.zenvevio.course.am.afterwork;

import android.view.View;
import android.widget.TextView;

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

public class WorkPointsSummaryActivity_ViewBinding implements Unbinder {
  private WorkPointsSummaryActivity target;

  /**
   * Keeps the phase button so unbind can remove its click listener.
   */
  private View view7f090406;

  @UiThread
  public WorkPointsSummaryActivity_ViewBinding(WorkPointsSummaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkPointsSummaryActivity_ViewBinding(WorkPointsSummaryActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // One lookup serves both the field and the click binding; the cast on the next line reports
    // the field name if the view is not a TextView.
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.phase_select, "field 'phaseSelect' and method 'onViewClicked'");
    target.phaseSelect = Utils.castView(view, com.zenvevio.course.am.R.id.phase_select, "field 'phaseSelect'", TextView.class);
    view7f090406 = view;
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
    WorkPointsSummaryActivity target = this.target;
    // Clearing target before the fields makes any repeated unbind call throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.loadingLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.phaseSelect = null;

    // Removing the listener stops a later click from calling onViewClicked on the released
    // activity.
    view7f090406.setOnClickListener(null);
    view7f090406 = null;
  }
}
