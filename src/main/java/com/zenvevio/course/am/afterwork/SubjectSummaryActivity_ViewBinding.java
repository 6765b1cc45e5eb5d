/*
 * Looks up the toolbar, the list and the loading layout of a SubjectSummaryActivity by id and
 * stores them in its fields, then sets them to null on unbind. A missing or mistyped view makes
 * the constructor throw, and a second unbind throws because target is already null.
 */
package com.zenvevio.course.am.afterwork;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

public class SubjectSummaryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind. unbind relies on it being null to
   * reject a repeated call.
   */
  private SubjectSummaryActivity target;

  @UiThread
  public SubjectSummaryActivity_ViewBinding(final SubjectSummaryActivity target, View source) {
    this.target = target;
    View view;
    // Each lookup throws if the id is missing from source, so the layout must contain all three
    // views before this binder is created.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.superrecycler_view, "field 'superrecyclerView'");
    target.superrecyclerView = Utils.castView(view, R.id.superrecycler_view, "field 'superrecyclerView'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.load_layout, "field 'loadingLayout'");
    target.loadingLayout = Utils.castView(view, R.id.load_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectSummaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // The activity must not touch these three fields after unbind, because they are null from here
    // on.
    target.toolbar = null;
    target.superrecyclerView = null;
    target.loadingLayout = null;
  }
}
