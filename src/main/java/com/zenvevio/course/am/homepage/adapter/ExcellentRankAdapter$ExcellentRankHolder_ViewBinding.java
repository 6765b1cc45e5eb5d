/*
 * Fills an ExcellentRankAdapter.ExcellentRankHolder's four view fields from its item view and
 * clears them in unbind(). The constructor throws if any id is absent or its view is of a
 * different class. A second unbind() throws IllegalStateException.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zenvevio.course.am.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExcellentRankAdapter$ExcellentRankHolder_ViewBinding implements Unbinder {
  private ExcellentRankAdapter.ExcellentRankHolder target;

  @UiThread
  public ExcellentRankAdapter$ExcellentRankHolder_ViewBinding(ExcellentRankAdapter.ExcellentRankHolder target, View source) {
    this.target = target;

    // source is the holder's own item view, and ids are searched only inside it. So tvName and
    // tvInfo resolve to this row's views, even though the teacher holder uses the same ids.
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcellentRankAdapter.ExcellentRankHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBg = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.tvInfo = null;
  }
}
