/*
 * Wires clicks on the fl_back view to CaptureActivity.onViewClicked through a debounced listener,
 * and removes that link in unbind.
 */
package com.zenvevio.course.am.scancode;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public final class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  private View backView;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // Uses the window's decor view as the root in which fl_back is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when fl_back is missing from the layout, and names onViewClicked in
    // its error message.
    backView = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view = backView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener and the view reference stops the view from keeping the activity
    // reachable after unbinding.
    backView.setOnClickListener(null);
    backView = null;
  }
}
