/*
 * Fills the holder's subject icon and title fields from the given row view and clears both on
 * unbind. A missing id, or a view of the wrong type, makes the lookup throw. unbind throws if
 * called a second time, because the target is set to null before the fields are cleared.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class SubjectsAdapter$SubjectViewHolder_ViewBinding implements Unbinder {
  private SubjectsAdapter.SubjectViewHolder target;

  @UiThread
  public SubjectsAdapter$SubjectViewHolder_ViewBinding(SubjectsAdapter.SubjectViewHolder target,
      View source) {
    this.target = target;

    target.subjectIcon = Utils.findRequiredViewAsType(source, R.id.subject_icon, "field 'subjectIcon'", ImageView.class);
    target.subjectTitle = Utils.findRequiredViewAsType(source, R.id.subject_title, "field 'subjectTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectsAdapter.SubjectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subjectIcon = null;
    target.subjectTitle = null;
  }
}
