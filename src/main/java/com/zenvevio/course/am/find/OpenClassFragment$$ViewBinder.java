package com.zenvevio.course.am.find;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;
import com.zenvevio.course.am.R;

/**
 * Binds each annotated field to its view id; findRequiredView fails on a missing id, naming the
 * field in the message.
 */
public class OpenClassFragment$$ViewBinder<T extends com.zenvevio.course.am.find.OpenClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.superrecycler_view, "field 'superrecyclerView'");
    target.superrecyclerView = finder.castView(view, R.id.superrecycler_view, "field 'superrecyclerView'");
    view = finder.findRequiredView(source, R.id.Rl_net_state, "field 'RlNetState'");
    target.RlNetState = finder.castView(view, R.id.Rl_net_state, "field 'RlNetState'");
    view = finder.findRequiredView(source, R.id.id_loading, "field 'idLoading'");
    target.idLoading = finder.castView(view, R.id.id_loading, "field 'idLoading'");
    view = finder.findRequiredView(source, R.id.loading_again, "field 'loadingAgain'");
    target.loadingAgain = finder.castView(view, R.id.loading_again, "field 'loadingAgain'");
    view = finder.findRequiredView(source, R.id.avi, "field 'avi'");
    target.avi = finder.castView(view, R.id.avi, "field 'avi'");
  }

  /**
   * Clears every bound field so the fragment stops referring to the old view tree; code running
   * after this sees null views.
   */
  @Override public void unbind(T target) {
    target.superrecyclerView = null;
    target.RlNetState = null;
    target.idLoading = null;
    target.loadingAgain = null;
    target.avi = null;
  }
}
