/*
 * Fills the detail activity's toolbar, two icons, web view container and progress bar by id under
 * a root view, and sets them back to null on unbind.
 */
package com.zenvevio.course.am.mock;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miguelbcr.ui.rx_paparazzo.library.R;

public class WorkSimulationDetailActivity_ViewBinding implements Unbinder {
  private WorkSimulationDetailActivity target;

  @UiThread
  public WorkSimulationDetailActivity_ViewBinding(WorkSimulationDetailActivity target) {
    // With no explicit root, the window's decor view is searched for every bound id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkSimulationDetailActivity_ViewBinding(WorkSimulationDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is missing or has the wrong type, so the layout must provide
    // all five views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivShare = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivEval = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.iv_eval, "field 'ivEval'", ImageView.class);
    target.webViewContent = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.webViewContent, "field 'webViewContent'", FrameLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.pb_1, "field 'pb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkSimulationDetailActivity target = this.target;
    // A second unbind fails here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivShare = null;
    target.ivEval = null;
    target.webViewContent = null;
    target.pb = null;
  }
}
