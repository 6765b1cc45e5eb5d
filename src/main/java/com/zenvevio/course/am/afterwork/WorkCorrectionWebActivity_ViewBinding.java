/*
 * Binds the toolbar of a WorkCorrectionWebActivity and clears it on unbind. The one-argument
 * constructor searches the window's decor view, so it works only once the activity's content has
 * been set.
 */
package com.zenvevio.course.am.afterwork;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

/**
 * Binder of the "题目有问题？" page: its toolbar.
 */
public class WorkCorrectionWebActivity_ViewBinding implements Unbinder {
  private WorkCorrectionWebActivity target;

  @UiThread
  public WorkCorrectionWebActivity_ViewBinding(WorkCorrectionWebActivity target) {
    // The decor view holds the whole window, content included, so the toolbar is found wherever
    // the layout places it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkCorrectionWebActivity_ViewBinding(WorkCorrectionWebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the class check in one call. It throws if the id
    // is missing or the view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkCorrectionWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's toolbar field is null, and calling unbind again throws.
    target.toolbar = null;
  }
}
