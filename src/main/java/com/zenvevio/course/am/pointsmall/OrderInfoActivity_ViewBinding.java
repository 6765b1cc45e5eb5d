/*
 * Finds twenty views of the order detail screen by id, stores each in a field of
 * OrderInfoActivity, and sends taps on the copy-number text to the activity's onViewClicked. The
 * constructor must run on the UI thread against a root view that is already inflated. Every id is
 * required, so one missing or mistyped view stops binding with an error. unbind reverses the field
 * assignments and may be called only once. After it, the activity must not touch these fields,
 * since they are null.
 */
package com.zenvevio.course.am.pointsmall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zenvevio.course.am.R;

/**
 * Between bind and unbind this holds only the target. The views themselves live in the activity's
 * fields.
 */
public class OrderInfoActivity_ViewBinding implements Unbinder {
  private OrderInfoActivity target;

  /**
   * target is final because the anonymous click listener below captures it. There is no
   * target-only constructor, so the caller chooses which root view is searched.
   */
  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;
    // One local is reused for every lookup. findRequiredView fails first if the id is absent, then
    // castView fails if the view has the wrong class, so the two problems are reported separately.
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_status, "field 'imgStatus'");
    target.imgStatus = Utils.castView(view, R.id.img_status, "field 'imgStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_address, "field 'imgAddress'");
    target.imgAddress = Utils.castView(view, R.id.img_address, "field 'imgAddress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_info, "field 'tvAddressInfo'");
    target.tvAddressInfo = Utils.castView(view, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_order, "field 'imgOrder'");
    target.imgOrder = Utils.castView(view, R.id.img_order, "field 'imgOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = Utils.castView(view, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = Utils.castView(view, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_total_integral, "field 'tvTotalIntegral'");
    target.tvTotalIntegral = Utils.castView(view, R.id.tv_total_integral, "field 'tvTotalIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fictitious, "field 'llFictitious'");
    target.llFictitious = Utils.castView(view, R.id.ll_fictitious, "field 'llFictitious'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = Utils.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange_date, "field 'tvExchangeDate'");
    target.tvExchangeDate = Utils.castView(view, R.id.tv_exchange_date, "field 'tvExchangeDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_date, "field 'tvSendDate'");
    target.tvSendDate = Utils.castView(view, R.id.tv_send_date, "field 'tvSendDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_express_number, "field 'tvExpressNumber'");
    target.tvExpressNumber = Utils.castView(view, R.id.tv_express_number, "field 'tvExpressNumber'", TextView.class);
    // This single lookup fills the tvCopyNumber field and also attaches the copy click handler.
    view = Utils.findRequiredView(source, R.id.tv_copy_number, "field 'tvCopyNumber' and method 'onViewClicked'");
    target.tvCopyNumber = Utils.castView(view, R.id.tv_copy_number, "field 'tvCopyNumber'", TextView.class);
    // The debouncing listener drops taps that arrive while an earlier tap is still being handled,
    // so the copy cannot fire twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The tapped view is not passed on, because the activity's onViewClicked takes no argument.
      // This works because only this one view is wired to it here.
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup is independent, so their order does not matter. Adding a view means adding its
    // lookup here and its null assignment in unbind.
    view = Utils.findRequiredView(source, R.id.fl_express_number, "field 'flExpressNumber'");
    target.flExpressNumber = Utils.castView(view, R.id.fl_express_number, "field 'flExpressNumber'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and this.target is nulled before the fields are cleared. That
    // makes a second unbind throw at the check instead of dereferencing null.
    OrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling the fields stops the activity from referencing the views. Any later use of them in
    // the activity throws NullPointerException.
    target.toolbar = null;
    target.tvStatus = null;
    target.imgStatus = null;
    target.imgAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddressInfo = null;
    target.rlAddress = null;
    target.imgOrder = null;
    target.tvShopName = null;
    target.tvIntegral = null;
    target.tvCount = null;
    target.tvTotalIntegral = null;
    target.llFictitious = null;
    target.tvOrderNumber = null;
    target.tvExchangeDate = null;
    target.tvSendDate = null;
    target.tvCompany = null;
    target.tvExpressNumber = null;
    target.tvCopyNumber = null;
    target.flExpressNumber = null;
  }
}
