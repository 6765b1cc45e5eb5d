/*
 * Wires clicks on refresh_bg and img_close in the source view to the dialog's onClick through
 * debouncing listeners. It keeps both views so that unbind can detach their listeners.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class MediaUnstableDialog_ViewBinding implements Unbinder {
  private MediaUnstableDialog target;

  private View refreshBgView;

  private View imgCloseView;

  @UiThread
  public MediaUnstableDialog_ViewBinding(final MediaUnstableDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.refresh_bg, "method 'onClick'");
    refreshBgView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on refresh
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second unbind; after target is nulled, both listeners are removed so the views
    // no longer call back into the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    refreshBgView.setOnClickListener(null);
    refreshBgView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
