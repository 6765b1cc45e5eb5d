/*
 * Binds ActiveWebActivity's toolbar, divider line, progress bar, web view and loading layout by
 * id, and clears them again on unbind. The one-argument constructor searches the window's decor
 * view, and the other searches any root it is given. Butter Knife's findRequired helpers throw if
 * a view is missing or of the wrong type, naming the field in the message.
 */
package com.zenvevio.course.am.webview;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.lib.common.customview.CustomWebView;
import com.zenvevio.course.am.R;

public class ActiveWebActivity_ViewBinding implements Unbinder {
  private ActiveWebActivity target;

  @UiThread
  public ActiveWebActivity_ViewBinding(ActiveWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveWebActivity_ViewBinding(final ActiveWebActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // barLine is bound as a plain View, so no type is checked.
    target.barLine = Utils.findRequiredView(source, R.id.bar_line, "field 'barLine'");
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.webActive = Utils.findRequiredViewAsType(source, R.id.web_active, "field 'webActive'", CustomWebView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveWebActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before its fields are nulled, so afterwards the binding holds no reference
    // to the activity.
    this.target = null;

    target.toolbar = null;
    target.barLine = null;
    target.pb = null;
    target.webActive = null;
    target.loadLayout = null;
  }
}
