/*
 * Looks up the text view of one help row in the given item view and stores it on the holder.
 * unbind clears that reference and throws if called twice.
 */
package com.zenvevio.course.am.currentlesson.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;

public class OnLineHelpAdapter$HelpHolder_ViewBinding implements Unbinder {
  private OnLineHelpAdapter.HelpHolder target;

  @UiThread
  public OnLineHelpAdapter$HelpHolder_ViewBinding(OnLineHelpAdapter.HelpHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if tv_text is missing or is not a CustomTextView.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineHelpAdapter.HelpHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}
