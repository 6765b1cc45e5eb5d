/*
 * Attaches click listeners for the back and card views of `WorkCorrectDetailActivity`, both
 * routing to its `OnViewClicked`. It holds those views so that `unbind` can detach the listeners
 * and drop the references before the base binding clears its own.
 */
package com.zenvevio.course.am.afterwork.workdetail;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkDetailBaseActivity_ViewBinding;

public class WorkCorrectDetailActivity_ViewBinding extends WorkDetailBaseActivity_ViewBinding {
  private WorkCorrectDetailActivity target;

  private View viewBack;

  private View viewTvCard;

  @UiThread
  public WorkCorrectDetailActivity_ViewBinding(WorkCorrectDetailActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkCorrectDetailActivity_ViewBinding(final WorkCorrectDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // `findRequiredView` fails with an error naming the method if the view is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
    viewBack = view;
    // The debouncing listener drops rapid repeat taps before they reach `OnViewClicked`.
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
    // A second `unbind` throws, because `target` is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target = null;


    // Removing the listeners stops the views from calling back into the finished activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvCard.setOnClickListener(null);
    viewTvCard = null;

    super.unbind();
  }
}
