/*
 * Binds the views of CourseDetailActivity's layout to its fields when constructed, and clears them
 * again in unbind. Each view is looked up by id under source and cast to the field's type; the
 * quoted field description is what Utils reports when a view is missing or has the wrong type. The
 * binding holds its target until unbind, which may run only once.
 */
package com.zenvevio.course.am.mycourses;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvevio.course.am.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  /**
   * Must run on the UI thread once source contains these ids. The lookups are independent of each
   * other; if one throws, the fields assigned before it stay set.
   */
  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;
    // A single scratch variable is reused for each lookup, and its value is then cast into the
    // typed field.
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.courses_detail_teacher_name_ll, "field 'coursesDetailTeacherNameLl'");
    target.coursesDetailTeacherNameLl = Utils.castView(view, R.id.courses_detail_teacher_name_ll, "field 'coursesDetailTeacherNameLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.courses_detail_teacher_name_tv, "field 'coursesDetailTeacherNameTv'");
    target.coursesDetailTeacherNameTv = Utils.castView(view, R.id.courses_detail_teacher_name_tv, "field 'coursesDetailTeacherNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.courses_detail_edu_admin_name_tv, "field 'coursesDetailEduAdminNameTv'");
    target.coursesDetailEduAdminNameTv = Utils.castView(view, R.id.courses_detail_edu_admin_name_tv, "field 'coursesDetailEduAdminNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.courses_detail_edu_admin_tel_tv, "field 'coursesDetailEduAdminTelTv'");
    target.coursesDetailEduAdminTelTv = Utils.castView(view, R.id.courses_detail_edu_admin_tel_tv, "field 'coursesDetailEduAdminTelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.courses_detail_courseinfo_time_tv, "field 'coursesDetailCourseinfoTimeTv'");
    target.coursesDetailCourseinfoTimeTv = Utils.castView(view, R.id.courses_detail_courseinfo_time_tv, "field 'coursesDetailCourseinfoTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.courses_detail_leavemsg, "field 'coursesDetailLeavemsg'");
    target.coursesDetailLeavemsg = Utils.castView(view, R.id.courses_detail_leavemsg, "field 'coursesDetailLeavemsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is nulled before the fields are cleared, so a second unbind reaches the null
    // check and throws instead of clearing again. Nulling the target's fields lets the views be
    // released while the activity object lives on.
    CourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.coursesDetailTeacherNameLl = null;
    target.coursesDetailTeacherNameTv = null;
    target.coursesDetailEduAdminNameTv = null;
    target.coursesDetailEduAdminTelTv = null;
    target.coursesDetailCourseinfoTimeTv = null;
    target.coursesDetailLeavemsg = null;
  }
}
