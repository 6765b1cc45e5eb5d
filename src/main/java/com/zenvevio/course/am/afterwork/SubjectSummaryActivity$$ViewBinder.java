package com.zenvevio.course.am.afterwork;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;

/**
 * Binds the three annotated views from the layout; each is required, so a missing id fails binding
 * at setup.
 */
public class SubjectSummaryActivity$$ViewBinder<T extends SubjectSummaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.superrecycler_view, "field 'superrecyclerView'");
    target.superrecyclerView = finder.castView(view, R.id.superrecycler_view, "field 'superrecyclerView'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.load_layout, "field 'loadingLayout'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.superrecyclerView = null;
    target.loadingLayout = null;
  }
}
