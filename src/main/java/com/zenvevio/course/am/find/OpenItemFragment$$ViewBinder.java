package com.zenvevio.course.am.find;

import android.view.View;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

/**
 * Binds the recycler view by id and fails when the layout lacks it; unbind clears the reference.
 */
public class OpenItemFragment$$ViewBinder<T extends OpenItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = finder.castView(view, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
  }

  @Override public void unbind(T target) {
    // Clearing the field makes later use of the view fail instead of touching a detached view.
    target.mSuperRecyclerView = null;
  }
}
