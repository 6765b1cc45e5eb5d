/*
 * Puts three views of a WorkPointsListFragment into its fields. The constructor looks up
 * recyclerView, smartRefreshLayout and loadingLayout by id under the given root view, and unbind
 * sets them back to null. unbind works once per instance.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;

public class WorkPointsListFragment_ViewBinding implements Unbinder {
  private WorkPointsListFragment target;

  @UiThread
  public WorkPointsListFragment_ViewBinding(WorkPointsListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkPointsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call hit the guard above and throw.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.loadingLayout = null;
  }
}
