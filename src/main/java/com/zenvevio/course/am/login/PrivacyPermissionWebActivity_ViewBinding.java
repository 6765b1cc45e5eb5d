/*
 * Looks up the toolbar, divider line, retry button, network-state layout, web view and progress
 * bar of a PrivacyPermissionWebActivity and assigns them to its fields, then sets those fields
 * back to null in unbind. All binding happens once in the constructor, and unbind may succeed only
 * once after it.
 */
package com.zenvevio.course.am.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlario.zml.R;

public class PrivacyPermissionWebActivity_ViewBinding implements Unbinder {
  private PrivacyPermissionWebActivity target;

  @UiThread
  public PrivacyPermissionWebActivity_ViewBinding(PrivacyPermissionWebActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content has to
    // be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPermissionWebActivity_ViewBinding(PrivacyPermissionWebActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, and the quoted
    // field name appears in the message. The toolbar and progress bar ids come from a different R
    // class than the other four.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.barLine = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.bar_line, "field 'barLine'");
    target.loading_again = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.loading_again, "field 'loading_again'", Button.class);
    target.mNetLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.Rl_net_state, "field 'mNetLayout'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.webView, "field 'webView'", WebView.class);
    target.baseProgressBar = Utils.findRequiredViewAsType(source, R.id.mDraweeProgress, "field 'baseProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPermissionWebActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of silently
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.barLine = null;
    target.loading_again = null;
    target.mNetLayout = null;
    target.webView = null;
    target.baseProgressBar = null;
  }
}
