package com.zenvevio.course.am.mycourses;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

public class CoursesTypeFragment$$ViewBinder<T extends com.zenvevio.course.am.mycourses.CoursesTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = finder.castView(view, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    view = finder.findRequiredView(source, R.id.img_calendar, "field 'imgCalendar'");
    target.imgCalendar = finder.castView(view, R.id.img_calendar, "field 'imgCalendar'");
    view = finder.findRequiredView(source, R.id.revise, "field 'revise'");
    target.revise = finder.castView(view, R.id.revise, "field 'revise'");
  }

  @Override
  public void unbind(T target) {
    target.mSuperRecyclerView = null;
    target.imgCalendar = null;
    target.revise = null;
  }
}
