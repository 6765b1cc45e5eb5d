package com.zenvevio.course.am.find;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.rd.PageIndicatorView;
import com.zenvevio.course.am.R;

/**
 * Binds the six layout views to the fragment's fields; findRequiredView fails if any id is absent
 * from the inflated layout.
 */
public class NewOpenClassFragment$$ViewBinder<T extends NewOpenClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_banner, "field 'pagerBanner'");
    target.pagerBanner = (ViewPager) finder.castView(view, R.id.pager_banner, "field 'pagerBanner'");
    view = finder.findRequiredView(source, R.id.pageIndicatorView, "field 'pageIndicatorView'");
    target.pageIndicatorView = (PageIndicatorView) finder.castView(view, R.id.pageIndicatorView, "field 'pageIndicatorView'");
    view = finder.findRequiredView(source, R.id.courses_tab, "field 'stl'");
    target.stl = (SlidingTabLayout) finder.castView(view, R.id.courses_tab, "field 'stl'");
    view = finder.findRequiredView(source, R.id.viewPager_category, "field 'viewPagerCategory'");
    target.viewPagerCategory = (ViewPager) finder.castView(view, R.id.viewPager_category, "field 'viewPagerCategory'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = (CoordinatorLayout) finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.wangluo_fail, "field 'wangluoFail'");
    target.wangluoFail = (LinearLayout) finder.castView(view, R.id.wangluo_fail, "field 'wangluoFail'");
  }

  /**
   * Clears every bound view so the fragment holds no views after unbinding; code run later must
   * check these fields for null.
   */
  @Override public void unbind(T target) {
    target.pagerBanner = null;
    target.pageIndicatorView = null;
    target.stl = null;
    target.viewPagerCategory = null;
    target.mainContent = null;
    target.wangluoFail = null;
  }
}
