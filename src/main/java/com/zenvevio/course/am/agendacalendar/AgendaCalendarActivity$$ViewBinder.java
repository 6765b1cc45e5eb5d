package com.zenvevio.course.am.agendacalendar;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zenvevio.course.am.R;

/**
 * Each bound view is looked up as required and cast to its field type; an id missing from the
 * layout fails at bind time.
 */
public class AgendaCalendarActivity$$ViewBinder<T extends com.zenvevio.course.am.agendacalendar.AgendaCalendarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.calendarView, "field 'mMaterialCalendarView'");
    target.mMaterialCalendarView = (MaterialCalendarView) finder.castView(view, R.id.calendarView, "field 'mMaterialCalendarView'");
    view = (View) finder.findRequiredView(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = (SuperRecyclerView) finder.castView(view, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
  }

  /**
   * unbind nulls the view fields, which is why code that can run after teardown must check them
   * for null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mMaterialCalendarView = null;
    target.mSuperRecyclerView = null;
  }
}
