/*
 * Connects the back and card views of `WorkWrongDetailActivity` to its `OnViewClicked` handler
 * with debounced listeners. It keeps the views so that `unbind` can remove those listeners before
 * delegating to the base binding.
 */
package com.zenvevio.course.am.afterwork.workdetail;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkDetailBaseActivity_ViewBinding;

public class WorkWrongDetailActivity_ViewBinding extends WorkDetailBaseActivity_ViewBinding {
  private WorkWrongDetailActivity target;

  private View viewBack;

  private View viewTvCard;

  @UiThread
  public WorkWrongDetailActivity_ViewBinding(WorkWrongDetailActivity target) {
    // The decor view serves as the root in which both ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkWrongDetailActivity_ViewBinding(final WorkWrongDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the back view is missing from the layout, the lookup fails and names `OnViewClicked` in
    // the error.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
    viewBack = view;
    // Repeat taps within the debounce window are dropped, so a fast double tap on back calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.tv_card, "method 'OnViewClicked'");
    viewTvCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing `target` first makes any further `unbind` call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target = null;


    // The listeners are nulled before the view fields, because the fields are needed to reach the
    // views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvCard.setOnClickListener(null);
    viewTvCard = null;

    super.unbind();
  }
}
