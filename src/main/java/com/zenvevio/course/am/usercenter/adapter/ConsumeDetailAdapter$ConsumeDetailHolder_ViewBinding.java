/*
 * Fills and clears the four TextView fields of a ConsumeDetailHolder. The constructor looks each
 * id up under source and assigns it, and unbind nulls them once. ButterKnife.bind in the holder's
 * constructor is what reaches this class.
 */
package com.zenvevio.course.am.usercenter.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlario.zml.R;

public class ConsumeDetailAdapter$ConsumeDetailHolder_ViewBinding implements Unbinder {
  private ConsumeDetailAdapter.ConsumeDetailHolder target;

  /**
   * tv_title and tv_content are taken from com.dorlario.zml.R, and tv_date and tv_type from the
   * app's R. Any id missing from source makes its lookup throw.
   */
  @UiThread
  public ConsumeDetailAdapter$ConsumeDetailHolder_ViewBinding(ConsumeDetailAdapter.ConsumeDetailHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeDetailAdapter.ConsumeDetailHolder target = this.target;
    // Guards against a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvContent = null;
    target.tvType = null;
  }
}
