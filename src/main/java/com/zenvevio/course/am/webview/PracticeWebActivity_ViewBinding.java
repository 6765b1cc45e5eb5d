/*
 * Binds PracticeWebActivity.webViewContent to the required FrameLayout with id webViewContent. By
 * default the view is looked up from the window's decor view. unbind clears both the field and the
 * stored target.
 */
package com.zenvevio.course.am.webview;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class PracticeWebActivity_ViewBinding implements Unbinder {
  private PracticeWebActivity target;

  @UiThread
  public PracticeWebActivity_ViewBinding(PracticeWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeWebActivity_ViewBinding(PracticeWebActivity target, View source) {
    this.target = target;

    target.webViewContent = Utils.findRequiredViewAsType(source, R.id.webViewContent, "field 'webViewContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeWebActivity target = this.target;
    // target is nulled on the first unbind, so a second call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewContent = null;
  }
}
