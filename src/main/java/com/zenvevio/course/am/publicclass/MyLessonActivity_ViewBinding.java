/*
 * Binds MyLessonActivity's views to its fields, either from a given view tree or from the
 * activity's window decor view. Debounced clicks on tvSubject are routed to onViewClicked. unbind
 * nulls the fields and removes that click listener, and it throws if called a second time because
 * the target is cleared on the first call.
 */
package com.zenvevio.course.am.publicclass;

import android.view.View;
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

public class MyLessonActivity_ViewBinding implements Unbinder {
  private MyLessonActivity target;

  /**
   * Holds the tvSubject view so unbind can detach its listener after the field has been cleared.
   */
  private View view7f0907e6;

  @UiThread
  public MyLessonActivity_ViewBinding(MyLessonActivity target) {
    // Searches the whole window's decor view, so this must run after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLessonActivity_ViewBinding(MyLessonActivity target, View source) {
    this.target = target;

    View view;
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout, "field 'loadLayout'", LoadingLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A single lookup serves both the field and the click binding; castView then checks that it is
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tvSubject, "field 'tvSubject' and method 'onViewClicked'");
    target.tvSubject = Utils.castView(view, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    view7f0907e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound by R.id.refreshLayout, the same id as the @BindView on the field.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLessonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadLayout = null;
    target.toolbar = null;
    target.tvSubject = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;

    // The listener is removed through the saved view, because target.tvSubject is already null at
    // this point.
    view7f0907e6.setOnClickListener(null);
    view7f0907e6 = null;
  }
}
