/*
 * Sets the holder's tvTitle from the given view on construction and clears it on unbind, which may
 * run only once per binding.
 */
package com.zenvevio.course.am.mycourses.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlario.zml.R;

/**
 * Binds the title of a TxTitleViewHolder, in the form butterknife's compiler writes it.
 */
public class TxTitleViewHolder_ViewBinding implements Unbinder {
  private TxTitleViewHolder target;

  @UiThread
  public TxTitleViewHolder_ViewBinding(TxTitleViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if tv_title is missing from source or is not a TextView, so a
    // layout change fails here at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxTitleViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its field is cleared, so the binding holds no reference to the
    // holder afterwards.
    this.target = null;

    target.tvTitle = null;
  }
}
