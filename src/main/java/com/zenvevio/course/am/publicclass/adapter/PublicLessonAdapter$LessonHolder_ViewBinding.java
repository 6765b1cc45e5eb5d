/*
 * A ButterKnife binding that wires a PublicLessonAdapter.LessonHolder to its item view. The
 * constructor finds four required views in source and assigns them to the holder's fields. unbind
 * nulls them out and drops the holder reference, and it may run only once.
 */
package com.zenvevio.course.am.publicclass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class PublicLessonAdapter$LessonHolder_ViewBinding implements Unbinder {
  private PublicLessonAdapter.LessonHolder target;

  @UiThread
  public PublicLessonAdapter$LessonHolder_ViewBinding(PublicLessonAdapter.LessonHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in the error.
    target.imgLesson = Utils.findRequiredViewAsType(source, R.id.img_lesson, "field 'imgLesson'", ImageView.class);
    // tvTitle resolves its id from com.dorlario.zml.R, not the app's R, so the layout must use
    // that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.dorlario.zml.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicLessonAdapter.LessonHolder target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, which marks this binding as spent before its fields are
    // reset.
    this.target = null;

    target.imgLesson = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvTeacher = null;
  }
}
