/*
 * Connects PublicClassFragment's annotated fields to views in its inflated layout and forwards
 * clicks on the filter bar to onViewClicked. The constructor looks up every view by id and fails
 * if one is absent or of the wrong type. unbind clears the fields and the click listener so the
 * views can be released, and it may run only once.
 */
package com.zenvevio.course.am.publicclass;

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
import com.zenvevio.course.am.publicclass.customview.StickyNavLayout;

public class PublicClassFragment_ViewBinding implements Unbinder {
  private PublicClassFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View rlPublicFilterView;

  @UiThread
  public PublicClassFragment_ViewBinding(final PublicClassFragment target, View source) {
    this.target = target;

    // findRequiredView fails at binding time if the id is missing, naming the field in the
    // message.
    target.rootView = Utils.findRequiredView(source, R.id.public_root, "field 'rootView'");
    target.tabSubject = Utils.findRequiredViewAsType(source, R.id.tab_subject, "field 'tabSubject'", SlidingTabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_public_filter, "field 'rlPublicFilter' and method 'onViewClicked'");
    target.rlPublicFilter = Utils.castView(view, R.id.rl_public_filter, "field 'rlPublicFilter'", RelativeLayout.class);
    rlPublicFilterView = view;
    // DebouncingOnClickListener ignores further clicks until its debounce resets, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vpSubject = Utils.findRequiredViewAsType(source, R.id.vp_subject, "field 'vpSubject'", ViewPager.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.viewBarShadow = Utils.findRequiredView(source, R.id.view_bar_shadow, "field 'viewBarShadow'");
    target.snlPublic = Utils.findRequiredViewAsType(source, R.id.snl_public, "field 'snlPublic'", StickyNavLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicClassFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tabSubject = null;
    target.rlPublicFilter = null;
    target.vpSubject = null;
    target.loadingLayout = null;
    target.viewBarShadow = null;
    target.snlPublic = null;

    // Removing the listener drops its reference to target.
    rlPublicFilterView.setOnClickListener(null);
    rlPublicFilterView = null;
  }
}
