/*
 * Binds thirteen views of CourseReviewActivity: a toolbar, search text and icon, a content area,
 * three label-and-row pairs (subject, series, lesson time), a category strip, the list and a
 * button. Each view is found by id under source, cast by castView and stored on the activity. No
 * click listeners are attached here, so any taps must be wired up in the activity. unbind() nulls
 * every field and may be called only once.
 */
package com.zenvevio.course.am.reviewlesson;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

public class CourseReviewActivity_ViewBinding implements Unbinder {
  private CourseReviewActivity target;

  @UiThread
  public CourseReviewActivity_ViewBinding(final CourseReviewActivity target, View source) {
    this.target = target;
    View view;
    // Order matters only for failure: the first missing or wrongly typed id throws, and the fields
    // after it are left unset.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.search_content, "field 'searchContent'");
    target.searchContent = Utils.castView(view, R.id.search_content, "field 'searchContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = Utils.castView(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // Each filter shows as a TextView inside a RelativeLayout row (tv_subject in rl_subject, and
    // so on). Both views are bound, so the label and the row can be changed separately.
    view = Utils.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");
    target.tvSubject = Utils.castView(view, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_subject, "field 'rlSubject'");
    target.rlSubject = Utils.castView(view, R.id.rl_subject, "field 'rlSubject'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_series, "field 'tvSeries'");
    target.tvSeries = Utils.castView(view, R.id.tv_series, "field 'tvSeries'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_series, "field 'rlSeries'");
    target.rlSeries = Utils.castView(view, R.id.rl_series, "field 'rlSeries'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_lesson_time, "field 'tvLessonTime'");
    target.tvLessonTime = Utils.castView(view, R.id.tv_lesson_time, "field 'tvLessonTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_lesson_time, "field 'rlLessonTime'");
    target.rlLessonTime = Utils.castView(view, R.id.rl_lesson_time, "field 'rlLessonTime'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_category, "field 'lyCategory'");
    target.lyCategory = Utils.castView(view, R.id.ly_category, "field 'lyCategory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = Utils.castView(view, R.id.superrecycler_view, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
    // mashangyuyue is bound as a Button, and search as an ImageView. Neither gets a listener in
    // this class.
    view = Utils.findRequiredView(source, R.id.mashangyuyue, "field 'mashangyuyue'");
    target.mashangyuyue = Utils.castView(view, R.id.mashangyuyue, "field 'mashangyuyue'", Button.class);
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseReviewActivity target = this.target;
    // Throws on a second call, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Each field bound in the constructor is nulled here. A view added to the constructor needs a
    // matching line.
    target.toolbar = null;
    target.searchContent = null;
    target.rlContent = null;
    target.tvSubject = null;
    target.rlSubject = null;
    target.tvSeries = null;
    target.rlSeries = null;
    target.tvLessonTime = null;
    target.rlLessonTime = null;
    target.lyCategory = null;
    target.mSuperRecyclerView = null;
    target.mashangyuyue = null;
    target.imgSearch = null;
  }
}
