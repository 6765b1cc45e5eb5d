// Generated-shape view binder (butterknife 10 form), written by hand: the build runs no annotation processor.
package com.zenvevio.course.am.usercenter;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zenvevio.course.am.R;

public class RechargeDetailFragment_ViewBinding implements Unbinder {
  private RechargeDetailFragment target;

  /**
   * Requires all three ids inside the given source view; a missing id or a view of another type
   * makes the lookup throw, naming the quoted field.
   */
  @UiThread
  public RechargeDetailFragment_ViewBinding(final RechargeDetailFragment target, View source) {
    this.target = target;

    View view;
    // Values are written straight into the fragment's fields, so those fields cannot be private
    // and must have the types listed here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", androidx.recyclerview.widget.RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartRefreshLayout'", com.scwang.smartrefresh.layout.SmartRefreshLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout, "field 'loadLayout'", com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind reaches the check above and throws.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.loadLayout = null;
  }
}
