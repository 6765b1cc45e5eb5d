/*
 * Looks up the item container and the two text views of a wrong-list row and stores them in a
 * WrongListHolder; unbind nulls those fields so the holder no longer refers to the views.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class WrongListAdapter$WrongListHolder_ViewBinding implements Unbinder {
  private WrongListAdapter.WrongListHolder target;

  @UiThread
  public WrongListAdapter$WrongListHolder_ViewBinding(WrongListAdapter.WrongListHolder target, View source) {
    this.target = target;

    // All ids here come from this module's R class.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.tvKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_knowledge, "field 'tvKnowledge'", TextView.class);
    target.tvKnowledgeCount = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_count, "field 'tvKnowledgeCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongListAdapter.WrongListHolder target = this.target;
    // target is cleared before the fields, so calling unbind twice throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem = null;
    target.tvKnowledge = null;
    target.tvKnowledgeCount = null;
  }
}
