/*
 * Connects a CancelUserDialogFragment to its layout. The constructor stores four views into the
 * fragment's fields. It also attaches debounced click listeners to the send-code, confirm and
 * close views, and each listener forwards to onViewClicked. The send-code and confirm views serve
 * as both a field and a click target, so each is looked up once and then cast. unbind sets the
 * fields to null and removes the three listeners, and it may run only once.
 */
package com.zenvevio.course.am.usercenter.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class CancelUserDialogFragment_ViewBinding implements Unbinder {
  private CancelUserDialogFragment target;

  /**
   * Views that received click listeners, kept so that unbind can remove those listeners again.
   */
  private View view7f0907d5;

  private View view7f0900a9;

  private View view7f0902a8;

  @UiThread
  public CancelUserDialogFragment_ViewBinding(final CancelUserDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // One lookup serves both the field and the click handler; the description names both in any
    // error.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    // castView throws if the view is not a TextView.
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view7f0907d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'btnEnsure' and method 'onViewClicked'");
    target.btnEnsure = Utils.castView(view, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
    view7f0900a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon has no field in the fragment; it is only a click target.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f0902a8 = view;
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
    CancelUserDialogFragment target = this.target;
    // A second unbind fails here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.btnEnsure = null;

    // Removes each listener so the views no longer reach the fragment through onViewClicked.
    view7f0907d5.setOnClickListener(null);
    view7f0907d5 = null;
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
    view7f0902a8.setOnClickListener(null);
    view7f0902a8 = null;
  }
}
