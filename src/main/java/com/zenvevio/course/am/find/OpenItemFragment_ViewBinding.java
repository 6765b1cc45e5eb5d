package com.zenvevio.course.am.find;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

public class OpenItemFragment_ViewBinding implements Unbinder {
  private OpenItemFragment target;

  @UiThread
  public OpenItemFragment_ViewBinding(final OpenItemFragment target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = Utils.castView(view, R.id.superrecycler_view, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mSuperRecyclerView = null;
  }
}
