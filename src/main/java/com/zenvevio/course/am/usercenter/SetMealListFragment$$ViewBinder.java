package com.zenvevio.course.am.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

/**
 * Binds the recycler view into the fragment by id; findRequiredView fails if the id is not in the
 * layout.
 */
public class SetMealListFragment$$ViewBinder<T extends SetMealListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = finder.castView(view, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
  }

  /**
   * Clears the view field so the fragment keeps no view after unbinding.
   */
  @Override public void unbind(T target) {
    target.mSuperRecyclerView = null;
  }
}
