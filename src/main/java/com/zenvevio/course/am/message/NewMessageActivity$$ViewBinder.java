package com.zenvevio.course.am.message;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;

public class NewMessageActivity$$ViewBinder<T extends com.zenvevio.course.am.message.NewMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.superrecycler_view, "field 'superRecyclerView'");
    target.superRecyclerView = finder.castView(view, R.id.superrecycler_view, "field 'superRecyclerView'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.superRecyclerView = null;
    target.loadLayout = null;
  }
}
