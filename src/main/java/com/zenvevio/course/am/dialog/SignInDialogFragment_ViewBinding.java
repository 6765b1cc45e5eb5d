/*
 * Binds SignInDialogFragment's message and invite views and sends tv_close taps to its
 * onViewClicked; unbind undoes both.
 */
package com.zenvevio.course.am.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class SignInDialogFragment_ViewBinding implements Unbinder {
  private SignInDialogFragment target;

  private View view7f080038;

  @UiThread
  public SignInDialogFragment_ViewBinding(final SignInDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if tv_message or tv_invite is missing from the layout or is not a TextView, naming
    // the field.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    // Kept in view7f080038 so unbind can remove its listener; the debouncing listener filters
    // rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    view7f080038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInDialogFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvInvite = null;

    view7f080038.setOnClickListener(null);
    view7f080038 = null;
  }
}
