/*
 * Binds CustomerProblemDetailActivity's toolbar and content container to views in its layout and
 * clears them on unbind. The one-argument constructor uses the window decor view as the lookup
 * root.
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

public class CustomerProblemDetailActivity_ViewBinding implements Unbinder {
  private CustomerProblemDetailActivity target;

  @UiThread
  public CustomerProblemDetailActivity_ViewBinding(CustomerProblemDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerProblemDetailActivity_ViewBinding(CustomerProblemDetailActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerProblemDetailActivity target = this.target;
    // Rejects a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls both fields so the activity no longer holds its views.
    target.toolbar = null;
    target.contentLayout = null;
  }
}
