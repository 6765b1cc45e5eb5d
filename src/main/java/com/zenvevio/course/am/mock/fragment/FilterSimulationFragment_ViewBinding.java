/*
 * Connects FilterSimulationFragment to its inflated layout. The constructor finds each required
 * view by id, casts it to the field's type and stores it in the fragment. It also keeps the four
 * clickable views and sends their clicks to the fragment's single onViewClicked method. unbind()
 * clears the fields and detaches those listeners, and may run only once per binding.
 */
package com.zenvevio.course.am.mock.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;

public class FilterSimulationFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set by the constructor and nulled by unbind, so null means
   * the bindings were already cleared.
   */
  private FilterSimulationFragment target;

  /**
   * Holds the tv_year_all view so unbind can remove its click listener.
   */
  private View view2131624394;

  /**
   * Holds the tv_area_all view so unbind can remove its click listener.
   */
  private View view2131624393;

  /**
   * Holds the ll_cancel view so unbind can remove its click listener.
   */
  private View view2131624412;

  /**
   * Holds the tv_ok view so unbind can remove its click listener.
   */
  private View view2131624411;

  @UiThread
  public FilterSimulationFragment_ViewBinding(final FilterSimulationFragment target, View source) {
    this.target = target;

    View view;
    target.rvGrade = Utils.findRequiredViewAsType(source, R.id.rv_grade, "field 'rvGrade'", RecyclerView.class);
    target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rvSubject'", RecyclerView.class);
    target.rvYear = Utils.findRequiredViewAsType(source, R.id.rv_year, "field 'rvYear'", RecyclerView.class);
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadingLayout'", LoadingLayout.class);
    // The plain lookup followed by castView is used because this view is both a field and a click
    // target; the description string names both so a missing id yields a readable error.
    view = Utils.findRequiredView(source, R.id.tv_year_all, "field 'tvYearAll' and method 'onViewClicked'");
    target.tvYearAll = Utils.castView(view, R.id.tv_year_all, "field 'tvYearAll'", TextView.class);
    view2131624394 = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the main thread
    // has handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area_all, "field 'tvAreaAll' and method 'onViewClicked'");
    target.tvAreaAll = Utils.castView(view, R.id.tv_area_all, "field 'tvAreaAll'", TextView.class);
    view2131624393 = view;
    // Same handler as the year view: onViewClicked receives the clicked view and must tell the
    // four sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llYearWrap = Utils.findRequiredViewAsType(source, R.id.ll_year_wrap, "field 'llYearWrap'", LinearLayout.class);
    target.llAreaWrap = Utils.findRequiredViewAsType(source, R.id.ll_area_wrap, "field 'llAreaWrap'", LinearLayout.class);
    // tv_ok and ll_cancel are bound only for clicks and get no field in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view2131624411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onViewClicked'");
    view2131624412 = view;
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
    // A second unbind call fails fast here instead of clearing fields that may belong to a new
    // binding.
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

    // Listeners are removed so the views no longer hold a reference back to the cleared fragment.
    view2131624394.setOnClickListener(null);
    view2131624394 = null;
    view2131624393.setOnClickListener(null);
    view2131624393 = null;
    view2131624411.setOnClickListener(null);
    view2131624411 = null;
    view2131624412.setOnClickListener(null);
    view2131624412 = null;
  }
}
