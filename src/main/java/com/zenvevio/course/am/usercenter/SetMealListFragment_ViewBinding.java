/*
 * Puts the SuperRecyclerView with id superrecycler_view into SetMealListFragment's
 * mSuperRecyclerView and nulls it on unbind, which throws if it is called a second time.
 */
package com.zenvevio.course.am.usercenter;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

public class SetMealListFragment_ViewBinding implements Unbinder {
  private SetMealListFragment target;

  /**
   * The caller passes the fragment's root view; a layout without that id, or with another view
   * type at that id, makes construction throw.
   */
  @UiThread
  public SetMealListFragment_ViewBinding(final SetMealListFragment target, View source) {
    this.target = target;

    target.mSuperRecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMealListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuperRecyclerView = null;
  }
}
