/*
 * Connects AITestWebActivity's three bound fields to views found in a source view, which defaults
 * to the window's decor view. unbind nulls those fields and this binder's own target, so calling
 * it a second time throws IllegalStateException.
 */
package com.zenvevio.course.am.afterwork;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class AITestWebActivity_ViewBinding implements Unbinder {
  private AITestWebActivity target;

  @UiThread
  public AITestWebActivity_ViewBinding(AITestWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AITestWebActivity_ViewBinding(AITestWebActivity target, View source) {
    this.target = target;

    target.webViewContent = Utils.findRequiredViewAsType(source, R.id.webViewContent, "field 'webViewContent'", FrameLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // The toolbar id is taken from com.dorlario.zml.R, while the other two ids come from the
    // imported app R.
    target.toolbar = Utils.findRequiredViewAsType(source, com.dorlario.zml.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AITestWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewContent = null;
    target.ivShare = null;
    target.toolbar = null;
  }
}
