/*
 * Connects a CallDialog to its layout. The constructor stores the two text views into the dialog's
 * fields. It also attaches click listeners to the cancel and call views that forward to
 * onViewClicked. unbind clears the fields and removes both listeners, and it may run only once.
 */
package com.zenvevio.course.am.usercenter.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlario.zml.R;

public class CallDialog_ViewBinding implements Unbinder {
  private CallDialog target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View view7f090708;

  private View view7f090705;

  @UiThread
  public CallDialog_ViewBinding(final CallDialog target, View source) {
    this.target = target;

    View view;
    // Throws if a required id is missing from the layout or the view has the wrong type.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvmobile = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_mobile, "field 'tvmobile'", TextView.class);
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.tv_cancel, "method 'onViewClicked'");
    view7f090708 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, which stops a double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.tv_call, "method 'onViewClicked'");
    view7f090705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallDialog target = this.target;
    // A second unbind fails here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvmobile = null;

    // Removing the listeners stops the views from keeping a reference to the dialog through the
    // forwarding listeners.
    view7f090708.setOnClickListener(null);
    view7f090708 = null;
    view7f090705.setOnClickListener(null);
    view7f090705 = null;
  }
}
