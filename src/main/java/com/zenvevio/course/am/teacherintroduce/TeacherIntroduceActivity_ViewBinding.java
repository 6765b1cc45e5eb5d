/*
 * Connects TeacherIntroduceActivity's annotated view fields to views found by id in a source view
 * and routes clicks on the exit image to onViewClicked. The single-argument constructor uses the
 * activity window's decor view as the source. unbind reverses the binding, nulling every bound
 * field and removing the click listener, and can succeed only once.
 */
package com.zenvevio.course.am.teacherintroduce;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.videoplayer.custom.MyVideoPlayer;

public class TeacherIntroduceActivity_ViewBinding implements Unbinder {
  private TeacherIntroduceActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View imgExitView;

  @UiThread
  public TeacherIntroduceActivity_ViewBinding(TeacherIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherIntroduceActivity_ViewBinding(final TeacherIntroduceActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing or the view has another type, with the
    // quoted field name in the message.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MyVideoPlayer.class);
    // One lookup serves both the imgExit field and the click binding.
    view = Utils.findRequiredView(source, R.id.img_exit, "field 'imgExit' and method 'onViewClicked'");
    target.imgExit = Utils.castView(view, R.id.img_exit, "field 'imgExit'", ImageView.class);
    imgExitView = view;
    // A debouncing listener, so rapid repeated taps do not call onViewClicked again before the
    // first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.flMedia = Utils.findRequiredViewAsType(source, R.id.fl_media, "field 'flMedia'", FrameLayout.class);
    target.ivTeacherHead = Utils.findRequiredViewAsType(source, R.id.iv_teacher_head, "field 'ivTeacherHead'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherSchool = Utils.findRequiredViewAsType(source, R.id.tv_teacher_school, "field 'tvTeacherSchool'", TextView.class);
    target.tvTeacherAge = Utils.findRequiredViewAsType(source, R.id.tv_teacher_age, "field 'tvTeacherAge'", TextView.class);
    target.tvTeacherSubject = Utils.findRequiredViewAsType(source, R.id.tv_teacher_subject, "field 'tvTeacherSubject'", TextView.class);
    target.ivTeacherExperience = Utils.findRequiredViewAsType(source, R.id.iv_teacher_experience, "field 'ivTeacherExperience'", ImageView.class);
    target.tvTeacherIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_teacher_introduce, "field 'tvTeacherIntroduce'", TextView.class);
    target.tvTeacherIntroduceTitle = Utils.findRequiredViewAsType(source, R.id.tv_teacher_introduce_title, "field 'tvTeacherIntroduceTitle'", TextView.class);
    target.clInfo = Utils.findRequiredViewAsType(source, R.id.cl_info, "field 'clInfo'", ConstraintLayout.class);
    // The toolbar id comes from another package's R class, not the app's own.
    target.toolbar = Utils.findRequiredViewAsType(source, com.dorlario.zml.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherIntroduceActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.imgExit = null;
    target.flMedia = null;
    target.ivTeacherHead = null;
    target.tvTeacherName = null;
    target.tvTeacherSchool = null;
    target.tvTeacherAge = null;
    target.tvTeacherSubject = null;
    target.ivTeacherExperience = null;
    target.tvTeacherIntroduce = null;
    target.tvTeacherIntroduceTitle = null;
    target.clInfo = null;
    target.toolbar = null;

    imgExitView.setOnClickListener(null);
    imgExitView = null;
  }
}
