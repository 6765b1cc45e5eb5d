/*
 * Binds seven views of the address editor into fields of AddEditAdressActivity: each id is looked
 * up in source and cast to the field's type. unbind nulls those fields again. The constructor runs
 * once per activity, and unbind may run at most once, since a second call throws
 * IllegalStateException.
 */
package com.zenvevio.course.am.pointsmall;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvevio.course.am.R;

/**
 * ButterKnife binder. Each findRequiredView fails if its id is missing from the layout.
 */
public class AddEditAdressActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a repeated unbind is detected.
   */
  private AddEditAdressActivity target;

  @UiThread
  public AddEditAdressActivity_ViewBinding(final AddEditAdressActivity target, View source) {
    this.target = target;
    View view;
        // castView fails with the quoted field name when the view found is not the field's type,
        // for example if et_shoujianren were not an EditText.
        view = Utils.findRequiredView(source, R.id.et_shoujianren, "field 'etShoujianren'");
        target.etShoujianren = Utils.castView(view, R.id.et_shoujianren, "field 'etShoujianren'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
        target.etMobile = Utils.castView(view, R.id.et_mobile, "field 'etMobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
        target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_location, "field 'rlLocation'");
        target.rlLocation = Utils.castView(view, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_street, "field 'tvStreet'");
        target.tvStreet = Utils.castView(view, R.id.tv_street, "field 'tvStreet'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_street, "field 'rlStreet'");
        target.rlStreet = Utils.castView(view, R.id.rl_street, "field 'rlStreet'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.et_detail, "field 'etDetail'");
        target.etDetail = Utils.castView(view, R.id.et_detail, "field 'etDetail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before this.target is cleared, so the fields can still be nulled
    // afterwards.
    AddEditAdressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
        // Clears the view references so the activity no longer holds its views after unbind.
        target.etShoujianren = null;
        target.etMobile = null;
        target.tvLocation = null;
        target.rlLocation = null;
        target.tvStreet = null;
        target.rlStreet = null;
        target.etDetail = null;
  }
}
