/*
 * Looks up the views of WorkOrderInfoDialog in the inflated layout and assigns them to its fields.
 * Clicks on the refresh background and both help entries are routed to the dialog's onClick. The
 * three clickable views are also kept here, so unbind can detach their listeners after clearing
 * the dialog's fields.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;

public class WorkOrderInfoDialog_ViewBinding implements Unbinder {
  private WorkOrderInfoDialog target;

  /**
   * refreshBg, tvCommonHelp and tvOnlineHelp are kept only so unbind can remove their click
   * listeners.
   */
  private View refreshBg;

  private View tvCommonHelp;

  private View tvOnlineHelp;

  @UiThread
  public WorkOrderInfoDialog_ViewBinding(final WorkOrderInfoDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has the wrong
    // type; the quoted text names the field in that error.
    target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tv_check_result, "field 'tvCheckResult'", CustomTextView.class);
    target.tvCpu = Utils.findRequiredViewAsType(source, R.id.tv_cpu, "field 'tvCpu'", TextView.class);
    target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'tvNetwork'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh_bg, "field 'refreshBg' and method 'onClick'");
    target.refreshBg = Utils.castView(view, R.id.refresh_bg, "field 'refreshBg'", CustomTextView.class);
    refreshBg = view;
    // The debouncing listener ignores rapid repeat taps, so one tap cannot open a dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_help, "field 'tvCommonHelp' and method 'onClick'");
    target.tvCommonHelp = Utils.castView(view, R.id.tv_common_help, "field 'tvCommonHelp'", TextView.class);
    tvCommonHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_help, "field 'tvOnlineHelp' and method 'onClick'");
    target.tvOnlineHelp = Utils.castView(view, R.id.tv_online_help, "field 'tvOnlineHelp'", TextView.class);
    tvOnlineHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ctvCamera = Utils.findRequiredViewAsType(source, R.id.ctv_camera, "field 'ctvCamera'", CustomTextView.class);
    target.ctvMicro = Utils.findRequiredViewAsType(source, R.id.ctv_micro, "field 'ctvMicro'", CustomTextView.class);
    target.ctvVol = Utils.findRequiredViewAsType(source, R.id.ctv_vol, "field 'ctvVol'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderInfoDialog target = this.target;
    // Calling unbind a second time fails here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckResult = null;
    target.tvCpu = null;
    target.tvNetwork = null;
    target.refreshBg = null;
    target.tvRefresh = null;
    target.tvCommonHelp = null;
    target.tvOnlineHelp = null;
    target.ctvCamera = null;
    target.ctvMicro = null;
    target.ctvVol = null;

    // Removing the listeners keeps the views from holding a reference to the dialog after
    // unbinding.
    refreshBg.setOnClickListener(null);
    refreshBg = null;
    tvCommonHelp.setOnClickListener(null);
    tvCommonHelp = null;
    tvOnlineHelp.setOnClickListener(null);
    tvOnlineHelp = null;
  }
}
