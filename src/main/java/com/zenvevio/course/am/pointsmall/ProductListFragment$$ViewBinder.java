package com.zenvevio.course.am.pointsmall;

import android.view.View;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

/**
 * Binds the list view to the fragment and clears the reference on unbind so the view is not held.
 */
public class ProductListFragment$$ViewBinder<T extends ProductListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = (View) finder.findRequiredView(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = (SuperRecyclerView) finder.castView(view, R.id
            .superrecycler_view, "field 'mSuperRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mSuperRecyclerView = null;
  }
}
