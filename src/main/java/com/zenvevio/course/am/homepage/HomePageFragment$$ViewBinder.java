package com.zenvevio.course.am.homepage;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Rl_net_state, "field 'RlNetState'");
    target.RlNetState = finder.castView(view, R.id.Rl_net_state, "field 'RlNetState'");
    view = finder.findRequiredView(source, R.id.superrecycler_view, "field 'superrecyclerView'");
    target.superrecyclerView = finder.castView(view, R.id.superrecycler_view, "field 'superrecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.RlNetState = null;
    target.superrecyclerView = null;
  }
}
