package com.zenvevio.course.am.mycourses;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

/**
 * Assigns the toolbar and list from coursesunpay_activity; both ids are required, so a missing or
 * wrongly typed view fails at bind.
 */
public class CourseUnpayActivity$$ViewBinder<T extends CourseUnpayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = finder.castView(view, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.mSuperRecyclerView = null;
  }
}
