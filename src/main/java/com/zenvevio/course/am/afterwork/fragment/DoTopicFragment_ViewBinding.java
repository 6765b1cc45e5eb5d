/*
 * Connects DoTopicFragment to its views. The constructor looks up the loading layout, the recycler
 * view and the phase text by id, casts each one to its field's type, and sends clicks on
 * phase_wrap and tv_wrong to OnViewOnClicked. unbind reverses all of this: it clears the fields
 * and listeners and drops the target, so a second call throws because the target is already null.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

public class DoTopicFragment_ViewBinding implements Unbinder {
  private DoTopicFragment target;
  private View view_phase_wrap;
  private View view_tv_wrong;

  @UiThread
  public DoTopicFragment_ViewBinding(final DoTopicFragment target, View source) {
    this.target = target;
    View view;
    // The quoted text names the field, and it is used in the error raised when a required view is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.load_layout, "field 'loadingLayout'");
    target.loadingLayout = Utils.castView(view, R.id.load_layout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.superrecycler_view, "field 'superrecyclerView'");
    target.superrecyclerView = Utils.castView(view, R.id.superrecycler_view, "field 'superrecyclerView'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_phase, "field 'tvPhase'");
    target.tvPhase = Utils.castView(view, R.id.tv_phase, "field 'tvPhase'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phase_wrap, "method 'OnViewOnClicked'");
    // The view is kept so that unbind can remove its listener; only a click is bound here, and no
    // field is assigned.
    view_phase_wrap = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap reaches OnViewOnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewOnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wrong, "method 'OnViewOnClicked'");
    view_tv_wrong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewOnClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.loadingLayout = null;
    target.superrecyclerView = null;
    target.tvPhase = null;
    view_phase_wrap.setOnClickListener(null);
    view_phase_wrap = null;
    view_tv_wrong.setOnClickListener(null);
    view_tv_wrong = null;
  }
}
