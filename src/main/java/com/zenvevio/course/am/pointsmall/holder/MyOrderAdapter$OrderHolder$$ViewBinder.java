package com.zenvevio.course.am.pointsmall.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;

/**
 * Assigns each OrderHolder field from its view id; all views are required, so a layout missing any
 * id fails here, not later in onBind.
 */
public class MyOrderAdapter$OrderHolder$$ViewBinder<T extends MyOrderAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument names the field in the error raised when the view is not found.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.img_order, "field 'imgOrder'");
    target.imgOrder = finder.castView(view, R.id.img_order, "field 'imgOrder'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_total_integral, "field 'tvTotalIntegral'");
    target.tvTotalIntegral = finder.castView(view, R.id.tv_total_integral, "field 'tvTotalIntegral'");
  }

  /**
   * Clears every bound field so the holder stops referencing its views.
   */
  @Override public void unbind(T target) {
    target.tvDate = null;
    target.tvType = null;
    target.imgOrder = null;
    target.tvName = null;
    target.tvIntegral = null;
    target.tvCount = null;
    target.tvTotalIntegral = null;
  }
}
