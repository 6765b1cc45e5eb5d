/*
 * Connects a RechargeDetailHolder to its row views: five TextViews (subject and time, status,
 * price, date and protocol text) and a NestListView that RechargeDetailAdapter fills with
 * sub-deposits. All six ids come from the app's R, and each lookup throws if the view is missing
 * or of another class. unbind nulls the same six fields.
 */
package com.zenvevio.course.am.usercenter.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.NestListView;
import com.zenvevio.course.am.R;

public class RechargeDetailAdapter$RechargeDetailHolder_ViewBinding implements Unbinder {
  private RechargeDetailAdapter.RechargeDetailHolder target;

  @UiThread
  public RechargeDetailAdapter$RechargeDetailHolder_ViewBinding(RechargeDetailAdapter.RechargeDetailHolder target,
      View source) {
    this.target = target;

    target.mBuySubjectTime = Utils.findRequiredViewAsType(source, R.id.buy_subject_time_text, "field 'mBuySubjectTime'", TextView.class);
    target.mBuyStatus = Utils.findRequiredViewAsType(source, R.id.buy_status_text, "field 'mBuyStatus'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'mPrice'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDate'", TextView.class);
    target.mProtocolText = Utils.findRequiredViewAsType(source, R.id.recharge_protocol_text, "field 'mProtocolText'", TextView.class);
    target.nestListView = Utils.findRequiredViewAsType(source, R.id.recharge_details_nestlistview, "field 'nestListView'", NestListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDetailAdapter.RechargeDetailHolder target = this.target;
    // unbind works only once; a second call reaches this check because the first call nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuySubjectTime = null;
    target.mBuyStatus = null;
    target.mPrice = null;
    target.mDate = null;
    target.mProtocolText = null;
    target.nestListView = null;
  }
}
