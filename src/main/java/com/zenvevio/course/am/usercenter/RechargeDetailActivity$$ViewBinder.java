package com.zenvevio.course.am.usercenter;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

/**
 * Binds the toolbar and the recycler view into the activity by id; findRequiredView fails if
 * either id is not in the layout.
 */
public class RechargeDetailActivity$$ViewBinder<T extends RechargeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = finder.castView(view, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
  }

  /**
   * Clears both view fields so nothing keeps the views after the layout is gone.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mSuperRecyclerView = null;
  }
}
