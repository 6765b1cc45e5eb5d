/*
 * Binds VipCenterActivity's toolbar, progress bar and web frame to views found under a root view,
 * failing if any is missing, and clears them again in unbind.
 */
package com.zenvevio.course.am.webview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlario.zml.R;

public class VipCenterActivity_ViewBinding implements Unbinder {
  private VipCenterActivity target;

  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    // This constructor searches the whole window decor view for the three views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity target, View source) {
    this.target = target;

    // The toolbar id comes from the com.dorlario.zml R class and the other two from the app's own
    // R, matching the activity's @BindView ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pb = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.pb, "field 'pb'", ProgressBar.class);
    target.flWeb = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.fl_web, "field 'flWeb'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCenterActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pb = null;
    target.flWeb = null;
  }
}
