/*
 * Binds the activity's six view fields from a root view, with the decor view as the default root.
 * unbind later nulls all six fields.
 */
package com.zenvevio.course.am.studyrecord;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miguelbcr.ui.rx_paparazzo.library.R;

public class AddScoreStep3Activity_ViewBinding implements Unbinder {
  private AddScoreStep3Activity target;

  @UiThread
  public AddScoreStep3Activity_ViewBinding(AddScoreStep3Activity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddScoreStep3Activity_ViewBinding(AddScoreStep3Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type; the toolbar id
    // comes from the imported R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.material = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.material, "field 'material'", TextView.class);
    target.book = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.book, "field 'book'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlVersion = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    target.rlBool = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.rl_bool, "field 'rlBool'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddScoreStep3Activity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.material = null;
    target.book = null;
    target.recyclerView = null;
    target.rlVersion = null;
    target.rlBool = null;
  }
}
