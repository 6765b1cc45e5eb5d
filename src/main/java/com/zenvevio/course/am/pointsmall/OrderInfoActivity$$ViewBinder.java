package com.zenvevio.course.am.pointsmall;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvevio.course.am.R;

public class OrderInfoActivity$$ViewBinder<T extends OrderInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is looked up with findRequiredView, so activity_order_info must contain every id
   * listed here.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.img_status, "field 'imgStatus'");
    target.imgStatus = finder.castView(view, R.id.img_status, "field 'imgStatus'");
    view = finder.findRequiredView(source, R.id.img_address, "field 'imgAddress'");
    target.imgAddress = finder.castView(view, R.id.img_address, "field 'imgAddress'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address_info, "field 'tvAddressInfo'");
    target.tvAddressInfo = finder.castView(view, R.id.tv_address_info, "field 'tvAddressInfo'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    view = finder.findRequiredView(source, R.id.img_order, "field 'imgOrder'");
    target.imgOrder = finder.castView(view, R.id.img_order, "field 'imgOrder'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_total_integral, "field 'tvTotalIntegral'");
    target.tvTotalIntegral = finder.castView(view, R.id.tv_total_integral, "field 'tvTotalIntegral'");
    view = finder.findRequiredView(source, R.id.ll_fictitious, "field 'llFictitious'");
    target.llFictitious = finder.castView(view, R.id.ll_fictitious, "field 'llFictitious'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_exchange_date, "field 'tvExchangeDate'");
    target.tvExchangeDate = finder.castView(view, R.id.tv_exchange_date, "field 'tvExchangeDate'");
    view = finder.findRequiredView(source, R.id.tv_send_date, "field 'tvSendDate'");
    target.tvSendDate = finder.castView(view, R.id.tv_send_date, "field 'tvSendDate'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_express_number, "field 'tvExpressNumber'");
    target.tvExpressNumber = finder.castView(view, R.id.tv_express_number, "field 'tvExpressNumber'");
    // This single lookup fills the tvCopyNumber field and also attaches the copy click handler.
    view = finder.findRequiredView(source, R.id.tv_copy_number, "field 'tvCopyNumber' and method 'onViewClicked'");
    target.tvCopyNumber = finder.castView(view, R.id.tv_copy_number, "field 'tvCopyNumber'");
    // The debouncing listener drops taps that arrive while an earlier tap is still being handled,
    // so the copy cannot fire twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_express_number, "field 'flExpressNumber'");
    target.flExpressNumber = finder.castView(view, R.id.fl_express_number, "field 'flExpressNumber'");
  }

  /**
   * Releases every bound view, including the copy button, so none of them is referenced after
   * unbinding.
   */
  @Override public void unbind(T target) {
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
