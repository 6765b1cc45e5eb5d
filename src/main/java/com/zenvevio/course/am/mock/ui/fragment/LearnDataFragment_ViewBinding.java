/*
 * Binds the views of LearnDataFragment's layout into its fields and sends clicks on two of them to
 * the fragment's onViewClicked. The constructor does every lookup and sets up every listener at
 * once. It throws if a required view id is missing or has the wrong type. unbind reverses this: it
 * clears the fragment's fields, detaches the two click listeners and drops its own references. It
 * may be called only once.
 */
package com.zenvevio.course.am.mock.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.publicclass.customview.StickyNavLayout;

public class LearnDataFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null is what marks the binding as already
   * cleared.
   */
  private LearnDataFragment target;

  /**
   * The see-more view is held here as well as on the fragment because unbind nulls the fragment
   * field before it removes this view's click listener.
   */
  private View seeMoreView;

  /**
   * Kept for the same reason as seeMoreView, so the phase-select listener can still be detached
   * after target.phaseSelect has been cleared.
   */
  private View phaseSelectView;

  @UiThread
  public LearnDataFragment_ViewBinding(LearnDataFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws IllegalStateException when the id is absent,
    // and the quoted description names the field in that message; castView below likewise fails if
    // the view is not a CustomTextView.
    target.itemHomeTitle = Utils.findRequiredViewAsType(source, R.id.item_home_title, "field 'itemHomeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.see_more, "field 'seeMore' and method 'onViewClicked'");
    target.seeMore = Utils.castView(view, R.id.see_more, "field 'seeMore'", CustomTextView.class);
    seeMoreView = view;
    // Both clickable views share one handler, so onViewClicked has to tell them apart by the view
    // passed in; the debouncing listener drops rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRecommendTitle = Utils.findRequiredViewAsType(source, R.id.rl_recommend_title, "field 'rlRecommendTitle'", RelativeLayout.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.phase_select, "field 'phaseSelect' and method 'onViewClicked'");
    target.phaseSelect = Utils.castView(view, R.id.phase_select, "field 'phaseSelect'", CustomTextView.class);
    phaseSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rvSubject, "field 'rvSubject'", RecyclerView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.snlPublic = Utils.findRequiredViewAsType(source, R.id.snl_public, "field 'snlPublic'", StickyNavLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnDataFragment target = this.target;
    // A second unbind fails here instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHomeTitle = null;
    target.seeMore = null;
    target.rlRecommendTitle = null;
    target.rvRecommend = null;
    target.tabLayout = null;
    target.phaseSelect = null;
    target.rvSubject = null;
    target.rvItem = null;
    target.loadingLayout = null;
    target.snlPublic = null;
    target.smartRefreshLayout = null;

    // Listener removal uses the views cached in this object, because the fragment's own references
    // were nulled just above.
    seeMoreView.setOnClickListener(null);
    seeMoreView = null;
    phaseSelectView.setOnClickListener(null);
    phaseSelectView = null;
  }
}
