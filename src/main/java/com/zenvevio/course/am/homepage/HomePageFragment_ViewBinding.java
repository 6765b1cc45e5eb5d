/*
 * Binds HomePageFragment's RlNetState and superrecyclerView fields to the views with those ids and
 * releases them again. No click listeners are set here, so unbind() only has to null the two
 * fields.
 */
package com.zenvevio.course.am.homepage;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;
    View view;
    // The view is found first and then cast, so a view of the wrong class is reported against the
    // named field rather than failing silently.
    view = Utils.findRequiredView(source, R.id.Rl_net_state, "field 'RlNetState'");
    target.RlNetState = Utils.castView(view, R.id.Rl_net_state, "field 'RlNetState'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.superrecycler_view, "field 'superrecyclerView'");
    target.superrecyclerView = Utils.castView(view, R.id.superrecycler_view, "field 'superrecyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // A second unbind() throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.RlNetState = null;
    target.superrecyclerView = null;
  }
}
