/*
 * Binds the footer holder's one text view from the given row view and clears it on unbind; unbind
 * works once, since the target is set to null before the field is cleared.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class StageTestAdapter$FooterHolder_ViewBinding implements Unbinder {
  private StageTestAdapter.FooterHolder target;

  @UiThread
  public StageTestAdapter$FooterHolder_ViewBinding(StageTestAdapter.FooterHolder target,
      View source) {
    this.target = target;

    // The lookup throws if more_data_msg is missing or is not a TextView, so the footer layout
    // must contain it.
    target.moreDataMsg = Utils.findRequiredViewAsType(source, R.id.more_data_msg, "field 'moreDataMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StageTestAdapter.FooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreDataMsg = null;
  }
}
