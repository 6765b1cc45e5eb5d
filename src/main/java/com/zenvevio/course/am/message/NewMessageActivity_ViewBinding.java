/*
 * ButterKnife binding for NewMessageActivity. It finds the toolbar, the recycler list and the
 * loading layout by id, checks each view's class, and stores them in the activity; unbind clears
 * them. A missing id or a wrong view class throws while binding.
 */
package com.zenvevio.course.am.message;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;

public class NewMessageActivity_ViewBinding implements Unbinder {
  private NewMessageActivity target;

  @UiThread
  public NewMessageActivity_ViewBinding(final NewMessageActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.superrecycler_view, "field 'superRecyclerView'");
    target.superRecyclerView = Utils.castView(view, R.id.superrecycler_view, "field 'superRecyclerView'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = Utils.castView(view, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageActivity target = this.target;
    // Only one unbind is allowed; the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.superRecyclerView = null;
    target.loadLayout = null;
  }
}
