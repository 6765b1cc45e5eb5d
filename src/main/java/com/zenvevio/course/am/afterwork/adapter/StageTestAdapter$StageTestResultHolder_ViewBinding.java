/*
 * Connects the eight text views of a graded result row to the holder and releases them again on
 * unbind. The constructor runs on the UI thread with the inflated row as source. A missing id, or
 * a view that is not a TextView, makes the lookup throw, so the result layout must carry every id
 * used here.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlario.zml.R;

public class StageTestAdapter$StageTestResultHolder_ViewBinding implements Unbinder {
  private StageTestAdapter.StageTestResultHolder target;

  @UiThread
  public StageTestAdapter$StageTestResultHolder_ViewBinding(StageTestAdapter.StageTestResultHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the view tree under source by id and casts the match to TextView.
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The ids are taken from two R classes: tv_subject, tv_title, tv_count and tv_score come from
    // com.dorlario.zml.R and the rest from com.zenvevio.course.am.R.
    target.tvDuration = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvCorrect = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_correct, "field 'tvCorrect'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_btn, "field 'tvBtn'", TextView.class);
    target.tvEffort = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_effort, "field 'tvEffort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StageTestAdapter.StageTestResultHolder target = this.target;
    // The stored target is nulled before the fields are cleared, so calling unbind a second time
    // throws here rather than clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubject = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.tvDuration = null;
    target.tvCorrect = null;
    target.tvScore = null;
    target.tvBtn = null;
    target.tvEffort = null;
  }
}
