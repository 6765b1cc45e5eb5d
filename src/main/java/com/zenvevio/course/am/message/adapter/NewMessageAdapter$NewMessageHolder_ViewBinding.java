package com.zenvevio.course.am.message.adapter;

import android.view.View;
import android.widget.TextView;
import com.zenvevio.course.am.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewMessageAdapter$NewMessageHolder_ViewBinding implements Unbinder {
  private NewMessageAdapter.NewMessageHolder target;

  @UiThread
  public NewMessageAdapter$NewMessageHolder_ViewBinding(NewMessageAdapter.NewMessageHolder target, View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageAdapter.NewMessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvContent = null;
    target.tvDate = null;
    target.tvDetail = null;
  }
}
