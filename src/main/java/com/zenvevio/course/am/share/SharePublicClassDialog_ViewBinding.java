/*
 * Connects the five share-dialog buttons to SharePublicClassDialog.onViewClicked. The constructor
 * finds each button by id inside the source view, keeps a reference to it and installs a
 * DebouncingOnClickListener that forwards the click. unbind undoes this by clearing every listener
 * and reference; it may be called only once, and a second call throws IllegalStateException.
 */
package com.zenvevio.course.am.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class SharePublicClassDialog_ViewBinding implements Unbinder {
  private SharePublicClassDialog target;

  /**
   * These view references are kept only so that unbind can remove their listeners.
   */
  private View view7f0908a7;

  private View view7f0903ae;

  private View view7f090441;

  private View view7f0908a6;

  private View view7f0900cf;

  @UiThread
  public SharePublicClassDialog_ViewBinding(SharePublicClassDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source; the description string names the
    // bound method for that error message.
    view = Utils.findRequiredView(source, R.id.wechat, "method 'onViewClicked'");
    view7f0908a7 = view;
    // The debouncing listener filters out rapid repeat taps, so a double tap does not start two
    // shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_friend, "method 'onViewClicked'");
    view7f0903ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "method 'onViewClicked'");
    view7f090441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.weibo, "method 'onViewClicked'");
    view7f0908a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A cleared target marks bindings that are already undone, so this check rejects repeated
    // unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each anonymous listener captured the dialog, so clearing the listeners stops the views from
    // keeping it reachable after unbind.
    view7f0908a7.setOnClickListener(null);
    view7f0908a7 = null;
    view7f0903ae.setOnClickListener(null);
    view7f0903ae = null;
    view7f090441.setOnClickListener(null);
    view7f090441 = null;
    view7f0908a6.setOnClickListener(null);
    view7f0908a6 = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
  }
}
