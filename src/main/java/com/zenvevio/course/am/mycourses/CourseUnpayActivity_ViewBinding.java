/*
 * Binds CourseUnpayActivity's toolbar and SuperRecyclerView from its layout into the activity's
 * fields. unbind nulls those fields and drops the target; calling unbind a second time throws.
 */
package com.zenvevio.course.am.mycourses;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

public class CourseUnpayActivity_ViewBinding implements Unbinder {
  private CourseUnpayActivity target;

  @UiThread
  public CourseUnpayActivity_ViewBinding(final CourseUnpayActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field is typed SuperRecyclerView, so the view with id superrecycler_view must be that
    // widget, or castView fails with the quoted field name.
    view = Utils.findRequiredView(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = Utils.castView(view, R.id.superrecycler_view, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Dropping the target before clearing the fields makes a repeated unbind fail on the null
    // check.
    CourseUnpayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.mSuperRecyclerView = null;
  }
}
