/*
 * Binds the content text and selection-mark image of the holder used by WrongPopTimeAdapter, found
 * by id under source and type-checked, then clears both on unbind. It uses the same ids as
 * WrongPopAdapter's holder, so a row layout with tv_content and img_select serves both.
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

public class WrongPopTimeAdapter$WrongPopHolder_ViewBinding implements Unbinder {
  private WrongPopTimeAdapter.WrongPopHolder target;

  @UiThread
  public WrongPopTimeAdapter$WrongPopHolder_ViewBinding(final WrongPopTimeAdapter.WrongPopHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once with the field name when tv_content is absent, so a null
    // field never reaches the adapter.
    view = Utils.findRequiredView(source, R.id.tv_content, "field \'tvContent\'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field \'tvContent\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_select, "field \'imgSelect\'");
    target.imgSelect = Utils.castView(view, R.id.img_select, "field \'imgSelect\'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongPopTimeAdapter.WrongPopHolder target = this.target;
    // The null check makes unbind one-shot; calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.imgSelect = null;
  }
}
