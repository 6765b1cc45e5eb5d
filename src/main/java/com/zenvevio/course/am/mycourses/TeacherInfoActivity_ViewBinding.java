/*
 * Binds TeacherInfoActivity's toolbar, portrait, name, class hours, area, subject, study record,
 * honour and introduction views into its fields. The binding keeps the activity until unbind,
 * which nulls every field and may run only once. Each id must exist under source with the listed
 * widget type, or construction throws at that lookup.
 */
package com.zenvevio.course.am.mycourses;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvevio.course.am.R;

public class TeacherInfoActivity_ViewBinding implements Unbinder {
  private TeacherInfoActivity target;

  /**
   * The lookups run in field order. If one fails, the fields before it are already assigned and
   * the rest are not.
   */
  @UiThread
  public TeacherInfoActivity_ViewBinding(final TeacherInfoActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.teacher_icon, "field 'mTeacherIcon'");
    target.mTeacherIcon = Utils.castView(view, R.id.teacher_icon, "field 'mTeacherIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.teacher_name, "field 'mTeacherName'");
    target.mTeacherName = Utils.castView(view, R.id.teacher_name, "field 'mTeacherName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.class_hours, "field 'mClassHours'");
    target.mClassHours = Utils.castView(view, R.id.class_hours, "field 'mClassHours'", TextView.class);
    view = Utils.findRequiredView(source, R.id.area, "field 'mArea'");
    target.mArea = Utils.castView(view, R.id.area, "field 'mArea'", TextView.class);
    // The field name mGoodSubject differs from its id good_subject_grade. Messages quote the field
    // name.
    view = Utils.findRequiredView(source, R.id.good_subject_grade, "field 'mGoodSubject'");
    target.mGoodSubject = Utils.castView(view, R.id.good_subject_grade, "field 'mGoodSubject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.study_record, "field 'mStudyRecord'");
    target.mStudyRecord = Utils.castView(view, R.id.study_record, "field 'mStudyRecord'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.get_honour, "field 'mGetHonour'");
    target.mGetHonour = Utils.castView(view, R.id.get_honour, "field 'mGetHonour'", TextView.class);
    // The id teaIntro uses camel case, unlike the other ids, and must match the layout exactly as
    // written.
    view = Utils.findRequiredView(source, R.id.teaIntro, "field 'mTeaIntro'");
    target.mTeaIntro = Utils.castView(view, R.id.teaIntro, "field 'mTeaIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target before the fields makes a second unbind hit the check and throw instead
    // of clearing again.
    TeacherInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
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
