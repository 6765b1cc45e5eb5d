package com.zenvevio.course.am.reviewlesson;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

public class CourseReviewActivity$$ViewBinder<T extends CourseReviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.search_content, "field 'searchContent'");
    target.searchContent = finder.castView(view, R.id.search_content, "field 'searchContent'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tv_subject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.rl_subject, "field 'rlSubject'");
    target.rlSubject = finder.castView(view, R.id.rl_subject, "field 'rlSubject'");
    view = finder.findRequiredView(source, R.id.tv_series, "field 'tvSeries'");
    target.tvSeries = finder.castView(view, R.id.tv_series, "field 'tvSeries'");
    view = finder.findRequiredView(source, R.id.rl_series, "field 'rlSeries'");
    target.rlSeries = finder.castView(view, R.id.rl_series, "field 'rlSeries'");
    view = finder.findRequiredView(source, R.id.tv_lesson_time, "field 'tvLessonTime'");
    target.tvLessonTime = finder.castView(view, R.id.tv_lesson_time, "field 'tvLessonTime'");
    view = finder.findRequiredView(source, R.id.rl_lesson_time, "field 'rlLessonTime'");
    target.rlLessonTime = finder.castView(view, R.id.rl_lesson_time, "field 'rlLessonTime'");
    view = finder.findRequiredView(source, R.id.ly_category, "field 'lyCategory'");
    target.lyCategory = finder.castView(view, R.id.ly_category, "field 'lyCategory'");
    view = finder.findRequiredView(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = finder.castView(view, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    view = finder.findRequiredView(source, R.id.mashangyuyue, "field 'mashangyuyue'");
    target.mashangyuyue = finder.castView(view, R.id.mashangyuyue, "field 'mashangyuyue'");
    view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch'");
    target.imgSearch = finder.castView(view, R.id.img_search, "field 'imgSearch'");
  }

  /**
   * Clears every bound view reference so the views are not held after unbind. Any access to them
   * after this point sees null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.searchContent = null;
    target.rlContent = null;
    target.tvSubject = null;
    target.rlSubject = null;
    target.tvSeries = null;
    target.rlSeries = null;
    target.tvLessonTime = null;
    target.rlLessonTime = null;
    target.lyCategory = null;
    target.mSuperRecyclerView = null;
    target.mashangyuyue = null;
    target.imgSearch = null;
  }
}
