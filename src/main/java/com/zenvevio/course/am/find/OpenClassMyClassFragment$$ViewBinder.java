package com.zenvevio.course.am.find;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenvevio.course.am.R;

/**
 * Binds the tab strip and pager; a missing id in the layout makes findRequiredView fail.
 */
public class OpenClassMyClassFragment$$ViewBinder<T extends OpenClassMyClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.open_class_my_sliding_tab, "field 'mSlidingTabLayout'");
    target.mSlidingTabLayout = (SlidingTabLayout) finder.castView(view, R.id.open_class_my_sliding_tab, "field 'mSlidingTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  /**
   * Drops the view references when unbound so views are not held past the fragment's view
   * lifecycle.
   */
  @Override public void unbind(T target) {
    target.mSlidingTabLayout = null;
    target.mViewpager = null;
  }
}
