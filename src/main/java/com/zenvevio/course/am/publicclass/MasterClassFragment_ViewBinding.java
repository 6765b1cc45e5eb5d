/*
 * Binds the MasterClassFragment's layout views to its fields and sends debounced clicks on
 * rl_master_filter to the fragment's onViewClicked. unbind undoes this by nulling the fields and
 * removing the listener. The constructor must run before the fields are used. unbind may run only
 * once, because a second call finds the target already cleared and throws.
 */
package com.zenvevio.course.am.publicclass;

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

public class MasterClassFragment_ViewBinding implements Unbinder {
  private MasterClassFragment target;

  /**
   * Kept so unbind can remove the click listener set on the filter view after the fragment's
   * fields are cleared.
   */
  private View view7f09048c;

  @UiThread
  public MasterClassFragment_ViewBinding(final MasterClassFragment target, View source) {
    this.target = target;

    View view;
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_subject, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.shadowView = Utils.findRequiredView(source, R.id.view_bar_shadow, "field 'shadowView'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_subject, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_master_filter, "method 'onViewClicked'");
    view7f09048c = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding the clicked view
    // to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind stops at the null check above.
    this.target = null;

    target.loadingLayout = null;
    target.slidingTabLayout = null;
    target.shadowView = null;
    target.viewPager = null;

    view7f09048c.setOnClickListener(null);
    view7f09048c = null;
  }
}
