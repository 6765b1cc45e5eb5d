/*
 * Connects InputUrlDialogFragment to its layout. The constructor looks up the URL field and both
 * buttons in the inflated view, stores them in the fragment's fields and routes both button clicks
 * to onViewClicked. unbind reverses this exactly once, clearing the fragment's fields and the
 * click listeners.
 */
package com.zenvevio.course.am.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class InputUrlDialogFragment_ViewBinding implements Unbinder {
  private InputUrlDialogFragment target;

  /**
   * Kept so that unbind can remove the listeners installed here.
   */
  private View btnEnsureView;
  private View btnCancelView;

  @UiThread
  public InputUrlDialogFragment_ViewBinding(final InputUrlDialogFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when the id is absent or the view has the wrong type, so a
    // layout change fails here rather than later.
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'btnEnsure' and method 'onViewClicked'");
    target.btnEnsure = Utils.castView(view, R.id.btn_ensure, "field 'btnEnsure'", TextView.class);
    btnEnsureView = view;
    // Both buttons use the debouncing listener, which drops rapid repeat clicks across bound
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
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
    InputUrlDialogFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUrl = null;
    target.btnEnsure = null;
    target.btnCancel = null;

    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
