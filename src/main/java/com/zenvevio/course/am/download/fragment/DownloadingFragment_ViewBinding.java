/*
 * Binds the views of a DownloadingFragment layout to the fragment's fields, and makes a click on
 * either the begin icon or the begin text call the fragment's onViewClicked. The constructor looks
 * up each view by id in the given root view. unbind later clears those fields and detaches the
 * listeners, and it can run only once per binding.
 */
package com.zenvevio.course.am.download.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;

public class DownloadingFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; it is null after unbind, which is how a second
   * unbind is detected.
   */
  private DownloadingFragment target;

  /**
   * Kept so unbind can detach the click listener set on the begin icon.
   */
  private View ivBeginView;

  private View tvTextBeginView;

  @UiThread
  public DownloadingFragment_ViewBinding(final DownloadingFragment target, View source) {
    this.target = target;

    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout, "field 'loadLayout'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.beginWrap = Utils.findRequiredViewAsType(source, R.id.begin_wrap, "field 'beginWrap'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click listener, so the description names both for
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_begin, "field 'ivBegin' and method 'onViewClicked'");
    target.ivBegin = Utils.castView(view, R.id.iv_begin, "field 'ivBegin'", ImageView.class);
    ivBeginView = view;
    // The debouncing listener drops rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_begin, "field 'tvTextBegin' and method 'onViewClicked'");
    target.tvTextBegin = Utils.castView(view, R.id.tv_text_begin, "field 'tvTextBegin'", TextView.class);
    tvTextBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadLayout = null;
    target.recyclerView = null;
    target.beginWrap = null;
    target.ivBegin = null;
    target.tvTextBegin = null;

    // Clearing the listeners removes the anonymous listeners' last hold on the fragment.
    ivBeginView.setOnClickListener(null);
    ivBeginView = null;
    tvTextBeginView.setOnClickListener(null);
    tvTextBeginView = null;
  }
}
