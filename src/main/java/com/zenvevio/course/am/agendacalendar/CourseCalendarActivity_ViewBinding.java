/*
 * Fills a CourseCalendarActivity's calendar, list, header and month-navigation fields from a root
 * view. It also routes three buttons to the activity's onViewClicked, which tells them apart by
 * view id. The clickable views are kept in fields so that unbind can remove their listeners as
 * well as clear the activity's fields. unbind works only once.
 */
package com.zenvevio.course.am.agendacalendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zenvevio.course.am.R;

/**
 * Binds the views and click handlers of a CourseCalendarActivity, in the form butterknife's compiler writes it.
 */
public class CourseCalendarActivity_ViewBinding implements Unbinder {
  private CourseCalendarActivity target;

  /**
   * Kept only for unbind. iv_today has no activity field, so viewToday is the only reference to it
   * here.
   */
  private View viewPreMonth;

  private View viewNextMonth;

  private View viewToday;

  @UiThread
  public CourseCalendarActivity_ViewBinding(CourseCalendarActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseCalendarActivity_ViewBinding(final CourseCalendarActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar id comes from the com.dorlario.zml R class, not from this app's.
    target.toolbar = Utils.findRequiredViewAsType(source, com.dorlario.zml.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pre_month, "field 'ivPreMonth' and method 'onViewClicked'");
    target.ivPreMonth = Utils.castView(view, R.id.iv_pre_month, "field 'ivPreMonth'", ImageView.class);
    viewPreMonth = view;
    // A debounced listener, so rapid repeat clicks are not all passed on. Previous, next and today
    // all reach the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_month, "field 'ivNextMonth' and method 'onViewClicked'");
    target.ivNextMonth = Utils.castView(view, R.id.iv_next_month, "field 'ivNextMonth'", ImageView.class);
    viewNextMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
    // Binds a click only, so the message names just the method.
    view = Utils.findRequiredView(source, R.id.iv_today, "method 'onViewClicked'");
    viewToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCalendarActivity target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mCalendarView = null;
    target.mCalendarLayout = null;
    target.mRecyclerView = null;
    target.tvYear = null;
    target.tvMonth = null;
    target.ivPreMonth = null;
    target.ivNextMonth = null;
    target.tvBg = null;

    // Removing the listeners stops the views from reaching the activity through this binding.
    viewPreMonth.setOnClickListener(null);
    viewPreMonth = null;
    viewNextMonth.setOnClickListener(null);
    viewNextMonth = null;
    viewToday.setOnClickListener(null);
    viewToday = null;
  }
}
