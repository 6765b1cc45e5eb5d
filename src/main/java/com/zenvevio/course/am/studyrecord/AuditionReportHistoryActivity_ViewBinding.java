/*
 * Binds the activity's toolbar, barLine and mSuperRecyclerView fields to views found by id under a
 * root view, and nulls them again in unbind. The one-argument constructor uses the window's decor
 * view as that root, so the activity's layout must be set before it runs.
 */
package com.zenvevio.course.am.studyrecord;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

public class AuditionReportHistoryActivity_ViewBinding implements Unbinder {
  private AuditionReportHistoryActivity target;

  @UiThread
  public AuditionReportHistoryActivity_ViewBinding(AuditionReportHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditionReportHistoryActivity_ViewBinding(final AuditionReportHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, and names
    // the quoted field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.barLine = Utils.findRequiredView(source, R.id.bar_line, "field 'barLine'");
    target.mSuperRecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditionReportHistoryActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.barLine = null;
    target.mSuperRecyclerView = null;
  }
}
