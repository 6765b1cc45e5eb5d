/*
 * Finds the welcome image and the skip text of a WelcomeActivity, assigns them to its fields and
 * routes clicks on both to its onViewClicked. unbind undoes all of this. The two views are also
 * held here, so their click listeners can be removed later.
 */
package com.zenvevio.course.am.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View imgWelView;

  private View tvSkipView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then checks the view type, naming
    // the field in the message.
    view = Utils.findRequiredView(source, R.id.img_wel, "field 'imgWel' and method 'onViewClicked'");
    target.imgWel = Utils.castView(view, R.id.img_wel, "field 'imgWel'", ImageView.class);
    imgWelView = view;
    // Both views share this handler, so onViewClicked has to tell them apart by the clicked view.
    // The debouncing listener filters rapid repeated clicks before calling it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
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
    WelcomeActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgWel = null;
    target.tvSkip = null;

    // Removing the listeners drops their references to target along with the held views.
    imgWelView.setOnClickListener(null);
    imgWelView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
