/*
 * Binds the ReportWrongActivity screen's views into its fields. Clicks on the index, previous,
 * grasp and next views all go to the activity's single onViewClicked, which receives the clicked
 * view and must tell them apart by it. The four clickable views are also kept in this binder's own
 * fields so unbind can detach their listeners. unbind clears the activity's fields first, then
 * removes the listeners, and can run only once.
 */
package com.zenvevio.course.am.afterwork;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;

public class ReportWrongActivity_ViewBinding implements Unbinder {
  private ReportWrongActivity target;
  /**
   * One reference per view that has a click listener. unbind uses these, not the activity's
   * fields, to remove the listeners, because the activity's fields are already null by then.
   */
  private View view_tv_index;
  private View view_tv_pre;
  private View view_tv_grasp;
  private View view_tv_next;

  @UiThread
  public ReportWrongActivity_ViewBinding(final ReportWrongActivity target, View source) {
    // target is final because the anonymous listeners below capture it and call the activity
    // directly, not through this.target.
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = Utils.castView(view, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = Utils.castView(view, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    // The message names both the field and the method, so a missing view reports which handler
    // could not be wired.
    view = Utils.findRequiredView(source, R.id.tv_index, "field 'tvIndex' and method 'onViewClicked'");
    target.tvIndex = Utils.castView(view, R.id.tv_index, "field 'tvIndex'", TextView.class);
    view_tv_index = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread. A quick double tap on a navigation view therefore normally runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, so onViewClicked has to branch on its id to choose
        // between index, previous, grasp and next.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = Utils.castView(view, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_me_answer, "field 'flMeAnswer'");
    target.flMeAnswer = Utils.castView(view, R.id.fl_me_answer, "field 'flMeAnswer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_me_text, "field 'tvMeText'");
    target.tvMeText = Utils.castView(view, R.id.tv_me_text, "field 'tvMeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_me_answer, "field 'tvMeAnswer'");
    target.tvMeAnswer = Utils.castView(view, R.id.tv_me_answer, "field 'tvMeAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = Utils.castView(view, R.id.tv_result, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = Utils.castView(view, R.id.tv_score, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pre, "field 'tvPre' and method 'onViewClicked'");
    target.tvPre = Utils.castView(view, R.id.tv_pre, "field 'tvPre'", TextView.class);
    view_tv_pre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grasp, "field 'tvGrasp' and method 'onViewClicked'");
    target.tvGrasp = Utils.castView(view, R.id.tv_grasp, "field 'tvGrasp'", TextView.class);
    view_tv_grasp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view_tv_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_img, "field 'llImg'");
    target.llImg = Utils.castView(view, R.id.ll_img, "field 'llImg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportWrongActivity target = this.target;
    // Same one-shot rule as the other binders: a second unbind finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.loadLayout = null;
    target.scrollView = null;
    target.toolbar = null;
    target.tvType = null;
    target.tvIndex = null;
    target.flContent = null;
    target.flMeAnswer = null;
    target.tvMeText = null;
    target.tvMeAnswer = null;
    target.tvResult = null;
    target.tvScore = null;
    target.tvPre = null;
    target.tvGrasp = null;
    target.tvNext = null;
    target.llImg = null;
    // Removing the listeners breaks the link from these views back to the activity captured by the
    // anonymous listeners. Without it, a view outliving the activity would keep it reachable and
    // could still call onViewClicked.
    view_tv_index.setOnClickListener(null);
    view_tv_index = null;
    view_tv_pre.setOnClickListener(null);
    view_tv_pre = null;
    view_tv_grasp.setOnClickListener(null);
    view_tv_grasp = null;
    view_tv_next.setOnClickListener(null);
    view_tv_next = null;
  }
}
