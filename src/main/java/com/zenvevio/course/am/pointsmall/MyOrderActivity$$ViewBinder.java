package com.zenvevio.course.am.pointsmall;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is looked up with findRequiredView, so the activity layout must contain all
   * three ids.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.superrecycler_view, "field 'superrecyclerView'");
    target.superrecyclerView = finder.castView(view, R.id.superrecycler_view, "field 'superrecyclerView'");
  }

  /**
   * Clears the bound views so the activity holds no references to them after it is unbound.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.loadLayout = null;
    target.superrecyclerView = null;
  }
}
