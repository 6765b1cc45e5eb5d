/*
 * Binds DownloadedFragment's annotated view fields from the inflated layout and wires the filter
 * view's click to onViewClicked through a debouncing listener. Every lookup is required, so a
 * missing id or a wrong view type fails during binding. unbind clears each field, detaches the
 * click listener and drops the target, and a second unbind throws IllegalStateException.
 */
package com.zenvevio.course.am.download.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.widgets.customview.viewpage.ScrollViewPager;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;

public class DownloadedFragment_ViewBinding implements Unbinder {
  private DownloadedFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131296694;

  @UiThread
  public DownloadedFragment_ViewBinding(final DownloadedFragment target, View source) {
    this.target = target;

    View view;
    target.tabSubject = Utils.findRequiredViewAsType(source, R.id.tab_subject, "field 'tabSubject'", SlidingTabLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.filter_wrap, "field 'filterWrap' and method 'onViewClicked'");
    // One view serves both as the filterWrap field and as the click source for onViewClicked.
    target.filterWrap = Utils.castView(view, R.id.filter_wrap, "field 'filterWrap'", RelativeLayout.class);
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.IvFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'IvFilter'", ImageView.class);
    target.frameHeader = Utils.findRequiredViewAsType(source, R.id.frame_header, "field 'frameHeader'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabSubject = null;
    target.loadLayout = null;
    target.viewPager = null;
    target.filterWrap = null;
    target.IvFilter = null;
    target.frameHeader = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
  }
}
