package com.zenvevio.course.am.find;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;
import com.zenvevio.course.am.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds each annotated field to its view id; findRequiredView fails on a missing id, naming the
 * field in the message.
 */
public class OpenClassFragment_ViewBinding implements Unbinder {
  private OpenClassFragment target;

  @UiThread
  public OpenClassFragment_ViewBinding(OpenClassFragment target, View source) {
    this.target = target;

    target.superrecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'superrecyclerView'", SuperRecyclerView.class);
    target.RlNetState = Utils.findRequiredViewAsType(source, R.id.Rl_net_state, "field 'RlNetState'", RelativeLayout.class);
    target.idLoading = Utils.findRequiredViewAsType(source, R.id.id_loading, "field 'idLoading'", RelativeLayout.class);
    target.loadingAgain = Utils.findRequiredViewAsType(source, R.id.loading_again, "field 'loadingAgain'", Button.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.superrecyclerView = null;
    target.RlNetState = null;
    target.idLoading = null;
    target.loadingAgain = null;
    target.avi = null;
  }
}
