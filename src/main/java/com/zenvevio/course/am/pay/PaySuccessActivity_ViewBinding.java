/*
 * Butter Knife-style binding for PaySuccessActivity: it looks up the toolbar, phone text, add text
 * and look section in a root view, assigns them to the activity's fields, and clears them in
 * unbind.
 */
package com.zenvevio.course.am.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miguelbcr.ui.rx_paparazzo.library.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // The decor view is the root, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    // The toolbar id comes from the rx_paparazzo R class and the rest from the app's R; a missing
    // or mistyped view makes the lookup throw.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mPayPhone = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.pay_phone, "field 'mPayPhone'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.llLook = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.ll_look, "field 'llLook'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mPayPhone = null;
    target.tvAdd = null;
    target.llLook = null;
  }
}
