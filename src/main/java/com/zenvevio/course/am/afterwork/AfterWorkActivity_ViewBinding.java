/*
 * Connects AfterWorkActivity's view fields to views found under a source view and routes clicks on
 * three rows to its onViewClicked. The rows are rl_work, rl_subject and rl_lesson_time, and each
 * gets a DebouncingOnClickListener. The binder keeps references to those rows so that unbind can
 * detach their listeners as well as clear the activity's fields. unbind also drops the target
 * first, so it works only once.
 */
package com.zenvevio.course.am.afterwork;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.dorlario.zml.R;

public class AfterWorkActivity_ViewBinding implements Unbinder {
  private AfterWorkActivity target;

  /**
   * These row references exist only so unbind can remove the click listeners it set.
   */
  private View viewRlWork;

  private View viewRlSubject;

  private View viewRlLessonTime;

  @UiThread
  public AfterWorkActivity_ViewBinding(AfterWorkActivity target) {
    // Using the decor view as the source means the ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterWorkActivity_ViewBinding(final AfterWorkActivity target, View source) {
    this.target = target;

    View view;
    // Ids come from two R classes: the imported com.dorlario.zml.R and fully named
    // com.zenvevio.course.am.R. Each id has to stay with the class that defines it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.barLine = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.bar_line, "field 'barLine'");
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvWork = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_work, "field 'tvWork'", TextView.class);
    target.tvLessonTime = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_lesson_time, "field 'tvLessonTime'", TextView.class);
    target.lyCategory = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.ly_category, "field 'lyCategory'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.line, "field 'line'");
    target.rlAppointmentWrap = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.rl_appointment_wrap, "field 'rlAppointmentWrap'", RelativeLayout.class);
    // All three rows call the same onViewClicked with the clicked view, so that method has to tell
    // them apart by id. The debouncing listener ignores a click that arrives while one is still
    // being handled.
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.rl_work, "method 'onViewClicked'");
    viewRlWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.rl_subject, "method 'onViewClicked'");
    viewRlSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.rl_lesson_time, "method 'onViewClicked'");
    viewRlLessonTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterWorkActivity target = this.target;
    // Clearing target before nulling the fields makes any second call fail at the check above
    // instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.barLine = null;
    target.loadLayout = null;
    target.smartLayout = null;
    target.recyclerView = null;
    target.tvSubject = null;
    target.tvWork = null;
    target.tvLessonTime = null;
    target.lyCategory = null;
    target.line = null;
    target.rlAppointmentWrap = null;

    // Removing the listeners breaks their reference to the activity through the captured target,
    // so the rows no longer hold it after unbinding.
    viewRlWork.setOnClickListener(null);
    viewRlWork = null;
    viewRlSubject.setOnClickListener(null);
    viewRlSubject = null;
    viewRlLessonTime.setOnClickListener(null);
    viewRlLessonTime = null;
  }
}
