/*
 * Connects PublicClassListFragment's refresh layout, recycler view and loading layout fields to
 * views in its layout by id. The constructor fails if any of them is missing or of the wrong type,
 * and unbind clears the fields once.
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

public class PublicClassListFragment_ViewBinding implements Unbinder {
  private PublicClassListFragment target;

  @UiThread
  public PublicClassListFragment_ViewBinding(PublicClassListFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout, "field 'loadLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicClassListFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.loadLayout = null;
  }
}
