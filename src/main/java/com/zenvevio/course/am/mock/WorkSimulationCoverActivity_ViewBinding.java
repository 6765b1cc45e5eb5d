/*
 * Fills the cover activity's view fields by looking up each id under a root view and checking its
 * type, then sets them back to null on unbind.
 */
package com.zenvevio.course.am.mock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miguelbcr.ui.rx_paparazzo.library.R;
import com.zenvevio.lib.common.customview.CustomTextView;

public class WorkSimulationCoverActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, and that null marks the
   * bindings as cleared.
   */
  private WorkSimulationCoverActivity target;

  @UiThread
  public WorkSimulationCoverActivity_ViewBinding(WorkSimulationCoverActivity target) {
    // With no explicit root, the window's decor view is used, so every bound id must sit somewhere
    // under the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkSimulationCoverActivity_ViewBinding(WorkSimulationCoverActivity target, View source) {
    // The target is stored first so that unbind can later find and clear the same fields.
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // field name appears in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvDifficulty = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_difficulty, "field 'tvDifficulty'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivDifficult1 = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.iv_difficult1, "field 'ivDifficult1'", ImageView.class);
    target.ivDifficult2 = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.iv_difficult2, "field 'ivDifficult2'", ImageView.class);
    target.ivDifficult3 = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.iv_difficult3, "field 'ivDifficult3'", ImageView.class);
    target.ivDifficult4 = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.iv_difficult4, "field 'ivDifficult4'", ImageView.class);
    target.ivDifficult5 = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.iv_difficult5, "field 'ivDifficult5'", ImageView.class);
    target.tvBegin = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_begin, "field 'tvBegin'", CustomTextView.class);
    target.llDifficulty = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.ll_difficulty, "field 'llDifficulty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkSimulationCoverActivity target = this.target;
    // unbind may run only once; a second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binder no longer holds the activity.
    this.target = null;

    // Setting each field back to null releases the views held by the activity.
    target.toolbar = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.tvType = null;
    target.tvScore = null;
    target.tvDifficulty = null;
    target.tvCount = null;
    target.ivDifficult1 = null;
    target.ivDifficult2 = null;
    target.ivDifficult3 = null;
    target.ivDifficult4 = null;
    target.ivDifficult5 = null;
    target.tvBegin = null;
    target.llDifficulty = null;
  }
}
