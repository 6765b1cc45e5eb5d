/*
 * Binds the toolbar and content frame of ClassManagementWebActivity from its layout, searching the
 * window's decor view when no root is given, and clears both fields on unbind. Each lookup throws
 * if its id is missing from the layout, and a second unbind throws IllegalStateException.
 */
package com.zenvevio.course.am.webview;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlario.zml.R;

public class ClassManagementWebActivity_ViewBinding implements Unbinder {
  private ClassManagementWebActivity target;

  @UiThread
  public ClassManagementWebActivity_ViewBinding(ClassManagementWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassManagementWebActivity_ViewBinding(ClassManagementWebActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassManagementWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call fails at the guard above instead
    // of clearing fields a second time.
    this.target = null;

    target.toolbar = null;
    target.webContent = null;
  }
}
