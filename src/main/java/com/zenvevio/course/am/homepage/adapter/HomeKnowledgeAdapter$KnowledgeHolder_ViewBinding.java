/*
 * Fills the image and knowledge-name fields of a knowledge row holder and clears them again. The
 * constructor finds both views by id in the row's root and casts them, and unbind nulls the fields
 * and throws if called a second time.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class HomeKnowledgeAdapter$KnowledgeHolder_ViewBinding implements Unbinder {
  private HomeKnowledgeAdapter.KnowledgeHolder target;

  @UiThread
  public HomeKnowledgeAdapter$KnowledgeHolder_ViewBinding(
      HomeKnowledgeAdapter.KnowledgeHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or belongs to a view of another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvKnowledge = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_knowledge, "field 'tvKnowledge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeKnowledgeAdapter.KnowledgeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tvKnowledge = null;
  }
}
