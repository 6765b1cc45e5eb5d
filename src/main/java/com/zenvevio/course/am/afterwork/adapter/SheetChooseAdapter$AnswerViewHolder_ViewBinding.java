/*
 * Attaches the three views of a SheetChooseAdapter.AnswerViewHolder from its inflated cell and
 * detaches them again. The constructor fills tvOpition, ivStatus and itemStatus from the ids
 * tv_opition, iv_status and item_status. unbind nulls the same fields and clears target, so it can
 * succeed only once per binding.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class SheetChooseAdapter$AnswerViewHolder_ViewBinding implements Unbinder {
  private SheetChooseAdapter.AnswerViewHolder target;

  @UiThread
  public SheetChooseAdapter$AnswerViewHolder_ViewBinding(SheetChooseAdapter.AnswerViewHolder target, View source) {
    this.target = target;

    target.tvOpition = Utils.findRequiredViewAsType(source, R.id.tv_opition, "field 'tvOpition'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.itemStatus = Utils.findRequiredViewAsType(source, R.id.item_status, "field 'itemStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SheetChooseAdapter.AnswerViewHolder target = this.target;
    // A repeated call throws instead of silently doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpition = null;
    target.ivStatus = null;
    target.itemStatus = null;
  }
}
