/*
 * Fills the four view fields of a course row holder and clears them again. The constructor looks
 * up each view by id in the row's root and casts it: the lesson name to CustomTextView and the
 * others to ImageView or TextView. unbind nulls the same fields and may run only once.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.CustomTextView;

public class HomeCourseAdapter$HomeCourseHolder_ViewBinding implements Unbinder {
  private HomeCourseAdapter.HomeCourseHolder target;

  @UiThread
  public HomeCourseAdapter$HomeCourseHolder_ViewBinding(HomeCourseAdapter.HomeCourseHolder target,
      View source) {
    this.target = target;

    target.imgCourse = Utils.findRequiredViewAsType(source, R.id.img_course, "field 'imgCourse'", ImageView.class);
    // The cast type must match the view declared in the layout, or the lookup throws.
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", CustomTextView.class);
    target.tvLessonKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_lesson_knowledge, "field 'tvLessonKnowledge'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCourseAdapter.HomeCourseHolder target = this.target;
    // A repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCourse = null;
    target.tvLessonName = null;
    target.tvLessonKnowledge = null;
    target.tvDate = null;
  }
}
