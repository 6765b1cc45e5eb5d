package com.zenvevio.course.am.usercenter.mytask;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zenvevio.course.am.R;

/**
 * Binds the four views by resource id; findRequiredView fails on a missing id.
 */
public class MyTaskActivity$$ViewBinder<T extends com.zenvevio.course.am.usercenter.mytask.MyTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.sign, "field 'sign'");
    target.sign = finder.castView(view, R.id.sign, "field 'sign'");
    view = finder.findRequiredView(source, R.id.calendarView, "field 'mMaterialCalendarView'");
    target.mMaterialCalendarView = finder.castView(view, R.id.calendarView, "field 'mMaterialCalendarView'");
    view = finder.findRequiredView(source, R.id.tv_signnum, "field 'mSignNum'");
    target.mSignNum = finder.castView(view, R.id.tv_signnum, "field 'mSignNum'");
  }

  /**
   * Clears the view references so the activity no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.sign = null;
    target.mMaterialCalendarView = null;
    target.mSignNum = null;
  }
}
