/*
 * Gives ProductListFragment its SuperRecyclerView from a root view the fragment supplies, and
 * takes it away again in a single allowed unbind.
 */
package com.zenvevio.course.am.pointsmall;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

/**
 * Binds the list view to the fragment and clears the reference on unbind so the view is not held.
 */
public class ProductListFragment_ViewBinding implements Unbinder {
  private ProductListFragment target;

  /**
   * A fragment has no window of its own, so it passes its inflated root. The id must be in that
   * view's subtree and the view must be a SuperRecyclerView, or binding fails.
   */
  @UiThread
  public ProductListFragment_ViewBinding(final ProductListFragment target, View source) {
    this.target = target;
    target.mSuperRecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mSuperRecyclerView = null;
  }
}
