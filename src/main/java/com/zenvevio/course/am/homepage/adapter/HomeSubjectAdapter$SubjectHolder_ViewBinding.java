/*
 * Stores a subject row holder's image and name views, found by the ids img_subject and tv_subject
 * under the given root, in its fields; unbind drops the holder and clears both fields.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class HomeSubjectAdapter$SubjectHolder_ViewBinding implements Unbinder {
  private HomeSubjectAdapter.SubjectHolder target;

  @UiThread
  public HomeSubjectAdapter$SubjectHolder_ViewBinding(HomeSubjectAdapter.SubjectHolder target,
      View source) {
    this.target = target;

    // Throws an exception when the layout lacks either id.
    target.imgSubject = Utils.findRequiredViewAsType(source, R.id.img_subject, "field 'imgSubject'", ImageView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSubjectAdapter.SubjectHolder target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSubject = null;
    target.tvSubject = null;
  }
}
