/*
 * Binds CustomerFeedBackActivity's annotated view fields to views in its layout and clears them on
 * unbind. The one-argument constructor searches the activity's window decor view. The two-argument
 * constructor looks up each required view by id and casts it to the field's type.
 */
package com.zenvevio.course.am.usercenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.dorlario.zml.R;

public class CustomerFeedBackActivity_ViewBinding implements Unbinder {
  private CustomerFeedBackActivity target;

  @UiThread
  public CustomerFeedBackActivity_ViewBinding(CustomerFeedBackActivity target) {
    // Delegates with the window's decor view as the root, so every id is searched in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerFeedBackActivity_ViewBinding(CustomerFeedBackActivity target, View source) {
    this.target = target;

    // A required lookup fails if the view is missing or has another type. The string names the
    // field in that error.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFeedBackActivity target = this.target;
    // A second unbind call is rejected instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.tvInfo = null;
    target.toolbar = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.loadingLayout = null;
  }
}
