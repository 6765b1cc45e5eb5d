/*
 * Binds a DoSubjectFragment to its inflated layout. The constructor looks up each required view
 * under source and stores it in the fragment's fields. It also attaches a debouncing click
 * listener to ten of those views, and every listener forwards the click to the fragment's single
 * onViewClicked method. The views that carry listeners are also kept in this object's own fields
 * so that unbind can detach the listeners later. The expected order is construction once the
 * layout exists, then one unbind call; a second unbind throws.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.widget.AutoHeightLayout;
import com.zenvevio.course.am.widget.AutoScaleTextView;

public class DoSubjectFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; set by the constructor and cleared by unbind, which
   * also uses its null value as the already-unbound marker.
   */
  private DoSubjectFragment target;

  /**
   * This field and the nine below each hold a view that got a click listener, because unbind needs
   * them to remove those listeners; five of these views have no matching field on the fragment.
   */
  private View view7f090078;

  private View view7f0902fa;

  private View view7f090815;

  private View view7f0902ba;

  private View view7f0902b8;

  private View view7f090244;

  private View view7f0902b7;

  private View view7f0902b5;

  private View view7f09086e;

  private View view7f09086c;

  /**
   * Must run on the UI thread after source has been inflated; any listed id that is absent, or
   * whose view has the wrong class, makes the lookup fail at once, so the layout and the
   * fragment's field types have to agree.
   */
  @UiThread
  public DoSubjectFragment_ViewBinding(final DoSubjectFragment target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error ButterKnife raises when the view is missing
    // or cannot be cast, naming the field that failed.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.subject_root, "field 'rootView'", RelativeLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    // A view that is both a field and a click target is looked up once as a plain View, cast for
    // the field, and the same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.bar_icon, "field 'iconImageView' and method 'onViewClicked'");
    target.iconImageView = Utils.castView(view, R.id.bar_icon, "field 'iconImageView'", ImageView.class);
    view7f090078 = view;
    // Every listener calls the same onViewClicked, so the fragment tells clicks apart by the
    // clicked view's id; the debouncing base class drops a repeated click that arrives before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ahlBar = Utils.findRequiredViewAsType(source, R.id.ahl_bar, "field 'ahlBar'", AutoHeightLayout.class);
    // bar stays a plain View, so no cast or type check is made for it.
    target.bar = Utils.findRequiredView(source, R.id.bar, "field 'bar'");
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead' and method 'onViewClicked'");
    target.ivUserHead = Utils.castView(view, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    view7f0902fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", AutoScaleTextView.class);
    view7f090815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvGrowHomeworkStatus = Utils.findRequiredViewAsType(source, R.id.tv_grow_homework_status, "field 'tvGrowHomeworkStatus'", TextView.class);
    target.tvGrowHomeworkNum = Utils.findRequiredViewAsType(source, R.id.tv_grow_homework_num, "field 'tvGrowHomeworkNum'", TextView.class);
    target.viewGrowHomeworkGoBg = Utils.findRequiredView(source, R.id.view_grow_homework_go_bg, "field 'viewGrowHomeworkGoBg'");
    target.tvGrowHomeworkGo = Utils.findRequiredViewAsType(source, R.id.tv_grow_homework_go, "field 'tvGrowHomeworkGo'", TextView.class);
    target.tvGrowErrorNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_grow_error_num_title, "field 'tvGrowErrorNumTitle'", TextView.class);
    target.tvGrowErrorNum = Utils.findRequiredViewAsType(source, R.id.tv_grow_error_num, "field 'tvGrowErrorNum'", TextView.class);
    target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'nestScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_grow_work, "field 'ivGrowWork' and method 'onViewClicked'");
    target.ivGrowWork = Utils.castView(view, R.id.iv_grow_work, "field 'ivGrowWork'", ImageView.class);
    view7f0902ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_grow_test_paper, "field 'ivGrowTestPaper' and method 'onViewClicked'");
    target.ivGrowTestPaper = Utils.castView(view, R.id.iv_grow_test_paper, "field 'ivGrowTestPaper'", ImageView.class);
    view7f0902b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vsWeakPop = Utils.findRequiredViewAsType(source, R.id.vs_weak_pop, "field 'vsWeakPop'", ViewStub.class);
    // From here on the views are click targets only: they are found and wired, but nothing is
    // stored on the fragment.
    view = Utils.findRequiredView(source, R.id.image_grow_homework, "method 'onViewClicked'");
    view7f090244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_grow_stage, "method 'onViewClicked'");
    view7f0902b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_grow_error, "method 'onViewClicked'");
    view7f0902b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_grow_test_report, "method 'onViewClicked'");
    view7f09086e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_grow_evaluation, "method 'onViewClicked'");
    view7f09086c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoSubjectFragment target = this.target;
    // A second call fails here instead of running over null fields, since the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference means this object no longer keeps the fragment reachable.
    this.target = null;

    // Nulling these fields drops the fragment's hold on the view tree, so the views can be
    // released while the fragment lives on.
    target.rootView = null;
    target.loadingLayout = null;
    target.smartLayout = null;
    target.iconImageView = null;
    target.ahlBar = null;
    target.bar = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvGrowHomeworkStatus = null;
    target.tvGrowHomeworkNum = null;
    target.viewGrowHomeworkGoBg = null;
    target.tvGrowHomeworkGo = null;
    target.tvGrowErrorNumTitle = null;
    target.tvGrowErrorNum = null;
    target.nestScrollView = null;
    target.ivGrowWork = null;
    target.ivGrowTestPaper = null;
    target.vsWeakPop = null;

    // Each listener captures the fragment, so removing it stops the views from keeping the
    // fragment reachable; the view fields are then nulled so this object drops them too.
    view7f090078.setOnClickListener(null);
    view7f090078 = null;
    view7f0902fa.setOnClickListener(null);
    view7f0902fa = null;
    view7f090815.setOnClickListener(null);
    view7f090815 = null;
    view7f0902ba.setOnClickListener(null);
    view7f0902ba = null;
    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
    view7f090244.setOnClickListener(null);
    view7f090244 = null;
    view7f0902b7.setOnClickListener(null);
    view7f0902b7 = null;
    view7f0902b5.setOnClickListener(null);
    view7f0902b5 = null;
    view7f09086e.setOnClickListener(null);
    view7f09086e = null;
    view7f09086c.setOnClickListener(null);
    view7f09086c = null;
  }
}
