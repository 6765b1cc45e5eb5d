/*
 * Butter Knife-style binding for PayActivity: it looks up the six views by id in a root view,
 * assigns them to the activity's package-visible fields, and clears them again in unbind.
 */
package com.zenvevio.course.am.pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miguelbcr.ui.rx_paparazzo.library.R;
import com.zenvevio.course.am.pay.payButton.PayRadioGroup;
import com.zenvevio.course.am.pay.payButton.PayRadioPurified;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    // The toolbar id comes from the rx_paparazzo library's R class and the others from the app's
    // R. A required view that is missing, or of another type, makes the lookup throw instead of
    // leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.group = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.paywayGroup, "field 'group'", PayRadioGroup.class);
    target.aliPayRadio = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.payway_p1, "field 'aliPayRadio'", PayRadioPurified.class);
    target.jdRadio = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.payway_p3, "field 'jdRadio'", PayRadioPurified.class);
    target.mPayPrice = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.pay_price, "field 'mPayPrice'", TextView.class);
    target.mConfirmPay = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.confirm_pay, "field 'mConfirmPay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // Unbinding works once: the target reference is cleared first, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.group = null;
    target.aliPayRadio = null;
    target.jdRadio = null;
    target.mPayPrice = null;
    target.mConfirmPay = null;
  }
}
