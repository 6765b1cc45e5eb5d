/*
 * Binds the views of BatchDownloadActivity's layout onto its fields and sends clicks from five
 * views to its onViewClicked, using ButterKnife helpers. The constructor looks up each required
 * view under the given root, which fails if a view is missing. It keeps the clickable views so
 * that unbind can detach their listeners. unbind clears the target's fields and listeners, and
 * calling it a second time throws.
 */
package com.zenvevio.course.am.download.activity;

import android.view.View;
import android.widget.LinearLayout;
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

public class BatchDownloadActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind nulls it; that null is how a repeated unbind is detected.
   */
  private BatchDownloadActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; subject, series and lesson
   * time have no field on the activity.
   */
  private View chooseAllView;

  private View downloadView;

  private View subjectView;

  private View seriesView;

  private View lessonTimeView;

  @UiThread
  public BatchDownloadActivity_ViewBinding(BatchDownloadActivity target) {
    // Uses the window's decor view as root, so any id in the activity's content view can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchDownloadActivity_ViewBinding(final BatchDownloadActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message; ids come from two R classes, and each must exist in the inflated layout.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvOffline = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_offline, "field 'tvOffline'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.lyCategory = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.ly_category, "field 'lyCategory'");
    target.tvSeries = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_series, "field 'tvSeries'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvLessonTime = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_lesson_time, "field 'tvLessonTime'", TextView.class);
    // Found once and then cast, so the same view serves both the field and the click listener.
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.tv_choose_all, "field 'tvChooseAll' and method 'onViewClicked'");
    target.tvChooseAll = Utils.castView(view, com.zenvevio.course.am.R.id.tv_choose_all, "field 'tvChooseAll'", TextView.class);
    chooseAllView = view;
    // The debouncing listener ignores rapid repeat clicks; all five views share onViewClicked,
    // which has to tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llChoose = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    // Method binding only: the view gets a listener but is not assigned to any activity field.
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.rl_subject, "method 'onViewClicked'");
    subjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.rl_series, "method 'onViewClicked'");
    seriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.rl_lesson_time, "method 'onViewClicked'");
    lessonTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchDownloadActivity target = this.target;
    // Guards against a second unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.toolbar = null;
    target.tvOffline = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.lyCategory = null;
    target.tvSeries = null;
    target.tvSubject = null;
    target.tvLessonTime = null;
    target.tvChooseAll = null;
    target.tvDownload = null;
    target.llChoose = null;

    // Listeners are removed before the references are dropped, so views that outlive the activity
    // stop holding it through the anonymous listeners.
    chooseAllView.setOnClickListener(null);
    chooseAllView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    subjectView.setOnClickListener(null);
    subjectView = null;
    seriesView.setOnClickListener(null);
    seriesView = null;
    lessonTimeView.setOnClickListener(null);
    lessonTimeView = null;
  }
}
