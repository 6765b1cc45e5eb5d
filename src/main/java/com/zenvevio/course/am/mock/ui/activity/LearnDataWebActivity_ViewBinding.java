/*
 * Binds the web screen's views into the activity's fields and connects the share icon and the URL
 * text to the activity's onViewClicked. Each clickable view is also kept in a field of its own, so
 * unbind can remove its listener as well as clear the activity's fields. The one-argument
 * constructor searches the activity window's decor view.
 */
package com.zenvevio.course.am.mock.ui.activity;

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

public class LearnDataWebActivity_ViewBinding implements Unbinder {
  private LearnDataWebActivity target;

  /**
   * Held only so unbind can detach this view's click listener; the same view is stored in the
   * activity as ivShare.
   */
  private View shareClickView;

  private View tvUrlClickView;

  @UiThread
  public LearnDataWebActivity_ViewBinding(LearnDataWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnDataWebActivity_ViewBinding(final LearnDataWebActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webViewContent = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.webViewContent, "field 'webViewContent'", FrameLayout.class);
    View view;
    // Found as a plain View and cast afterwards because the same view is both a field and a click
    // source; the lookup throws if the id is absent.
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, com.zenvevio.course.am.R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareClickView = view;
    // The debouncing listener ignores a click that follows too closely on an earlier one, then
    // passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.tv_url, "field 'tvUrl' and method 'onViewClicked'");
    target.tvUrl = Utils.castView(view, com.zenvevio.course.am.R.id.tv_url, "field 'tvUrl'", TextView.class);
    tvUrlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnDataWebActivity target = this.target;
    // Unbinding twice throws because target is set to null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webViewContent = null;
    target.ivShare = null;
    target.loadLayout = null;
    target.tvUrl = null;

    // Removing the listeners stops a late click from calling into the activity after unbind.
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    tvUrlClickView.setOnClickListener(null);
    tvUrlClickView = null;
  }
}
