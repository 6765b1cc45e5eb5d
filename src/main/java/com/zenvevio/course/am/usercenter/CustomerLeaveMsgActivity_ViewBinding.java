/*
 * Binds CustomerLeaveMsgActivity's content container, toolbar and divider line to views in its
 * layout and clears them on unbind. The one-argument constructor searches the activity's whole
 * window.
 */
package com.zenvevio.course.am.usercenter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlario.zml.R;

public class CustomerLeaveMsgActivity_ViewBinding implements Unbinder {
  private CustomerLeaveMsgActivity target;

  @UiThread
  public CustomerLeaveMsgActivity_ViewBinding(CustomerLeaveMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerLeaveMsgActivity_ViewBinding(CustomerLeaveMsgActivity target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The divider is found with a plain required lookup because its field is a View, so no cast is
    // needed. Its id comes from the app's own R class, not the one imported above.
    target.barLine = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.bar_line, "field 'barLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerLeaveMsgActivity target = this.target;
    // Unbinding twice is rejected with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views once bindings end.
    target.contentLayout = null;
    target.toolbar = null;
    target.barLine = null;
  }
}
