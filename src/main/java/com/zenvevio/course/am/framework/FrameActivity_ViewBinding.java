/*
 * Binds FrameActivity's tab layout: the constructor finds the required view with id frame_tab
 * under the given root and stores it in the activity's mTabLayout field. unbind later clears that
 * field.
 */
package com.zenvevio.course.am.framework;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.view.CustomCommonTabLayout;

public class FrameActivity_ViewBinding implements Unbinder {
  private FrameActivity target;

  @UiThread
  public FrameActivity_ViewBinding(FrameActivity target) {
    // With no root given, the search runs from the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrameActivity_ViewBinding(FrameActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.frame_tab, "field 'mTabLayout'", CustomCommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
  }
}
