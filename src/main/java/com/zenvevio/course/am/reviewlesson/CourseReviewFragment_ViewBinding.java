/*
 * Binds CourseReviewFragment's single list view, found under source, which is the fragment's own
 * view. unbind() nulls it once and throws on a second call.
 */
package com.zenvevio.course.am.reviewlesson;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

public class CourseReviewFragment_ViewBinding implements Unbinder {
  private CourseReviewFragment target;

  @UiThread
  public CourseReviewFragment_ViewBinding(final CourseReviewFragment target, View source) {
    this.target = target;
    View view;
    // Only the SuperRecyclerView is bound. The fragment has no toolbar binding.
    view = Utils.findRequiredView(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = Utils.castView(view, R.id.superrecycler_view, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseReviewFragment target = this.target;
    // target is checked and then nulled, so the fragment is no longer referenced after the first
    // unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mSuperRecyclerView = null;
  }
}
