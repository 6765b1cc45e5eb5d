/*
 * Binds the views of an inflated layout into a fragment's fields and sends clicks from four of
 * them to the fragment's onViewClicked. The constructor looks each view up by id through Utils,
 * which fails if a required view is absent or has the wrong type. Each clickable view is also kept
 * in this binding's own fields so unbind can detach its listener later. unbind is meant to run
 * once after construction, and a second call throws.
 */
package com.zenvevio.course.am.mock.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;

public class FilterSimulationFragment_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, so a null value marks the bindings as already cleared.
   */
  private FilterSimulationFragment target;

  /**
   * These click-target views are held here rather than read back from the fragment, because unbind
   * nulls the fragment's fields before it removes the listeners.
   */
  private View tvYearAllView;
  private View tvAreaAllView;
  private View onClickView1;
  private View onClickView2;

  @UiThread
  public FilterSimulationFragment_ViewBinding(final FilterSimulationFragment target, View source) {
    this.target = target;
    target.rvGrade = Utils.findRequiredViewAsType(source, R.id.rv_grade, "field 'rvGrade'", RecyclerView.class); // 年级
    target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rvSubject'", RecyclerView.class); // 科目
    target.rvYear = Utils.findRequiredViewAsType(source, R.id.rv_year, "field 'rvYear'", RecyclerView.class); // 年份
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class); // 地区
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject_desc, "field 'tvSubject'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    View view;
    // The description string only feeds Utils' error message, naming both the field and the
    // handler bound to this id.
    view = Utils.findRequiredView(source, R.id.tv_year_all, "field 'tvYearAll' and method 'onViewClicked'");
    target.tvYearAll = Utils.castView(view, R.id.tv_year_all, "field 'tvYearAll'", TextView.class);
    tvYearAllView = view;
    // Every listener passes the clicked view to the same onViewClicked, so that handler can tell
    // which of the four views fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area_all, "field 'tvAreaAll' and method 'onViewClicked'");
    target.tvAreaAll = Utils.castView(view, R.id.tv_area_all, "field 'tvAreaAll'", TextView.class);
    tvAreaAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llYearWrap = Utils.findRequiredViewAsType(source, R.id.ll_year_wrap, "field 'llYearWrap'", LinearLayout.class);
    target.llAreaWrap = Utils.findRequiredViewAsType(source, R.id.ll_area_wrap, "field 'llAreaWrap'", LinearLayout.class);
    // tv_reset and tv_finish have no field on the fragment, so only this binding keeps a
    // reference to them.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    onClickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    onClickView2 = view;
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
    FilterSimulationFragment target = this.target;
    // The target is read into a local first, so the fields below can still be cleared after
    // this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGrade = null;
    target.rvSubject = null;
    target.rvYear = null;
    target.rvArea = null;
    target.tvSubject = null;
    target.loadingLayout = null;
    target.tvYearAll = null;
    target.tvAreaAll = null;
    target.llYearWrap = null;
    target.llAreaWrap = null;

    // Each anonymous listener captures the fragment, so removing it stops these views from keeping
    // the fragment reachable.
    tvYearAllView.setOnClickListener(null);
    tvYearAllView = null;
    tvAreaAllView.setOnClickListener(null);
    tvAreaAllView = null;
    onClickView1.setOnClickListener(null);
    onClickView1 = null;
    onClickView2.setOnClickListener(null);
    onClickView2 = null;
  }
}
