/*
 * Connects the two views of a PopListAdapter.PopListHolder to its row view and later releases
 * them. The constructor finds tv_class and img_tick in source and stores them in the holder's
 * fields. unbind clears those fields and the stored target, so each binding can be released only
 * once.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class PopListAdapter$PopListHolder_ViewBinding implements Unbinder {
  private PopListAdapter.PopListHolder target;

  @UiThread
  public PopListAdapter$PopListHolder_ViewBinding(PopListAdapter.PopListHolder target, View source) {
    this.target = target;

    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.imgTick = Utils.findRequiredViewAsType(source, R.id.img_tick, "field 'imgTick'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopListAdapter.PopListHolder target = this.target;
    // A second call finds target already null and throws, so callers must pair exactly one unbind
    // with each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClass = null;
    target.imgTick = null;
  }
}
