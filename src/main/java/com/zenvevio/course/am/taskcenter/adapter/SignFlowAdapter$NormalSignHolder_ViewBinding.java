/*
 * Butterknife binder for SignFlowAdapter.NormalSignHolder: the constructor finds the two connector
 * lines and two text views in the item view and stores them on the holder, and unbind clears those
 * fields.
 */
package com.zenvevio.course.am.taskcenter.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class SignFlowAdapter$NormalSignHolder_ViewBinding implements Unbinder {
  private SignFlowAdapter.NormalSignHolder target;

  @UiThread
  public SignFlowAdapter$NormalSignHolder_ViewBinding(SignFlowAdapter.NormalSignHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws, naming the field, when the id is absent from the item layout, so
    // the layout must hold all four ids.
    target.viewLineLeft = Utils.findRequiredView(source, R.id.view_line_left, "field 'viewLineLeft'");
    target.viewLineRight = Utils.findRequiredView(source, R.id.view_line_right, "field 'viewLineRight'");
    target.tvSignItemText = Utils.findRequiredViewAsType(source, R.id.tv_sign_item_text, "field 'tvSignItemText'", TextView.class);
    target.tvSigningDate = Utils.findRequiredViewAsType(source, R.id.tv_signing_date, "field 'tvSigningDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignFlowAdapter.NormalSignHolder target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLineLeft = null;
    target.viewLineRight = null;
    target.tvSignItemText = null;
    target.tvSigningDate = null;
  }
}
