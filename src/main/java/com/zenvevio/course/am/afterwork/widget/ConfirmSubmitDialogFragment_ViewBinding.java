/*
 * Butter Knife binding for ConfirmSubmitDialogFragment. The constructor finds the remind, cancel
 * and do-work text views under the given root and stores them on the fragment. Clicks on cancel
 * and do-work go to the fragment's onViewClicked through debouncing listeners. unbind reverses all
 * of this and may run only once.
 */
package com.zenvevio.course.am.afterwork.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class ConfirmSubmitDialogFragment_ViewBinding implements Unbinder {
  private ConfirmSubmitDialogFragment target;

  private View tvCancelView;

  private View tvDoWorkView;

  @UiThread
  public ConfirmSubmitDialogFragment_ViewBinding(final ConfirmSubmitDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent or the view is not a TextView; the quoted text only
    // names the field in that error.
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // The raw view is kept so that unbind can remove its listener later.
    tvCancelView = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_do_work, "field 'tvDoWork' and method 'onViewClicked'");
    target.tvDoWork = Utils.castView(view, R.id.tv_do_work, "field 'tvDoWork'", TextView.class);
    tvDoWorkView = view;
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
    ConfirmSubmitDialogFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemind = null;
    target.tvCancel = null;
    target.tvDoWork = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvDoWorkView.setOnClickListener(null);
    tvDoWorkView = null;
  }
}
