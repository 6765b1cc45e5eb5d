package com.zenvevio.course.am.studyrecord;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

public class AuditionReportHistoryActivity$$ViewBinder<T extends com.zenvevio.course.am.studyrecord.AuditionReportHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required; a layout lacking any of these ids makes binding fail, naming the
    // field.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.bar_line, "field 'barLine'");
    target.barLine = view;
    view = (View) finder.findRequiredView(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = (SuperRecyclerView) finder.castView(view, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
  }

  /**
   * Clears the bound views so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.barLine = null;
    target.mSuperRecyclerView = null;
  }
}
