/*
 * Binds NewcomerPackageDialog to its inflated layout. The image becomes both the img field and a
 * click source, while the close icon is only a click source; both route to onClick. unbind clears
 * the field and both listeners, and it may run only once.
 */
package com.zenvevio.course.am.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class NewcomerPackageDialog_ViewBinding implements Unbinder {
  private NewcomerPackageDialog target;

  private View imgView;
  private View imgCloseView;

  @UiThread
  public NewcomerPackageDialog_ViewBinding(final NewcomerPackageDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_close has no field in the dialog, so only its view is kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewcomerPackageDialog target = this.target;
    // Throws on a repeated unbind, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;

    imgView.setOnClickListener(null);
    imgView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
