/*
 * Binds the three views of DownloadedListFragment from the inflated layout and clears them again
 * on unbind. The constructor looks up each id and fails when a view is missing or has the wrong
 * type; unbind nulls the fields and may run only once.
 */
package com.zenvevio.course.am.download.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;

public class DownloadedListFragment_ViewBinding implements Unbinder {
  private DownloadedListFragment target;

  @UiThread
  public DownloadedListFragment_ViewBinding(DownloadedListFragment target, View source) {
    this.target = target;

    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedListFragment target = this.target;
    // A second call throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadLayout = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
