/*
 * Connects WorkSimulationListFragment to its layout by finding the refresh layout, the recycler
 * view and the loading layout by id and storing them in the fragment. unbind() nulls them again.
 */
package com.zenvevio.course.am.mock.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.course.am.R;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;

public class WorkSimulationListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled; null after unbind.
   */
  private WorkSimulationListFragment target;

  @UiThread
  public WorkSimulationListFragment_ViewBinding(WorkSimulationListFragment target, View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkSimulationListFragment target = this.target;
    // Guards against a second unbind, which would otherwise clear fields that may belong to a
    // later binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.recyclerView = null;
    target.loadingLayout = null;
  }
}
