/*
 * Butter Knife binding that finds the cancel and continue views under the given root and sends
 * their clicks, debounced, to the fragment's onViewClicked. No fragment fields are assigned; only
 * the views are kept so that unbind can detach both listeners, and unbind can run only once.
 */
package com.zenvevio.course.am.afterwork.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class ContinuePhotoDialogFragment_ViewBinding implements Unbinder {
  private ContinuePhotoDialogFragment target;

  private View tvCancelView;

  private View tvContinueView;

  @UiThread
  public ContinuePhotoDialogFragment_ViewBinding(final ContinuePhotoDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent; the message names the method that needs the view.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onViewClicked'");
    tvContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContinuePhotoDialogFragment target = this.target;
    // target doubles as the bound flag, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
  }
}
