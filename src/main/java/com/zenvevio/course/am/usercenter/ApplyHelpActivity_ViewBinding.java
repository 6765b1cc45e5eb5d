/*
 * Assigns ApplyHelpActivity's toolbar, WebView, retry button and network-error layout. The
 * one-argument constructor binds against the window's decor view, and the other looks each id up
 * in the given view; a missing or mistyped view throws. The toolbar id comes from the R class
 * imported here, while the other three use the app's own R. unbind clears all four fields and
 * throws if called twice.
 */
package com.zenvevio.course.am.usercenter;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miguelbcr.ui.rx_paparazzo.library.R;

public class ApplyHelpActivity_ViewBinding implements Unbinder {
  private ApplyHelpActivity target;

  @UiThread
  public ApplyHelpActivity_ViewBinding(ApplyHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyHelpActivity_ViewBinding(ApplyHelpActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mWebview = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.apply_help_webview, "field 'mWebview'", WebView.class);
    target.mLoadingAgain = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.loading_again, "field 'mLoadingAgain'", Button.class);
    target.mNetLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.Rl_net_state, "field 'mNetLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mWebview = null;
    target.mLoadingAgain = null;
    target.mNetLayout = null;
  }
}
