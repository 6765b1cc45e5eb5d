/*
 * Binds NewOpenClassFragment's banner pager, page indicator, category tabs, category pager, main
 * layout and network-failure view from a root view, and clears them again in unbind. The
 * constructor must run once the fragment's view exists. unbind must run exactly once, before that
 * view is discarded.
 */
package com.zenvevio.course.am.find;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.rd.PageIndicatorView;
import com.zenvevio.course.am.R;

public class NewOpenClassFragment_ViewBinding implements Unbinder {
  private NewOpenClassFragment target;

  @UiThread
  public NewOpenClassFragment_ViewBinding(final NewOpenClassFragment target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.pager_banner, "field 'pagerBanner'");
    target.pagerBanner = Utils.castView(view, R.id.pager_banner, "field 'pagerBanner'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.pageIndicatorView, "field 'pageIndicatorView'");
    target.pageIndicatorView = Utils.castView(view, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    // The courses_tab view goes into the field named stl.
    view = Utils.findRequiredView(source, R.id.courses_tab, "field 'stl'");
    target.stl = Utils.castView(view, R.id.courses_tab, "field 'stl'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.viewPager_category, "field 'viewPagerCategory'");
    target.viewPagerCategory = Utils.castView(view, R.id.viewPager_category, "field 'viewPagerCategory'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = Utils.castView(view, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.wangluo_fail, "field 'wangluoFail'");
    target.wangluoFail = Utils.castView(view, R.id.wangluo_fail, "field 'wangluoFail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOpenClassFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches repeat calls; the fields are then
    // nulled so the fragment stops referring to views that are gone.
    this.target = null;
    target.pagerBanner = null;
    target.pageIndicatorView = null;
    target.stl = null;
    target.viewPagerCategory = null;
    target.mainContent = null;
    target.wangluoFail = null;
  }
}
