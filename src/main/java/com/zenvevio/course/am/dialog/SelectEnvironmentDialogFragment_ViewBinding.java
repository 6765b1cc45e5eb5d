/*
 * Binds SelectEnvironmentDialogFragment to its layout. Four views, test2, test, uat and release,
 * route their clicks to onViewClicked, and test2 is also stored in the fragment as an EditText
 * field. unbind clears that field and all four listeners, and it throws if called again.
 */
package com.zenvevio.course.am.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class SelectEnvironmentDialogFragment_ViewBinding implements Unbinder {
  private SelectEnvironmentDialogFragment target;

  /**
   * One reference per click source, kept only so that unbind can detach its listener.
   */
  private View test2View;
  private View testView;
  private View uatView;
  private View releaseView;

  @UiThread
  public SelectEnvironmentDialogFragment_ViewBinding(
          final SelectEnvironmentDialogFragment target, View source) {
    this.target = target;

    View view;
    // test2 must exist and be an EditText or the lookup throws; the other three only need to
    // exist.
    view = Utils.findRequiredView(source, R.id.test2, "field 'test2' and method 'onViewClicked'");
    target.test2 = Utils.castView(view, R.id.test2, "field 'test2'", EditText.class);
    test2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views have no fields in the fragment, so only the local view reference is kept.
    view = Utils.findRequiredView(source, R.id.test, "method 'onViewClicked'");
    testView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uat, "method 'onViewClicked'");
    uatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release, "method 'onViewClicked'");
    releaseView = view;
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
    SelectEnvironmentDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before cleanup, so a second unbind fails at the check above.
    this.target = null;

    target.test2 = null;

    test2View.setOnClickListener(null);
    test2View = null;
    testView.setOnClickListener(null);
    testView = null;
    uatView.setOnClickListener(null);
    uatView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
  }
}
