/*
 * Links ProductDetailActivity to three views under a root view the caller supplies, and lets it
 * drop them later. The constructor assigns the fields, unbind nulls them, and unbind may be called
 * only once.
 */
package com.zenvevio.course.am.pointsmall;

import android.view.View;
import android.widget.Button;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

/**
 * Binds the toolbar, the list and the submit button to the fields of the activity; a missing view
 * id fails at bind time.
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  /**
   * Only a root-view constructor exists, so the activity must pass a view whose subtree contains
   * all three ids with matching classes.
   */
  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSuperRecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  /**
   * Clears the bound references so the views are not held once they are unbound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // this.target is nulled before the fields, so any second call fails at the null check.
    ProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.mSuperRecyclerView = null;
    target.submit = null;
  }
}
