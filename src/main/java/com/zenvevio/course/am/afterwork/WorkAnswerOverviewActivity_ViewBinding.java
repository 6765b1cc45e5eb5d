/*
 * Binds WorkAnswerOverviewActivity's annotated view fields from a root view, wires the see-detail
 * text to its onViewClicked, and releases both in unbind. The constructor fails fast with an
 * exception if any id is missing from the layout or has the wrong type. unbind may be called once;
 * a second call throws because target is already null.
 */
package com.zenvevio.course.am.afterwork;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.dorlario.zml.R;

public class WorkAnswerOverviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private WorkAnswerOverviewActivity target;

  /**
   * The see-detail view, kept so unbind can detach its click listener.
   */
  private View view7f0907d1;

  @UiThread
  public WorkAnswerOverviewActivity_ViewBinding(WorkAnswerOverviewActivity target) {
    // Lookups start at the decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkAnswerOverviewActivity_ViewBinding(final WorkAnswerOverviewActivity target,
      View source) {
    this.target = target;

    View view;
    // The toolbar and load_layout ids come from the imported R class, and the others come from
    // this module's R class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvChooseList = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.rv_choose_list, "field 'rvChooseList'", RecyclerView.class);
    target.rvOtherList = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.rv_other_list, "field 'rvOtherList'", RecyclerView.class);
    target.tvChooseNum = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_choose_num, "field 'tvChooseNum'", TextView.class);
    target.tvOtherNum = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_other_num, "field 'tvOtherNum'", TextView.class);
    target.llChooseWrap = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.ll_choose_wrap, "field 'llChooseWrap'");
    target.llOtherWrap = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.ll_other_wrap, "field 'llOtherWrap'");
    target.tvSubjectTitle = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_subject_title, "field 'tvSubjectTitle'", TextView.class);
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.tv_see_detail, "field 'tvSeeDetail' and method 'onViewClicked'");
    target.tvSeeDetail = Utils.castView(view, com.zenvevio.course.am.R.id.tv_see_detail, "field 'tvSeeDetail'", TextView.class);
    view7f0907d1 = view;
    // The debouncing listener drops a tap that lands right after one already handled, so a quick
    // double tap starts the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewChoose = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.view_choose, "field 'viewChoose'");
    target.viewOther = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.view_other, "field 'viewOther'");
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkAnswerOverviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views makes a repeated unbind fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.rvChooseList = null;
    target.rvOtherList = null;
    target.tvChooseNum = null;
    target.tvOtherNum = null;
    target.llChooseWrap = null;
    target.llOtherWrap = null;
    target.tvSubjectTitle = null;
    target.tvSeeDetail = null;
    target.viewChoose = null;
    target.viewOther = null;
    target.loadLayout = null;

    // Removing the listener stops the view from holding the activity through the anonymous
    // listener.
    view7f0907d1.setOnClickListener(null);
    view7f0907d1 = null;
  }
}
