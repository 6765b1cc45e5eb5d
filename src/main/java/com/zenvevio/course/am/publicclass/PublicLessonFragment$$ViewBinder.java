package com.zenvevio.course.am.publicclass;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvevio.course.am.R;

/**
 * Binds the fragment's view fields and routes clicks on the grade, subject and "my lessons" views
 * to onViewClicked; each view ID must be present in the layout.
 */
public class PublicLessonFragment$$ViewBinder<T extends PublicLessonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.pager_banner, "field 'pagerBanner'");
    target.pagerBanner = finder.castView(view, R.id.pager_banner, "field 'pagerBanner'");
    view = finder.findRequiredView(source, R.id.pageIndicatorView, "field 'circleIndicator'");
    target.circleIndicator = finder.castView(view, R.id.pageIndicatorView, "field 'circleIndicator'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade' and method 'onViewClicked'");
    target.tvGrade = finder.castView(view, R.id.tv_grade, "field 'tvGrade'");
    // Debouncing listeners ignore rapid repeat taps, so a double tap cannot open two popups or
    // start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject' and method 'onViewClicked'");
    target.tvSubject = finder.castView(view, R.id.tv_subject, "field 'tvSubject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llc_select, "field 'llcSelect'");
    target.llcSelect = finder.castView(view, R.id.llc_select, "field 'llcSelect'");
    view = finder.findRequiredView(source, R.id.superrecycler_view, "field 'superrecyclerView'");
    target.superrecyclerView = finder.castView(view, R.id.superrecycler_view, "field 'superrecyclerView'");
    // tv_me_class is bound only for its click, so the fragment has no field for it.
    view = finder.findRequiredView(source, R.id.tv_me_class, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.loadLayout = null;
    target.pagerBanner = null;
    target.circleIndicator = null;
    target.tvGrade = null;
    target.tvSubject = null;
    target.llcSelect = null;
    target.superrecyclerView = null;
  }
}
