package com.zenvevio.course.am.afterwork.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;

/**
 * Binds each field of the holder to its view by id. A missing id makes findRequiredView fail, so
 * the layout must contain all eight views.
 */
public class CorrectResultAdapter$CorrectResultHolder$$ViewBinder<T extends CorrectResultAdapter.CorrectResultHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field \'tvTitle\'");
    view = finder.findRequiredView(source, R.id.tv_course_teacher, "field \'tvCourseTeacher\'");
    target.tvCourseTeacher = finder.castView(view, R.id.tv_course_teacher, "field \'tvCourseTeacher\'");
    view = finder.findRequiredView(source, R.id.tv_type, "field \'tvType\'");
    target.tvType = finder.castView(view, R.id.tv_type, "field \'tvType\'");
    view = finder.findRequiredView(source, R.id.tv_all, "field \'tvAll\'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field \'tvAll\'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field \'tvComplete\'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field \'tvComplete\'");
    view = finder.findRequiredView(source, R.id.tv_date, "field \'tvDate\'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field \'tvDate\'");
    view = finder.findRequiredView(source, R.id.tv_report, "field \'tvReport\'");
    target.tvReport = finder.castView(view, R.id.tv_report, "field \'tvReport\'");
    view = finder.findRequiredView(source, R.id.tv_look, "field \'tvLook\'");
    target.tvLook = finder.castView(view, R.id.tv_look, "field \'tvLook\'");
  }

  /**
   * Clears every bound field so the holder no longer refers to the views after unbinding.
   */
  @Override public void unbind(T target) {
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
