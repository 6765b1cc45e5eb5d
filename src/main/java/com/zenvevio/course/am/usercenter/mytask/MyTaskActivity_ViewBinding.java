/*
 * Connects MyTaskActivity's toolbar, sign text, calendar and sign-count text to views in source
 * and releases them in unbind; the fields are written directly, so they must stay non-private in
 * the activity.
 */
package com.zenvevio.course.am.usercenter.mytask;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zenvevio.course.am.R;

/**
 * Binds the four views by resource id; findRequiredView fails on a missing id.
 */
public class MyTaskActivity_ViewBinding implements Unbinder {
  private MyTaskActivity target;

  @UiThread
  public MyTaskActivity_ViewBinding(MyTaskActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType looks up and casts in one step; a view whose type differs from the
    // field's throws here, at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    target.mMaterialCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mMaterialCalendarView'", MaterialCalendarView.class);
    target.mSignNum = Utils.findRequiredViewAsType(source, R.id.tv_signnum, "field 'mSignNum'", TextView.class);
  }

  /**
   * Clears the view references so the activity no longer holds them after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyTaskActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.sign = null;
    target.mMaterialCalendarView = null;
    target.mSignNum = null;
  }
}
