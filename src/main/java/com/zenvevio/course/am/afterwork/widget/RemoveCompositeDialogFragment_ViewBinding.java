/*
 * Links the dialog's tv_know view to the fragment's onViewClicked. The constructor looks up the
 * required view and attaches a debouncing click listener. unbind detaches that listener and drops
 * both references.
 */
package com.zenvevio.course.am.afterwork.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class RemoveCompositeDialogFragment_ViewBinding implements Unbinder {
  private RemoveCompositeDialogFragment target;

  private View tvKnow;

  @UiThread
  public RemoveCompositeDialogFragment_ViewBinding(final RemoveCompositeDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the click method if the layout lacks tv_know.
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onViewClicked'");
    tvKnow = view;
    // The debouncing listener drops clicks that arrive in quick succession, so rapid taps do not
    // fire the handler twice.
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
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvKnow.setOnClickListener(null);
    tvKnow = null;
  }
}
