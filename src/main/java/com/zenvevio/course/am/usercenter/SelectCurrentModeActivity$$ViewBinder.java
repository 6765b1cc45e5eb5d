package com.zenvevio.course.am.usercenter;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;

/**
 * Copies views from the layout into the activity's fields, so the view ids here must match those
 * in the layout file.
 */
public class SelectCurrentModeActivity$$ViewBinder<T extends SelectCurrentModeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field name if the id is missing from the layout,
    // and each cast fails if the view type is wrong.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.select_group, "field 'mSelectGroup'");
    target.mSelectGroup = (RadioGroup) finder.castView(view, R.id.select_group, "field 'mSelectGroup'");
    view = (View) finder.findRequiredView(source, R.id.conservation, "field 'mConservation'");
    target.mConservation = (Button) finder.castView(view, R.id.conservation, "field 'mConservation'");
    view = (View) finder.findRequiredView(source, R.id.webrtc_radio, "field 'mWebrtcRadio'");
    target.mWebrtcRadio = (RadioButton) finder.castView(view, R.id.webrtc_radio, "field 'mWebrtcRadio'");
    view = (View) finder.findRequiredView(source, R.id.agora_radio, "field 'mAgoraRadio'");
    target.mAgoraRadio = (RadioButton) finder.castView(view, R.id.agora_radio, "field 'mAgoraRadio'");
    view = (View) finder.findRequiredView(source, R.id.all_radio, "field 'mAllRadio'");
    target.mAllRadio = (RadioButton) finder.castView(view, R.id.all_radio, "field 'mAllRadio'");
  }

  /**
   * Clears every bound field so the activity holds no views after unbinding; touching them
   * afterwards gives null.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.mSelectGroup = null;
    target.mConservation = null;
    target.mWebrtcRadio = null;
    target.mAgoraRadio = null;
    target.mAllRadio = null;
  }
}
