/*
 * Binds the views of StageTestActivity's screen into its fields and routes taps on three rows to
 * its onViewClicked, then undoes all of it in unbind. The constructor looks up each view under the
 * given root and fails fast if an id is missing or the view has the wrong type. It keeps the three
 * clickable views so unbind can detach their listeners. unbind may run once; a second call throws.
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

/**
 * 阶段测试
 */
public class StageTestActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings were already released.
   */
  private StageTestActivity target;

  /**
   * Kept only so unbind can remove the listener from the rl_work row.
   */
  private View view7f09049b;

  private View view7f090495;

  private View view7f09048a;

  @UiThread
  public StageTestActivity_ViewBinding(StageTestActivity target) {
    // With no root given, lookups start at the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StageTestActivity_ViewBinding(final StageTestActivity target, View source) {
    this.target = target;

    View view;
    // Ids for the toolbar, load, refresh, recycler and subject views come from the imported R
    // class, and the rest come from this module's R class, so each id must exist in the class it
    // is read from.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvWork = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_work, "field 'tvWork'", TextView.class);
    target.tvLessonTime = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_lesson_time, "field 'tvLessonTime'", TextView.class);
    target.lyCategory = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.ly_category, "field 'lyCategory'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.line, "field 'line'");
    target.rLStageEmpty = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.rl_empty, "field 'rLStageEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.rl_work, "method 'onViewClicked'");
    view7f09049b = view;
    // The debouncing listener drops a tap that lands right after one it has just handled, so a
    // quick double tap runs the action once. All three rows call the same onViewClicked with the
    // tapped view as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.rl_subject, "method 'onViewClicked'");
    view7f090495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.rl_lesson_time, "method 'onViewClicked'");
    view7f09048a = view;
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
    StageTestActivity target = this.target;
    // Reading into a local and nulling the field first makes a repeated call fail here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.loadLayout = null;
    target.smartLayout = null;
    target.recyclerView = null;
    target.tvSubject = null;
    target.tvWork = null;
    target.tvLessonTime = null;
    target.lyCategory = null;
    target.line = null;
    target.rLStageEmpty = null;

    // Removing the listeners stops the kept views from holding the activity through the anonymous
    // listeners.
    view7f09049b.setOnClickListener(null);
    view7f09049b = null;
    view7f090495.setOnClickListener(null);
    view7f090495 = null;
    view7f09048a.setOnClickListener(null);
    view7f09048a = null;
  }
}
