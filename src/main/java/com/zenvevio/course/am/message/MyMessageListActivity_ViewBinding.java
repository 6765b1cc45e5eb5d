/*
 * Binds `MyMessageListActivity`'s toolbar, refresh layout, list, loading layout and mark-read view
 * to the views of a given root, and clears them again on `unbind`. The one-argument constructor
 * uses the window's decor view as that root.
 */
package com.zenvevio.course.am.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.dorlario.zml.R;

public class MyMessageListActivity_ViewBinding implements Unbinder {
  private MyMessageListActivity target;

  @UiThread
  public MyMessageListActivity_ViewBinding(MyMessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageListActivity_ViewBinding(MyMessageListActivity target, View source) {
    this.target = target;

    // The toolbar id comes from the imported `com.dorlario.zml.R`; the other ids are fully
    // qualified to the app's own `R`.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.loadLayout, "field 'loadLayout'", LoadingLayout.class);
    target.markRead = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.markRead, "field 'markRead'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageListActivity target = this.target;
    // A second `unbind` throws, because `target` is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.loadLayout = null;
    target.markRead = null;
  }
}
