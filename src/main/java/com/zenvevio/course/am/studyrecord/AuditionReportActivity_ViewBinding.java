/*
 * Binds AuditionReportActivity's toolbar, list and loading layout to their views by id, and clears
 * them again on unbind, following Butter Knife's Unbinder contract.
 */
package com.zenvevio.course.am.studyrecord;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.dorlario.zml.R;

public class AuditionReportActivity_ViewBinding implements Unbinder {
  private AuditionReportActivity target;

  @UiThread
  public AuditionReportActivity_ViewBinding(AuditionReportActivity target) {
    // When only the activity is given, views are searched from its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditionReportActivity_ViewBinding(AuditionReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSuperRecyclerView = Utils.findRequiredViewAsType(source, R.id.super_recyclerview, "field 'mSuperRecyclerView'", RecyclerView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditionReportActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mSuperRecyclerView = null;
    target.loadLayout = null;
  }
}
