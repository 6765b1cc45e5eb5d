/*
 * Connects WorkReportActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's package-visible fields and routes tv_see_detail clicks to
 * onViewClicked; unbind undoes all of this, and only once. The tv_see_detail view is kept in a
 * field so that unbind can remove its listener.
 */
package com.zenvevio.course.am.afterwork;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.dorlario.zml.R;

/**
 * Binds the activity's views and the "see detail" click handler. R here is com.dorlario.zml.R, so
 * toolbar and tv_title come from that package, and every other id is written out with
 * com.zenvevio.course.am.R.
 */
public class WorkReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as proof that it already ran.
   */
  private WorkReportActivity target;

  private View view7f0907d1;

  @UiThread
  public WorkReportActivity_ViewBinding(WorkReportActivity target) {
    // The one-argument form searches the whole window decor view, so it must run after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkReportActivity_ViewBinding(final WorkReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name in its message when the id is absent
    // from source or the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.loadLayout, "field 'loadLayout'", LoadingLayout.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWorkNum = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_work_num, "field 'tvWorkNum'", TextView.class);
    target.tvSituation = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_situation, "field 'tvSituation'", TextView.class);
    target.rvAnswerList = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.rv_answer_list, "field 'rvAnswerList'", RecyclerView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tag_layout, "field 'tagLayout'", TagFlowLayout.class);
    target.tvTeacherRemark = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_teacher_remark, "field 'tvTeacherRemark'", TextView.class);
    target.llTagWrap = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.ll_tag_wrap, "field 'llTagWrap'", LinearLayout.class);
    target.llRemarkWrap = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.ll_remark_wrap, "field 'llRemarkWrap'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.tv_see_detail, "method 'onViewClicked'");
    view7f0907d1 = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkReportActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released with the layout even if the activity object
    // is still referenced.
    target.toolbar = null;
    target.loadLayout = null;
    target.tvSubject = null;
    target.tvTitle = null;
    target.tvScore = null;
    target.tvTotal = null;
    target.tvTime = null;
    target.tvWorkNum = null;
    target.tvSituation = null;
    target.rvAnswerList = null;
    target.tagLayout = null;
    target.tvTeacherRemark = null;
    target.llTagWrap = null;
    target.llRemarkWrap = null;

    // Removing the listener drops its reference to target before the stored view is forgotten.
    view7f0907d1.setOnClickListener(null);
    view7f0907d1 = null;
  }
}
