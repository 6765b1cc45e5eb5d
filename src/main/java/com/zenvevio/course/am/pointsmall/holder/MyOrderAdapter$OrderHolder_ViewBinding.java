/*
 * Fills the seven view fields of an order row holder from the row's root view and clears them on
 * unbind. The views are looked up once, when the binding is built, so later work on the row only
 * touches these fields. unbind may run only once.
 */
package com.zenvevio.course.am.pointsmall.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvevio.course.am.R;

/**
 * Assigns each OrderHolder field from its view id; all views are required, so a layout missing any
 * id fails here, not later in onBind.
 */
public class MyOrderAdapter$OrderHolder_ViewBinding implements Unbinder {
  /**
   * The target is the holder, not the adapter. OrderHolder is a class nested in MyOrderAdapter.
   */
  private MyOrderAdapter.OrderHolder target;

  /**
   * source is the row's item view, because a holder has no window to search.
   */
  @UiThread
  public MyOrderAdapter$OrderHolder_ViewBinding(final MyOrderAdapter.OrderHolder target, View source) {
    this.target = target;
    View view;
    // The string argument names the field in the error raised when the view is not found.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    // castView checks the class after the lookup, so a view of the wrong type fails with its own
    // error.
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_order, "field 'imgOrder'");
    target.imgOrder = Utils.castView(view, R.id.img_order, "field 'imgOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = Utils.castView(view, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_total_integral, "field 'tvTotalIntegral'");
    target.tvTotalIntegral = Utils.castView(view, R.id.tv_total_integral, "field 'tvTotalIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderAdapter.OrderHolder target = this.target;
    // this.target is nulled first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Clearing the fields lets the holder drop its views. The holder must not use them afterwards.
    target.tvDate = null;
    target.tvType = null;
    target.imgOrder = null;
    target.tvName = null;
    target.tvIntegral = null;
    target.tvCount = null;
    target.tvTotalIntegral = null;
  }
}
