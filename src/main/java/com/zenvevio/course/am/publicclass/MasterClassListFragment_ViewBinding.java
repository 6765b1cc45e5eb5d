/*
 * Binds MasterClassListFragment's refresh layout, recycler view and loading layout from its view
 * tree, and unbind clears them again. A second unbind throws, because the first one clears the
 * target.
 */
package com.zenvevio.course.am.publicclass;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;

public class MasterClassListFragment_ViewBinding implements Unbinder {
  private MasterClassListFragment target;

  @UiThread
  public MasterClassListFragment_ViewBinding(MasterClassListFragment target, View source) {
    this.target = target;

    // Looked up by R.id.smartRefreshLayout; findRequiredViewAsType throws if the tree lacks that
    // id or the view is of another type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout, "field 'loadLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterClassListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so the check above catches a repeated call.
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.loadLayout = null;
  }
}
