/*
 * Fills the toolbar, RadioGroup, Button and three RadioButton fields of SelectCurrentModeActivity
 * from the given view, and unbind nulls them all again. Each field is first looked up as a plain
 * View and then cast, so a missing id and a wrong view type fail in separate steps. Only the
 * constructor that takes a source view exists, so the caller chooses the root that is searched.
 */
package com.zenvevio.course.am.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvevio.course.am.R;

/**
 * Copies views from the layout into the activity's fields, so the view ids here must match those
 * in the layout file.
 */
public class SelectCurrentModeActivity_ViewBinding implements Unbinder {
  private SelectCurrentModeActivity target;

  @UiThread
  public SelectCurrentModeActivity_ViewBinding(final SelectCurrentModeActivity target, View source) {
    this.target = target;
    View view;
    // Each required lookup fails with the quoted field name if the id is missing from the layout,
    // and each cast fails if the view type is wrong.
    view = (View) Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView uses the id and the quoted name only for its error message; the class argument must
    // match the field's declared type.
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = (View) Utils.findRequiredView(source, R.id.select_group, "field 'mSelectGroup'");
    // mSelectGroup is bound separately from the three radios, so this binding does not check that
    // they sit inside that group.
    target.mSelectGroup = Utils.castView(view, R.id.select_group, "field 'mSelectGroup'", RadioGroup.class);
    view = (View) Utils.findRequiredView(source, R.id.conservation, "field 'mConservation'");
    target.mConservation = Utils.castView(view, R.id.conservation, "field 'mConservation'", Button.class);
    view = (View) Utils.findRequiredView(source, R.id.webrtc_radio, "field 'mWebrtcRadio'");
    target.mWebrtcRadio = Utils.castView(view, R.id.webrtc_radio, "field 'mWebrtcRadio'", RadioButton.class);
    view = (View) Utils.findRequiredView(source, R.id.agora_radio, "field 'mAgoraRadio'");
    target.mAgoraRadio = Utils.castView(view, R.id.agora_radio, "field 'mAgoraRadio'", RadioButton.class);
    view = (View) Utils.findRequiredView(source, R.id.all_radio, "field 'mAllRadio'");
    target.mAllRadio = Utils.castView(view, R.id.all_radio, "field 'mAllRadio'", RadioButton.class);
  
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCurrentModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied into a local and then cleared; a second call finds null and throws, so
    // each binder unbinds exactly once.
    this.target = null;
    target.toolbar = null;
    target.mSelectGroup = null;
    target.mConservation = null;
    target.mWebrtcRadio = null;
    target.mAgoraRadio = null;
    target.mAllRadio = null;
  
  }
}
