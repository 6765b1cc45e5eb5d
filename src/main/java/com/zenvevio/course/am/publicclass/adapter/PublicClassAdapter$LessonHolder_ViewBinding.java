/*
 * A ButterKnife binding that wires a PublicClassAdapter.LessonHolder to its item view. The
 * constructor finds four required views in source and stores them in the holder's fields. unbind
 * later clears those fields. Each binding may be cleared once; a second unbind throws.
 */
package com.zenvevio.course.am.publicclass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class PublicClassAdapter$LessonHolder_ViewBinding implements Unbinder {
  private PublicClassAdapter.LessonHolder target;

  @UiThread
  public PublicClassAdapter$LessonHolder_ViewBinding(PublicClassAdapter.LessonHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name appears in that error message.
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.img_public, "field 'imgItem'", ImageView.class);
    // The title id comes from com.dorlario.zml.R rather than the app's own R, so the layout must
    // use that same id.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.dorlario.zml.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLookCount = Utils.findRequiredViewAsType(source, R.id.tv_look_count, "field 'tvLookCount'", TextView.class);
    target.tvTotalSection = Utils.findRequiredViewAsType(source, R.id.tv_total_section, "field 'tvTotalSection'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicClassAdapter.LessonHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the holder.
    this.target = null;

    target.imgItem = null;
    target.tvTitle = null;
    target.tvLookCount = null;
    target.tvTotalSection = null;
  }
}
