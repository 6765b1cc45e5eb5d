/*
 * Butter Knife binding for ConsumeDetailFragment: the constructor finds the refresh layout, the
 * list and the loading layout inside the fragment's root view and assigns them to its fields, and
 * unbind sets them back to null.
 */
package com.zenvevio.course.am.usercenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;

public class ConsumeDetailFragment_ViewBinding implements Unbinder {
  private ConsumeDetailFragment target;

  @UiThread
  public ConsumeDetailFragment_ViewBinding(ConsumeDetailFragment target, View source) {
    // Each lookup throws if its view is missing or of the wrong type, naming the field in the
    // message.
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout, "field 'loadLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeDetailFragment target = this.target;
    // Unbinding twice throws, because target is cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.loadLayout = null;
  }
}
