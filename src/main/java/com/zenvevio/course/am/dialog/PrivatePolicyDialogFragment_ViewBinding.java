/*
 * Binds PrivatePolicyDialogFragment's title and message views and routes taps on tv_no and tv_yes
 * to its OnViewClicked; unbind undoes all of this.
 */
package com.zenvevio.course.am.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.lib.play.R;

public class PrivatePolicyDialogFragment_ViewBinding implements Unbinder {
  private PrivatePolicyDialogFragment target;

  /**
   * Held so unbind can detach the tv_no listener; view7f08020a does the same for tv_yes.
   */
  private View view7f080153;

  private View view7f08020a;

  @UiThread
  public PrivatePolicyDialogFragment_ViewBinding(final PrivatePolicyDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // tv_title resolves through the play library's R imported above, and the other ids through the
    // course module's R. A missing or wrongly typed view throws, naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.tv_no, "method 'OnViewClicked'");
    view7f080153 = view;
    // The debouncing listener drops extra taps that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.tv_yes, "method 'OnViewClicked'");
    view7f08020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivatePolicyDialogFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;

    view7f080153.setOnClickListener(null);
    view7f080153 = null;
    view7f08020a.setOnClickListener(null);
    view7f08020a = null;
  }
}
