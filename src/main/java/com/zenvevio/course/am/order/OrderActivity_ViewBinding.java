/*
 * Binds OrderActivity's annotated view fields to views found in a source view, and clears them
 * again in unbind, following the ButterKnife binding pattern.
 */
package com.zenvevio.course.am.order;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miguelbcr.ui.rx_paparazzo.library.R;

public class OrderActivity_ViewBinding implements Unbinder {
    private OrderActivity target;

    @UiThread
    public OrderActivity_ViewBinding(OrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderActivity_ViewBinding(OrderActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The toolbar id is
        // taken from the imported library R class, and the other ids from the app's R class.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mClassHours = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.class_hours, "field 'mClassHours'", TextView.class);
        target.mOriginPrice = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.origin_price_text, "field 'mOriginPrice'", TextView.class);
        target.mPayPrice = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.pay_price, "field 'mPayPrice'", TextView.class);
        target.mConfirmOrder = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.confirm_order, "field 'mConfirmOrder'", Button.class);
        target.mPreferentialLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.preferential_layout, "field 'mPreferentialLayout'", RelativeLayout.class);
        target.mConpunCode = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.order_conpun_code, "field 'mConpunCode'", TextView.class);
        target.couponCodeMark = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.coupon_code_mark, "field 'couponCodeMark'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderActivity target = this.target;
        // Calling unbind a second time throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.toolbar = null;
        target.mClassHours = null;
        target.mOriginPrice = null;
        target.mPayPrice = null;
        target.mConfirmOrder = null;
        target.mPreferentialLayout = null;
        target.mConpunCode = null;
        target.couponCodeMark = null;
    }
}
