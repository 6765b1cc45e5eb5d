/*
 * Binds the eight text views of a corrected-homework result row to the fields of a
 * CorrectResultAdapter.CorrectResultHolder, finding each one by id under the given source view.
 * The constructor fills every field at once, and unbind later clears them all again. A binding can
 * be cleared only once.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvevio.course.am.R;

public class CorrectResultAdapter$CorrectResultHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs and is null afterwards, which is how a second unbind
   * is detected.
   */
  private CorrectResultAdapter.CorrectResultHolder target;

  @UiThread
  public CorrectResultAdapter$CorrectResultHolder_ViewBinding(final CorrectResultAdapter.CorrectResultHolder target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws when no view with this id is under source, so a layout missing any
    // of these ids fails at bind time with the quoted field name in the message instead of leaving
    // a null field.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView checks that the found view is a TextView and throws with the same field name if it
    // is another type.
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_course_teacher, "field 'tvCourseTeacher'");
    target.tvCourseTeacher = Utils.castView(view, R.id.tv_course_teacher, "field 'tvCourseTeacher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorrectResultAdapter.CorrectResultHolder target = this.target;
    // A repeated call throws instead of doing nothing, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling each field drops the holder's references to the row's views, even if the holder
    // object itself is still referenced.
    target.tvTitle = null;
    target.tvCourseTeacher = null;
    target.tvType = null;
    target.tvAll = null;
    target.tvComplete = null;
    target.tvDate = null;
    target.tvReport = null;
    target.tvLook = null;
  }
}
