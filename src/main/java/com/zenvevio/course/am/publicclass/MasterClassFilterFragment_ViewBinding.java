/*
 * Connects MasterClassFilterFragment's view fields to views found by id in its inflated layout. It
 * routes clicks on the OK and dismiss views to onViewClicked through debouncing listeners. The
 * fragment gets this object from ButterKnife.bind and releases it with unbind in onDestroyView.
 */
package com.zenvevio.course.am.publicclass;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

/**
 * 大师课筛选
 */

public class MasterClassFilterFragment_ViewBinding implements Unbinder {
  private MasterClassFilterFragment target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f090345;

  private View view7f0907a5;

  @UiThread
  public MasterClassFilterFragment_ViewBinding(final MasterClassFilterFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.tvSubjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_subject_title, "field 'tvSubjectTitle'", TextView.class);
    target.rvGrade = Utils.findRequiredViewAsType(source, R.id.rv_grade, "field 'rvGrade'", RecyclerView.class);
    target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rvSubject'", RecyclerView.class);
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view7f0907a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onViewClicked'");
    view7f090345 = view;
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
    MasterClassFilterFragment target = this.target;
    // A second unbind throws. The target is nulled first, so this object no longer references the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubjectTitle = null;
    target.rvGrade = null;
    target.rvSubject = null;
    target.rlFilter = null;

    view7f0907a5.setOnClickListener(null);
    view7f0907a5 = null;
    view7f090345.setOnClickListener(null);
    view7f090345 = null;
  }
}
