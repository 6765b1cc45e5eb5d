/*
 * Butterknife binder for SignFlowAdapter.TodayHolder: the constructor finds the two connector
 * lines, the icon, the score text and the date text in the item view and stores them on the
 * holder, and unbind clears those five fields.
 */
package com.zenvevio.course.am.taskcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class SignFlowAdapter$TodayHolder_ViewBinding implements Unbinder {
  private SignFlowAdapter.TodayHolder target;

  @UiThread
  public SignFlowAdapter$TodayHolder_ViewBinding(SignFlowAdapter.TodayHolder target,
      View source) {
    this.target = target;

    target.signingViewLineLeft = Utils.findRequiredView(source, R.id.signing_view_line_left, "field 'signingViewLineLeft'");
    target.signingViewLineRight = Utils.findRequiredView(source, R.id.signing_view_line_right, "field 'signingViewLineRight'");
    // The AsType lookups also cast, so a view of the wrong class under one of these ids fails here
    // instead of at first use.
    target.ivSigningIcon = Utils.findRequiredViewAsType(source, R.id.iv_signing_icon, "field 'ivSigningIcon'", ImageView.class);
    target.tvSigningScore = Utils.findRequiredViewAsType(source, R.id.tv_signing_score, "field 'tvSigningScore'", TextView.class);
    target.tvSigningDate = Utils.findRequiredViewAsType(source, R.id.tv_signing_date, "field 'tvSigningDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignFlowAdapter.TodayHolder target = this.target;
    // Unbinding twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signingViewLineLeft = null;
    target.signingViewLineRight = null;
    target.ivSigningIcon = null;
    target.tvSigningScore = null;
    target.tvSigningDate = null;
  }
}
