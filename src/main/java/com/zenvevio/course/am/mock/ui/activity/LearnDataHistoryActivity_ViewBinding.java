/*
 * Looks up the history screen's four views and stores them in the activity's fields, then clears
 * those fields again on unbind. The one-argument constructor searches the activity window's decor
 * view; the two-argument one searches whatever view it is given.
 */
package com.zenvevio.course.am.mock.ui.activity;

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

public class LearnDataHistoryActivity_ViewBinding implements Unbinder {
  private LearnDataHistoryActivity target;

  @UiThread
  public LearnDataHistoryActivity_ViewBinding(LearnDataHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnDataHistoryActivity_ViewBinding(LearnDataHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, naming the quoted field, so a
    // layout mismatch fails at binding time instead of as a null later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvItem = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnDataHistoryActivity target = this.target;
    // unbind may run once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvItem = null;
    target.smartLayout = null;
    target.loadingLayout = null;
  }
}
