/*
 * Binds the chapter summary fragment's tab strip, pager, loading layout and filter row, and routes
 * debounced clicks on the filter row to onViewClicked. The filter view is kept in a field so
 * unbind can detach its listener after the fragment's fields are nulled.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;

public class WorkChapterSummaryFragment_ViewBinding implements Unbinder {
  private WorkChapterSummaryFragment target;

  private View rlPublicFilterView;

  @UiThread
  public WorkChapterSummaryFragment_ViewBinding(final WorkChapterSummaryFragment target,
      View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_public_filter, "field 'rlPublicFilter' and method 'onViewClicked'");
    target.rlPublicFilter = Utils.castView(view, R.id.rl_public_filter, "field 'rlPublicFilter'", RelativeLayout.class);
    // Kept so unbind can remove the click listener, which otherwise still holds the fragment
    // through the view.
    rlPublicFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkChapterSummaryFragment target = this.target;
    // Throws on a second unbind, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.loadingLayout = null;
    target.rlPublicFilter = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment.
    rlPublicFilterView.setOnClickListener(null);
    rlPublicFilterView = null;
  }
}
