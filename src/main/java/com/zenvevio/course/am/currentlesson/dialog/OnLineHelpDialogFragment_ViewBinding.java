/*
 * Binds the dialog's list, input field and confirm button to its fields and routes clicks on
 * confirm and cancel to onViewClicked. unbind undoes this, and it may run only once.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;

public class OnLineHelpDialogFragment_ViewBinding implements Unbinder {
  private OnLineHelpDialogFragment target;

  private View tvEnsureView;
  private View tvCancelView;

  @UiThread
  public OnLineHelpDialogFragment_ViewBinding(final OnLineHelpDialogFragment target, View source) {
    this.target = target;

    View view;
    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rvQuestion'", RecyclerView.class);
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'etQuestion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", CustomTextView.class);
    tvEnsureView = view;
    // The debouncing listener drops repeat clicks within the same frame, so a fast double tap
    // submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel has no field; its view is kept only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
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
    OnLineHelpDialogFragment target = this.target;
    // A second unbind call fails here, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQuestion = null;
    target.etQuestion = null;
    target.tvEnsure = null;

    // Removing the listeners stops the views from holding the fragment through these callbacks.
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
