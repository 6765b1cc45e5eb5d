package com.zenvevio.course.am.pointsmall;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;

/**
 * Binds the submit button by id when the layout is inflated.
 */
public class NewAdressListActivity$$ViewBinder<T extends NewAdressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView means the layout must contain R.id.submit.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
  }

  @Override
  public void unbind(T target) {
    // Cleared so the target does not keep the view after unbinding.
    target.submit = null;
  }
}
