/*
 * Attaches a TeacherAdapter.TeacherHolder's picture, name and info views, found inside its item
 * view, and nulls them again in unbind(). A missing or wrongly typed view throws during
 * construction.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.zenvevio.course.am.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TeacherAdapter$TeacherHolder_ViewBinding implements Unbinder {
  private TeacherAdapter.TeacherHolder target;

  @UiThread
  public TeacherAdapter$TeacherHolder_ViewBinding(TeacherAdapter.TeacherHolder target, View source) {
    this.target = target;

    target.imgTeacher = Utils.findRequiredViewAsType(source, R.id.img_teacher, "field 'imgTeacher'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherAdapter.TeacherHolder target = this.target;
    // target is null only after an earlier unbind(), so this line rejects a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTeacher = null;
    target.tvName = null;
    target.tvInfo = null;
  }
}
