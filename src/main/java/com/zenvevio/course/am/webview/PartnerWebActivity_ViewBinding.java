/*
 * Binds the partner screen's web container and progress bar from its layout into the activity and
 * clears them on unbind. The web view itself is created by the activity.
 */
package com.zenvevio.course.am.webview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class PartnerWebActivity_ViewBinding implements Unbinder {
  private PartnerWebActivity target;

  @UiThread
  public PartnerWebActivity_ViewBinding(PartnerWebActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerWebActivity_ViewBinding(PartnerWebActivity target, View source) {
    this.target = target;

    target.webViewContent = Utils.findRequiredViewAsType(source, R.id.webViewContent, "field 'webViewContent'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerWebActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewContent = null;
    target.progressBar = null;
  }
}
