/*
 * Binds LessonBottomFragment's six view fields to views in its layout by id. The constructor finds
 * each required view and casts it to the field's type. unbind clears the fields again and throws
 * if it is called a second time. BaseMvpFragment's onDestroyView avoids that second call by
 * nulling its unbinder.
 */
package com.zenvevio.course.am.currentlesson;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvevio.course.am.R;

public class LessonBottomFragment_ViewBinding implements Unbinder {
  private LessonBottomFragment target;

  @UiThread
  public LessonBottomFragment_ViewBinding(final LessonBottomFragment target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws IllegalStateException when the id is missing from the layout, and
    // castView throws when the view is not of the given type. A layout change therefore fails at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.upload_pic_btn, "field 'mUploadPicBtn'");
    target.mUploadPicBtn = Utils.castView(view, R.id.upload_pic_btn, "field 'mUploadPicBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_checkbox, "field 'mVideoCheckbox'");
    target.mVideoCheckbox = Utils.castView(view, R.id.video_checkbox, "field 'mVideoCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.is_show_audio, "field 'mIsShowAudio'");
    target.mIsShowAudio = Utils.castView(view, R.id.is_show_audio, "field 'mIsShowAudio'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.voicestate, "field 'voicestate'");
    target.voicestate = Utils.castView(view, R.id.voicestate, "field 'voicestate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_state, "field 'video_state'");
    target.video_state = Utils.castView(view, R.id.video_state, "field 'video_state'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_des, "field 'videoDes'");
    target.videoDes = Utils.castView(view, R.id.video_des, "field 'videoDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonBottomFragment target = this.target;
    // Throws on a second call, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before nulling the fields, so the fragment cannot be
    // reached through it afterwards.
    this.target = null;
    target.mUploadPicBtn = null;
    target.mVideoCheckbox = null;
    target.mIsShowAudio = null;
    target.voicestate = null;
    target.video_state = null;
    target.videoDes = null;
  }
}
