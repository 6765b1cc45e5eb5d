/*
 * Binds a footer holder's moreMsg field to the TextView with id more_data_msg found under the
 * given root view, and clears that field again on unbind.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class HomeNewsAdapter$FooterHolder_ViewBinding implements Unbinder {
  private HomeNewsAdapter.FooterHolder target;

  @UiThread
  public HomeNewsAdapter$FooterHolder_ViewBinding(HomeNewsAdapter.FooterHolder target, View source) {
    this.target = target;

    target.moreMsg = Utils.findRequiredViewAsType(source, R.id.more_data_msg, "field 'moreMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewsAdapter.FooterHolder target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreMsg = null;
  }
}
