/*
 * Assigns the holder's two TextView fields from its inflated view and nulls them again on unbind;
 * each binding can be unbound only once.
 */
package com.zenvevio.course.am.mycourses.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlario.zml.R;

public class WillTitleViewHolder_ViewBinding implements Unbinder {
  private WillTitleViewHolder target;

  @UiThread
  public WillTitleViewHolder_ViewBinding(WillTitleViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or is not a TextView, naming the quoted
    // field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAiTest = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_ai_test, "field 'tvAiTest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WillTitleViewHolder target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAiTest = null;
  }
}
