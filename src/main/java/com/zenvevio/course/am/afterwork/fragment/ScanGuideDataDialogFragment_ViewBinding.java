/*
 * Binds views of the scan-guide data dialog layout into a ScanGuideDataDialogFragment. The
 * constructor looks up each view in source by id, casts it and stores it in the target's fields.
 * It also routes clicks on tv_guide_next to target.onViewClicked through a debouncing listener.
 * unbind reverses the work by nulling the fields and detaching that listener. It must run once,
 * after construction.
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

public class ScanGuideDataDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the marker that the bindings are already
   * cleared.
   */
  private ScanGuideDataDialogFragment target;

  /**
   * Kept separately so unbind can still reach the view to remove its listener after
   * target.tvGuideNext has been nulled.
   */
  private View tvGuideNextView;

  @UiThread
  public ScanGuideDataDialogFragment_ViewBinding(final ScanGuideDataDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivScanArrow = Utils.findRequiredViewAsType(source, R.id.iv_scan_arrow, "field 'ivScanArrow'", ImageView.class);
    target.ivGrowWork = Utils.findRequiredViewAsType(source, R.id.iv_grow_work, "field 'ivGrowWork'", ImageView.class);
    target.groupGrowWork = Utils.findRequiredViewAsType(source, R.id.group_grow_work, "field 'groupGrowWork'", Group.class);
    target.groupGrowTestPaper = Utils.findRequiredViewAsType(source, R.id.group_grow_test_paper, "field 'groupGrowTestPaper'", Group.class);
    target.tvGuideTitle = Utils.findRequiredViewAsType(source, R.id.tv_guide_title, "field 'tvGuideTitle'", TextView.class);
    target.tvGuideDes = Utils.findRequiredViewAsType(source, R.id.tv_guide_des, "field 'tvGuideDes'", TextView.class);
    // The plain lookup comes first so the same view can be stored both as the typed field and in
    // tvGuideNextView for the listener.
    view = Utils.findRequiredView(source, R.id.tv_guide_next, "field 'tvGuideNext' and method 'onViewClicked'");
    target.tvGuideNext = Utils.castView(view, R.id.tv_guide_next, "field 'tvGuideNext'", TextView.class);
    tvGuideNextView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so onViewClicked is not run several
    // times for one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanGuideDataDialogFragment target = this.target;
    // A second unbind fails fast here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScanArrow = null;
    target.ivGrowWork = null;
    target.groupGrowWork = null;
    target.groupGrowTestPaper = null;
    target.tvGuideTitle = null;
    target.tvGuideDes = null;
    target.tvGuideNext = null;
    target.rootLayout = null;

    // Removing the listener drops its reference to target, so the fragment is not kept reachable
    // through the view.
    tvGuideNextView.setOnClickListener(null);
    tvGuideNextView = null;
  }
}
