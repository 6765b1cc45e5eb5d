package com.zenvevio.course.am.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;

public class TeacherAdapter$TeacherHolder$$ViewBinder<T extends TeacherAdapter.TeacherHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Binding fails fast if teacher_item lacks any of these required ids.
    view = finder.findRequiredView(source, R.id.img_teacher, "field 'imgTeacher'");
    target.imgTeacher = finder.castView(view, R.id.img_teacher, "field 'imgTeacher'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
  }

  /**
   * Clears the view references so an unbound holder does not keep its views.
   */
  @Override public void unbind(T target) {
    target.imgTeacher = null;
    target.tvName = null;
    target.tvInfo = null;
  }
}
