package com.zenvevio.course.am.currentlesson;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;

public class LessonBottomFragment$$ViewBinder<T extends LessonBottomFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks an id, so every id bound here must exist in
    // current_lesson_bottom_fragment.
    view = finder.findRequiredView(source, R.id.upload_pic_btn, "field 'mUploadPicBtn'");
    target.mUploadPicBtn = finder.castView(view, R.id.upload_pic_btn, "field 'mUploadPicBtn'");
    view = finder.findRequiredView(source, R.id.video_checkbox, "field 'mVideoCheckbox'");
    target.mVideoCheckbox = finder.castView(view, R.id.video_checkbox, "field 'mVideoCheckbox'");
    view = finder.findRequiredView(source, R.id.is_show_audio, "field 'mIsShowAudio'");
    target.mIsShowAudio = finder.castView(view, R.id.is_show_audio, "field 'mIsShowAudio'");
    view = finder.findRequiredView(source, R.id.voicestate, "field 'voicestate'");
    target.voicestate = finder.castView(view, R.id.voicestate, "field 'voicestate'");
    view = finder.findRequiredView(source, R.id.video_state, "field 'video_state'");
    target.video_state = finder.castView(view, R.id.video_state, "field 'video_state'");
    view = finder.findRequiredView(source, R.id.video_des, "field 'videoDes'");
    target.videoDes = finder.castView(view, R.id.video_des, "field 'videoDes'");
  }

  @Override
  public void unbind(T target) {
    target.mUploadPicBtn = null;
    target.mVideoCheckbox = null;
    target.mIsShowAudio = null;
    target.voicestate = null;
    target.video_state = null;
    target.videoDes = null;
  }
}
