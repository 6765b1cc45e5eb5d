package com.zenvevio.course.am.mycourses;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;

public class OpenClassFragment$$ViewBinder<T extends com.zenvevio.course.am.mycourses.OpenClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks this id instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.set_meal_sliding_tab, "field 'mSlidingTabLayout'");
    target.mSlidingTabLayout = finder.castView(view, R.id.set_meal_sliding_tab, "field 'mSlidingTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  /**
   * Clears the view references so they are not used after the views are released.
   */
  @Override public void unbind(T target) {
    target.mSlidingTabLayout = null;
    target.mViewpager = null;
  }
}
