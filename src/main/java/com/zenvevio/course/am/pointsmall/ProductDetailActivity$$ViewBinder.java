package com.zenvevio.course.am.pointsmall;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

/**
 * Binds the toolbar, the list and the submit button to the fields of the activity; a missing view
 * id fails at bind time.
 */
public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = (SuperRecyclerView) finder.castView(view, R.id
            .superrecycler_view, "field 'mSuperRecyclerView'");
      view = (View) finder.findRequiredView(source, R.id.submit, "field 'submit'");
      target.submit = (Button) finder.castView(view, R.id
              .submit, "field 'submit'");

      }

  /**
   * Clears the bound references so the views are not held once they are unbound.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.mSuperRecyclerView = null;
    target.submit = null;
  }
}
