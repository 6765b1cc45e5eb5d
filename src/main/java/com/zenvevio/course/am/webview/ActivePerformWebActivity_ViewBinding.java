/*
 * Binds the views of ActivePerformWebActivity from its layout into the activity's fields, and
 * wires the share icon and the URL text to the activity's onViewClicked. The one-argument
 * constructor uses the window's decor view as the search root. unbind reverses the binding once,
 * clearing the activity's fields and both click listeners; a second call throws.
 */
package com.zenvevio.course.am.webview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.dorlario.zml.R;

public class ActivePerformWebActivity_ViewBinding implements Unbinder {
  private ActivePerformWebActivity target;

  /**
   * Kept so unbind can detach the click listener even after the activity's field has been cleared.
   */
  private View ivShareView;

  private View tvUrlView;

  @UiThread
  public ActivePerformWebActivity_ViewBinding(ActivePerformWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivePerformWebActivity_ViewBinding(final ActivePerformWebActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and the message names the
    // field; ids are taken from two R classes as written, so each must resolve to a view in this
    // layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webViewContent = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.webViewContent, "field 'webViewContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, com.zenvevio.course.am.R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession. Both views
    // share onViewClicked, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout, "field 'loadLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.tv_url, "field 'tvUrl' and method 'onViewClicked'");
    target.tvUrl = Utils.castView(view, com.zenvevio.course.am.R.id.tv_url, "field 'tvUrl'", TextView.class);
    tvUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivePerformWebActivity target = this.target;
    // Guards against a second unbind, since the stored views are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webViewContent = null;
    target.ivShare = null;
    target.loadLayout = null;
    target.tvUrl = null;

    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvUrlView.setOnClickListener(null);
    tvUrlView = null;
  }
}
