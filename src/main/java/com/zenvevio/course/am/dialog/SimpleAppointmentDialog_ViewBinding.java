/*
 * Connects the four view fields of SimpleAppointmentDialog to views found by id in the inflated
 * layout, and releases them again. The constructor looks up each id in the given root view and
 * assigns the view to the dialog's field. unbind nulls those fields and its own target, so it can
 * run only once for each binding.
 */
package com.zenvevio.course.am.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.widget.citypicker.WheelRecyclerView;

public class SimpleAppointmentDialog_ViewBinding implements Unbinder {
  private SimpleAppointmentDialog target;

  @UiThread
  public SimpleAppointmentDialog_ViewBinding(SimpleAppointmentDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has another type; the quoted text names
    // the field in that error.
    target.wheelGrade = Utils.findRequiredViewAsType(source, R.id.wheel_grade, "field 'wheelGrade'", WheelRecyclerView.class);
    target.wheelSubject = Utils.findRequiredViewAsType(source, R.id.wheel_subject, "field 'wheelSubject'", WheelRecyclerView.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", TextView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleAppointmentDialog target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelGrade = null;
    target.wheelSubject = null;
    target.btnOrder = null;
    target.imgClose = null;
  }
}
