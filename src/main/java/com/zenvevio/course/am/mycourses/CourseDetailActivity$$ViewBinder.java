package com.zenvevio.course.am.mycourses;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;

/**
 * Assigns each Bind field of CourseDetailActivity from the inflated layout.
 */
public class CourseDetailActivity$$ViewBinder<T extends CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source, so every one of these ids must
    // appear in the courses_detail layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView checks the found view against the field type; a mismatch between the layout and the
    // field fails here, naming the field.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.courses_detail_teacher_name_ll, "field 'coursesDetailTeacherNameLl'");
    target.coursesDetailTeacherNameLl = finder.castView(view, R.id.courses_detail_teacher_name_ll, "field 'coursesDetailTeacherNameLl'");
    view = finder.findRequiredView(source, R.id.courses_detail_teacher_name_tv, "field 'coursesDetailTeacherNameTv'");
    target.coursesDetailTeacherNameTv = finder.castView(view, R.id.courses_detail_teacher_name_tv, "field 'coursesDetailTeacherNameTv'");
    view = finder.findRequiredView(source, R.id.courses_detail_edu_admin_name_tv, "field 'coursesDetailEduAdminNameTv'");
    target.coursesDetailEduAdminNameTv = finder.castView(view, R.id.courses_detail_edu_admin_name_tv, "field 'coursesDetailEduAdminNameTv'");
    view = finder.findRequiredView(source, R.id.courses_detail_edu_admin_tel_tv, "field 'coursesDetailEduAdminTelTv'");
    target.coursesDetailEduAdminTelTv = finder.castView(view, R.id.courses_detail_edu_admin_tel_tv, "field 'coursesDetailEduAdminTelTv'");
    view = finder.findRequiredView(source, R.id.courses_detail_courseinfo_time_tv, "field 'coursesDetailCourseinfoTimeTv'");
    target.coursesDetailCourseinfoTimeTv = finder.castView(view, R.id.courses_detail_courseinfo_time_tv, "field 'coursesDetailCourseinfoTimeTv'");
    view = finder.findRequiredView(source, R.id.courses_detail_leavemsg, "field 'coursesDetailLeavemsg'");
    target.coursesDetailLeavemsg = finder.castView(view, R.id.courses_detail_leavemsg, "field 'coursesDetailLeavemsg'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.coursesDetailTeacherNameLl = null;
    target.coursesDetailTeacherNameTv = null;
    target.coursesDetailEduAdminNameTv = null;
    target.coursesDetailEduAdminTelTv = null;
    target.coursesDetailCourseinfoTimeTv = null;
    target.coursesDetailLeavemsg = null;
  }
}
