/*
 * Assigns AlreadyTitleViewHolder's title and batch views from the inflated header row, and clears
 * them again on unbind.
 */
package com.zenvevio.course.am.mycourses.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlario.zml.R;

public class AlreadyTitleViewHolder_ViewBinding implements Unbinder {
  private AlreadyTitleViewHolder target;

  @UiThread
  public AlreadyTitleViewHolder_ViewBinding(AlreadyTitleViewHolder target, View source) {
    this.target = target;

    // The plain R here is the imported com.dorlario.zml.R, so tv_title resolves there. tv_batch
    // needs the app's R written out in full.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_batch, "field 'tvBatch'", TextView.class);
  }

  /**
   * Clears both fields. A second unbind throws IllegalStateException, because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AlreadyTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBatch = null;
  }
}
