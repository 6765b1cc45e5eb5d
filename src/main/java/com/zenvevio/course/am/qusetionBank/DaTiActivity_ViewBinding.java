/*
 * Connects DaTiActivity to its layout with ButterKnife. The constructor looks up four views by id
 * inside source, casts each one to the field's type and stores it on the target activity. unbind()
 * reverses this by nulling the same four fields. Create the binding once, after the layout is in
 * place, and call unbind() once. A second call throws.
 */
package com.zenvevio.course.am.qusetionBank;

import android.view.View;
import android.widget.Button;
import com.cyvozo.lib.basic.widgets.customview.viewpage.CustomViewPager;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvevio.course.am.R;

public class DaTiActivity_ViewBinding implements Unbinder {
  private DaTiActivity target;

  @UiThread
  public DaTiActivity_ViewBinding(final DaTiActivity target, View source) {
    this.target = target;
    View view;
    // findRequiredView fails with an exception naming the field string if source has no view with
    // this id, so a layout without R.id.toolbar stops binding at this step.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = Utils.castView(view, R.id.viewPager, "field 'mViewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.dati_empty, "field 'emptyText'");
    target.emptyText = Utils.castView(view, R.id.dati_empty, "field 'emptyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.kaishi_bt, "field 'kaishidatiBt'");
    target.kaishidatiBt = Utils.castView(view, R.id.kaishi_bt, "field 'kaishidatiBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaTiActivity target = this.target;
    // The guard makes a second unbind() fail loudly instead of nulling fields on an activity that
    // may already have rebound them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the fields, so even this call leaves the binding unusable once
    // it returns.
    this.target = null;
    target.toolbar = null;
    target.mViewPager = null;
    target.emptyText = null;
    target.kaishidatiBt = null;
  }
}
