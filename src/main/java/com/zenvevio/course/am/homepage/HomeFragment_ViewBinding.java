/*
 * Connects a HomeFragment to the views of its inflated layout and later disconnects it. The
 * constructor finds each view by id inside source and stores it in the fragment's matching field.
 * For the three clickable views it also keeps its own reference and installs a debounced listener
 * that forwards the click to the fragment's onViewClicked. unbind() undoes all of this exactly
 * once: it nulls the fragment's fields, removes the listeners and drops its own references, and a
 * second call throws. The constructor must run after the layout exists, and unbind() must run
 * before the views are discarded.
 */
package com.zenvevio.course.am.homepage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.homepage.widget.TopTitleView;

/**
 * Binds HomeFragment's views (@BindView) and its clicks (@OnClick img_invite, tv_ai_class_enter,
 * iv_ai_close -> onViewClicked), in the shape butterknife-compiler writes.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value here marks the binding as already
   * released.
   */
  private HomeFragment target;

  /**
   * Kept so unbind() can still remove this view's click listener, because by then the fragment's
   * own field for the same view has already been set to null.
   */
  private View view_img_invite;

  private View view_tv_ai_class_enter;

  private View view_iv_ai_close;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws when the id is not inside source or the view is of
    // another class, and the quoted text names the field in that error.
    target.homeRecycler = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'homeRecycler'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    target.homeRoot = Utils.findRequiredViewAsType(source, R.id.home_root, "field 'homeRoot'", FrameLayout.class);
    // Found without a type first, so the same object can both be cast into the field and receive
    // the listener below.
    view = Utils.findRequiredView(source, R.id.img_invite, "field 'imgInvite' and method 'onViewClicked'");
    target.imgInvite = Utils.castView(view, R.id.img_invite, "field 'imgInvite'", ImageView.class);
    view_img_invite = view;
    // The debounced listener keeps a fast double tap from running onViewClicked twice. The clicked
    // view is passed on, so the single handler can tell the three sources apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener; of the AI-class views only tvAiClassEnter and ivAiClose get click
    // handling.
    target.clAiClassEnter = Utils.findRequiredViewAsType(source, R.id.cl_ai_class_enter, "field 'clAiClassEnter'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ai_class_enter, "field 'tvAiClassEnter' and method 'onViewClicked'");
    target.tvAiClassEnter = Utils.castView(view, R.id.tv_ai_class_enter, "field 'tvAiClassEnter'", TextView.class);
    view_tv_ai_class_enter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAiClassDes = Utils.findRequiredViewAsType(source, R.id.tv_ai_class_des, "field 'tvAiClassDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ai_close, "field 'ivAiClose' and method 'onViewClicked'");
    target.ivAiClose = Utils.castView(view, R.id.iv_ai_close, "field 'ivAiClose'", ImageView.class);
    view_iv_ai_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topTitleView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitleView'", TopTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target is only null after an earlier unbind() has cleared it, so this check rejects a second
    // release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old views be collected even while the fragment object
    // itself lives on.
    target.homeRecycler = null;
    target.smartLayout = null;
    target.loadLayout = null;
    target.homeRoot = null;
    target.imgInvite = null;
    target.clAiClassEnter = null;
    target.tvAiClassEnter = null;
    target.tvAiClassDes = null;
    target.ivAiClose = null;
    target.topTitleView = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment, so the discarded
    // views no longer reach it.
    view_img_invite.setOnClickListener(null);
    view_img_invite = null;
    view_tv_ai_class_enter.setOnClickListener(null);
    view_tv_ai_class_enter = null;
    view_iv_ai_close.setOnClickListener(null);
    view_iv_ai_close = null;
  }
}
