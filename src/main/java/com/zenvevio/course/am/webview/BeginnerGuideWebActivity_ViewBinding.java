/*
 * Finds the web view and progress bar in the activity's layout and assigns them to its fields,
 * then clears them again on unbind.
 */
package com.zenvevio.course.am.webview;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.zml.BridgeWebView;

public class BeginnerGuideWebActivity_ViewBinding implements Unbinder {
  private BeginnerGuideWebActivity target;

  @UiThread
  public BeginnerGuideWebActivity_ViewBinding(BeginnerGuideWebActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeginnerGuideWebActivity_ViewBinding(BeginnerGuideWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb_1, "field 'pb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeginnerGuideWebActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.pb = null;
  }
}
