package com.zenvevio.course.am.mycourses;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;

/**
 * Binds each field of TeacherInfoActivity to its view by id. Every view is required, so a layout
 * without any of these ids fails at bind time.
 */
public class TeacherInfoActivity$$ViewBinder<T extends TeacherInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up and then cast to the field's type; the string names the field in the
    // error if lookup or cast fails.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.teacher_icon, "field 'mTeacherIcon'");
    target.mTeacherIcon = finder.castView(view, R.id.teacher_icon, "field 'mTeacherIcon'");
    view = finder.findRequiredView(source, R.id.teacher_name, "field 'mTeacherName'");
    target.mTeacherName = finder.castView(view, R.id.teacher_name, "field 'mTeacherName'");
    view = finder.findRequiredView(source, R.id.class_hours, "field 'mClassHours'");
    target.mClassHours = finder.castView(view, R.id.class_hours, "field 'mClassHours'");
    view = finder.findRequiredView(source, R.id.area, "field 'mArea'");
    target.mArea = finder.castView(view, R.id.area, "field 'mArea'");
    view = finder.findRequiredView(source, R.id.good_subject_grade, "field 'mGoodSubject'");
    target.mGoodSubject = finder.castView(view, R.id.good_subject_grade, "field 'mGoodSubject'");
    view = finder.findRequiredView(source, R.id.study_record, "field 'mStudyRecord'");
    target.mStudyRecord = finder.castView(view, R.id.study_record, "field 'mStudyRecord'");
    view = finder.findRequiredView(source, R.id.get_honour, "field 'mGetHonour'");
    target.mGetHonour = finder.castView(view, R.id.get_honour, "field 'mGetHonour'");
    view = finder.findRequiredView(source, R.id.teaIntro, "field 'mTeaIntro'");
    target.mTeaIntro = finder.castView(view, R.id.teaIntro, "field 'mTeaIntro'");
  }

  /**
   * Clears every bound field so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mTeacherIcon = null;
    target.mTeacherName = null;
    target.mClassHours = null;
    target.mArea = null;
    target.mGoodSubject = null;
    target.mStudyRecord = null;
    target.mGetHonour = null;
    target.mTeaIntro = null;
  }
}
