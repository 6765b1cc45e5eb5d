/*
 * Looks up the required LinearLayout with id ll_center in the row view and stores it in the center
 * holder's llCenter field; unbind clears that field and drops the holder reference.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class HomeAdapter$CenterHolder_ViewBinding implements Unbinder {
  private HomeAdapter.CenterHolder target;

  @UiThread
  public HomeAdapter$CenterHolder_ViewBinding(HomeAdapter.CenterHolder target, View source) {
    this.target = target;

    target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.CenterHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCenter = null;
  }
}
