/*
 * Fills the eight view fields of a PartnerFocusAdapter row holder from its item view, and unbind
 * sets them back to null. Every lookup is required. If the row layout lacks one of these ids, or
 * holds a view of another type, binding throws and names the field. viewLine is fetched as a plain
 * View because the adapter only changes its visibility.
 */
package com.zenvevio.course.am.studypartner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class PartnerFocusAdapter$PartnerViewHolder_ViewBinding implements Unbinder {
  private PartnerFocusAdapter.PartnerViewHolder target;

  @UiThread public PartnerFocusAdapter$PartnerViewHolder_ViewBinding(
      PartnerFocusAdapter.PartnerViewHolder target, View source) {
    this.target = target;

    // Each call checks the view's type against the class passed in, so the field types here must
    // match the holder's declared fields.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.llFocusWrap = Utils.findRequiredViewAsType(source, R.id.ll_focus_wrap, "field 'llFocusWrap'", LinearLayout.class);
    target.ivFocus = Utils.findRequiredViewAsType(source, R.id.iv_focus, "field 'ivFocus'", ImageView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override @CallSuper public void unbind() {
    PartnerFocusAdapter.PartnerViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.ivLevel = null;
    target.tvName = null;
    target.tvMessage = null;
    target.llFocusWrap = null;
    target.ivFocus = null;
    target.tvFocus = null;
    target.viewLine = null;
  }
}
