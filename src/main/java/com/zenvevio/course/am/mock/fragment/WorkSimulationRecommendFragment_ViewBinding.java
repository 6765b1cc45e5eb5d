/*
 * Connects WorkSimulationRecommendFragment to its layout by looking up the refresh layout, the
 * recycler view and the loading layout by id and casting each to the field's type. unbind()
 * releases them again.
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

public class WorkSimulationRecommendFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled; null after unbind.
   */
  private WorkSimulationRecommendFragment target;

  @UiThread
  public WorkSimulationRecommendFragment_ViewBinding(WorkSimulationRecommendFragment target,
      View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkSimulationRecommendFragment target = this.target;
    // A second unbind throws here, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.recyclerView = null;
    target.loadingLayout = null;
  }
}
