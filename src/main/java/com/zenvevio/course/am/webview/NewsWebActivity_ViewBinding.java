/*
 * Binds the news screen's container, progress bar, share icon and toolbar from its layout, routes
 * share icon clicks to onViewClicked, and undoes all of it on unbind.
 */
package com.zenvevio.course.am.webview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class NewsWebActivity_ViewBinding implements Unbinder {
  private NewsWebActivity target;

  private View ivShareView;

  @UiThread
  public NewsWebActivity_ViewBinding(NewsWebActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsWebActivity_ViewBinding(final NewsWebActivity target, View source) {
    this.target = target;

    // The web view is not bound here, because the activity creates it in code.
    target.webViewContent = Utils.findRequiredViewAsType(source, R.id.webViewContent, "field 'webViewContent'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // Kept so that unbind can detach the listener.
    ivShareView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps do not
    // each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsWebActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewContent = null;
    target.progressBar = null;
    target.ivShare = null;
    target.toolbar = null;

    // Removing the listener stops clicks from reaching the activity after unbind.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
