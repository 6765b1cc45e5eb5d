/*
 * Fills the four view fields of an exam row holder and clears them again. The constructor finds
 * each view by id inside the row's root and casts it to the field's type, and unbind nulls the
 * same fields once.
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

public class ExamDetailAdapter$ExamHolder_ViewBinding implements Unbinder {
  private ExamDetailAdapter.ExamHolder target;

  @UiThread
  public ExamDetailAdapter$ExamHolder_ViewBinding(ExamDetailAdapter.ExamHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent from the row or belongs to a view of another type, naming the
    // quoted field in the message.
    target.examImg = Utils.findRequiredViewAsType(source, R.id.exam_img, "field 'examImg'", ImageView.class);
    target.examTitle = Utils.findRequiredViewAsType(source, R.id.exam_title, "field 'examTitle'", TextView.class);
    target.examFinished = Utils.findRequiredViewAsType(source, R.id.exam_finished, "field 'examFinished'", TextView.class);
    target.examTotal = Utils.findRequiredViewAsType(source, R.id.exam_total, "field 'examTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamDetailAdapter.ExamHolder target = this.target;
    // Unbinding twice fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examImg = null;
    target.examTitle = null;
    target.examFinished = null;
    target.examTotal = null;
  }
}
