/*
 * Binds views of the scan-guide dialog layout into a ScanGuideDialogFragment. The constructor
 * finds each view by id in source, casts it and assigns it to the target's fields. It connects
 * both tv_guide_next and tv_guide_skip to the single target.onViewClicked through debouncing
 * listeners. unbind nulls every bound field and detaches both listeners, and may be called once
 * only.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class ScanGuideDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means unbind has already run.
   */
  private ScanGuideDialogFragment target;

  /**
   * The two click views are held here so unbind can detach their listeners after the matching
   * target fields are nulled.
   */
  private View tvGuideNextView;

  private View tvGuideSkipView;

  @UiThread
  public ScanGuideDialogFragment_ViewBinding(final ScanGuideDialogFragment target, View source) {
    this.target = target;

    View view;
    target.barIcon = Utils.findRequiredViewAsType(source, R.id.bar_icon, "field 'barIcon'", ImageView.class);
    target.ivScanArrow = Utils.findRequiredViewAsType(source, R.id.iv_scan_arrow, "field 'ivScanArrow'", ImageView.class);
    target.ivGrowWork = Utils.findRequiredViewAsType(source, R.id.iv_grow_work, "field 'ivGrowWork'", ImageView.class);
    target.groupGrowWork = Utils.findRequiredViewAsType(source, R.id.group_grow_work, "field 'groupGrowWork'", Group.class);
    target.ivGrowTestPaper = Utils.findRequiredViewAsType(source, R.id.iv_grow_test_paper, "field 'ivGrowTestPaper'", ImageView.class);
    target.groupGrowTestPaper = Utils.findRequiredViewAsType(source, R.id.group_grow_test_paper, "field 'groupGrowTestPaper'", Group.class);
    target.ivGuideBg = Utils.findRequiredViewAsType(source, R.id.iv_guide_bg, "field 'ivGuideBg'", ImageView.class);
    target.tvGuideTitle = Utils.findRequiredViewAsType(source, R.id.tv_guide_title, "field 'tvGuideTitle'", TextView.class);
    target.tvGuidePagerNum = Utils.findRequiredViewAsType(source, R.id.tv_guide_pager_num, "field 'tvGuidePagerNum'", TextView.class);
    target.tvGuideDes = Utils.findRequiredViewAsType(source, R.id.tv_guide_des, "field 'tvGuideDes'", TextView.class);
    // Looked up untyped first so one view instance serves as the typed field and as the handle for
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_guide_next, "field 'tvGuideNext' and method 'onViewClicked'");
    target.tvGuideNext = Utils.castView(view, R.id.tv_guide_next, "field 'tvGuideNext'", TextView.class);
    tvGuideNextView = view;
    // Both click views call the same onViewClicked with the clicked view, so the fragment must
    // tell next from skip by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as tv_guide_next, with its own stored handle so each listener can be removed on
    // its own.
    view = Utils.findRequiredView(source, R.id.tv_guide_skip, "field 'tvGuideSkip' and method 'onViewClicked'");
    target.tvGuideSkip = Utils.castView(view, R.id.tv_guide_skip, "field 'tvGuideSkip'", TextView.class);
    tvGuideSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanGuideDialogFragment target = this.target;
    // Calling unbind twice throws instead of quietly repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barIcon = null;
    target.ivScanArrow = null;
    target.ivGrowWork = null;
    target.groupGrowWork = null;
    target.ivGrowTestPaper = null;
    target.groupGrowTestPaper = null;
    target.ivGuideBg = null;
    target.tvGuideTitle = null;
    target.tvGuidePagerNum = null;
    target.tvGuideDes = null;
    target.tvGuideNext = null;
    target.tvGuideSkip = null;
    target.rootLayout = null;

    // Clearing the listeners releases the anonymous classes that capture target.
    tvGuideNextView.setOnClickListener(null);
    tvGuideNextView = null;
    tvGuideSkipView.setOnClickListener(null);
    tvGuideSkipView = null;
  }
}
