package com.zenvevio.course.am.studyrecord;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;

/**
 * Binds LessonPlanHomeActivity's four views by id. All are required, so a layout missing any id
 * fails at bind time.
 */
public class LessonPlanHomeActivity$$ViewBinder<T extends LessonPlanHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_order, "field 'btnOrder'");
    target.btnOrder = finder.castView(view, R.id.btn_order, "field 'btnOrder'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  /**
   * Releases the four bound view references. Keep this in step with bind.
   */
  @Override
  public void unbind(T target) {
    target.btnOrder = null;
    target.toolbar = null;
    target.username = null;
    target.content = null;
  }
}
