/*
 * Looks up the text view of one network advice row in the given item view and stores it on the
 * holder. unbind clears that reference and throws if called twice.
 */
package com.zenvevio.course.am.currentlesson.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class NetworkAdviceAdapter$AdviceHolder_ViewBinding implements Unbinder {
  private NetworkAdviceAdapter.AdviceHolder target;

  @UiThread
  public NetworkAdviceAdapter$AdviceHolder_ViewBinding(NetworkAdviceAdapter.AdviceHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if the row layout has no item_advice view or if it is not a
    // TextView.
    target.itemAdvice = Utils.findRequiredViewAsType(source, R.id.item_advice, "field 'itemAdvice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkAdviceAdapter.AdviceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAdvice = null;
  }
}
