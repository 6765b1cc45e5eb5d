/*
 * Binds WorkSimulationRecommendFragment's refresh layout, list and loading layout into its fields
 * when constructed. It throws if a required view id is missing or has the wrong type. unbind
 * clears those three fields and may be called only once.
 */
package com.zenvevio.course.am.mock.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;

public class WorkSimulationRecommendFragment_ViewBinding implements Unbinder {
  private WorkSimulationRecommendFragment target;

  @UiThread
  public WorkSimulationRecommendFragment_ViewBinding(WorkSimulationRecommendFragment target,
      View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkSimulationRecommendFragment target = this.target;
    // Nulling target first makes any second unbind fail fast, before the fragment fields are
    // touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.recyclerView = null;
    target.loadingLayout = null;
  }
}
