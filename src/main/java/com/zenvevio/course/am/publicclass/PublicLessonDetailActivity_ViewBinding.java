// Generated-shape view binder (butterknife 10 form), written by hand: the build runs no annotation processor.
package com.zenvevio.course.am.publicclass;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zenvevio.course.am.R;

/**
 * Binds twenty-six views of PublicLessonDetailActivity and wires eight of them to one click
 * handler. It keeps those eight views itself, so unbind can remove their listeners even after the
 * activity's fields are cleared.
 */
public class PublicLessonDetailActivity_ViewBinding implements Unbinder {
  private PublicLessonDetailActivity target;

  /**
   * Each view_ field mirrors one clickable view so unbind can reach it without relying on the
   * activity's field, which unbind clears first.
   */
  private View view_appointBgIv;

  private View view_appointCloseIv;

  private View view_img_comment;

  private View view_img_exit;

  private View view_img_play;

  private View view_img_share;

  private View view_img_share_lan;

  private View view_img_switch;

  @UiThread
  public PublicLessonDetailActivity_ViewBinding(PublicLessonDetailActivity target) {
    // This searches from the decor view, so the activity's content must already be set; otherwise
    // the first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every click listener below captures it. Until a listener is removed,
   * the view holds the activity through it.
   */
  @UiThread
  public PublicLessonDetailActivity_ViewBinding(final PublicLessonDetailActivity target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one step. Clickable ones use
    // findRequiredView plus castView, so the raw view stays available for the listener.
    target.mMediaController = Utils.findRequiredViewAsType(source, R.id.nemediaController, "field 'mMediaController'", com.zenvevio.lib.wangyiyun.video.NEMediaController.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", android.widget.FrameLayout.class);
    target.tabPublicLesson = Utils.findRequiredViewAsType(source, R.id.tab_public_lesson, "field 'tabPublicLesson'", com.zenvevio.course.am.afterwork.widget.SlidingTabLayout.class);
    target.vpPublicLesson = Utils.findRequiredViewAsType(source, R.id.vp_public_lesson, "field 'vpPublicLesson'", androidx.viewpager.widget.ViewPager.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", android.widget.LinearLayout.class);
    // The description names both the field and the method, so a missing id reports that the click
    // handler could not be bound either.
    view = Utils.findRequiredView(source, R.id.img_comment, "field 'imgComment' and method 'onViewClicked'");
    target.imgComment = Utils.castView(view, R.id.img_comment, "field 'imgComment'", android.widget.ImageView.class);
    view_img_comment = view;
    // All eight clickable views call the same onViewClicked with the tapped view, so the activity
    // must tell them apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, the same object as view_img_comment.
        target.onViewClicked(p0);
      }
    });
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", android.widget.LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_switch, "field 'imgSwitch' and method 'onViewClicked'");
    target.imgSwitch = Utils.castView(view, R.id.img_switch, "field 'imgSwitch'", android.widget.ImageView.class);
    view_img_switch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view is stored in view_img_exit before its listener is set, so unbind always has a
    // handle to detach it.
    view = Utils.findRequiredView(source, R.id.img_exit, "field 'imgExit' and method 'onViewClicked'");
    target.imgExit = Utils.castView(view, R.id.img_exit, "field 'imgExit'", android.widget.ImageView.class);
    view_img_exit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id comes from com.dorlario.zml.R, not the app's R, but the view carrying it must still
    // be inside source.
    target.toolbar = Utils.findRequiredViewAsType(source, com.dorlario.zml.R.id.toolbar, "field 'toolbar'", androidx.appcompat.widget.Toolbar.class);
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onViewClicked'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", android.widget.ImageView.class);
    view_img_play = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'imgThumb'", android.widget.ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", android.widget.ImageView.class);
    view_img_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barrageView = Utils.findRequiredViewAsType(source, R.id.barrageView, "field 'barrageView'", com.cyvozo.lib.basic.widgets.customview.barrage.BarrageView.class);
    target.flVideoLayout = Utils.findRequiredViewAsType(source, R.id.fl_video_layout, "field 'flVideoLayout'", android.widget.FrameLayout.class);
    target.imgSpeed = Utils.findRequiredViewAsType(source, R.id.img_speed, "field 'imgSpeed'", android.widget.ImageView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", android.widget.TextView.class);
    target.llChangePosition = Utils.findRequiredViewAsType(source, R.id.ll_change_position, "field 'llChangePosition'", android.widget.LinearLayout.class);
    target.tvChangeTime = Utils.findRequiredViewAsType(source, R.id.tv_change_time, "field 'tvChangeTime'", android.widget.TextView.class);
    view = Utils.findRequiredView(source, R.id.img_share_lan, "field 'imgShareLan' and method 'onViewClicked'");
    target.imgShareLan = Utils.castView(view, R.id.img_share_lan, "field 'imgShareLan'", android.widget.ImageView.class);
    view_img_share_lan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appointLayout = Utils.findRequiredViewAsType(source, R.id.appointLayout, "field 'appointLayout'", androidx.constraintlayout.widget.ConstraintLayout.class);
    // appointBgIv and appointCloseIv share the handler as well, while appointLayout is bound only
    // as a field.
    view = Utils.findRequiredView(source, R.id.appointBgIv, "field 'appointBgIv' and method 'onViewClicked'");
    target.appointBgIv = Utils.castView(view, R.id.appointBgIv, "field 'appointBgIv'", android.widget.ImageView.class);
    view_appointBgIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appointCloseIv, "field 'appointCloseIv' and method 'onViewClicked'");
    target.appointCloseIv = Utils.castView(view, R.id.appointCloseIv, "field 'appointCloseIv'", android.widget.ImageView.class);
    view_appointCloseIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvName's id likewise comes from com.zenvevio.lib.play.R, so the layout must include a view
    // carrying that module's id.
    target.tvName = Utils.findRequiredViewAsType(source, com.zenvevio.lib.play.R.id.tv_name, "field 'tvName'", android.widget.TextView.class);
    target.tvGoShare = Utils.findRequiredViewAsType(source, R.id.tv_go_share, "field 'tvGoShare'", android.widget.TextView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check runs before anything is touched, so a second unbind throws before it can
    // reach the view_ fields that were already cleared.
    PublicLessonDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first. The listener views are still reachable through the
    // view_ fields below.
    target.mMediaController = null;
    target.flVideo = null;
    target.tabPublicLesson = null;
    target.vpPublicLesson = null;
    target.llToolbar = null;
    target.imgComment = null;
    target.llControl = null;
    target.imgSwitch = null;
    target.imgExit = null;
    target.toolbar = null;
    target.imgPlay = null;
    target.imgThumb = null;
    target.imgShare = null;
    target.barrageView = null;
    target.flVideoLayout = null;
    target.imgSpeed = null;
    target.tvTotalTime = null;
    target.llChangePosition = null;
    target.tvChangeTime = null;
    target.imgShareLan = null;
    target.appointLayout = null;
    target.appointBgIv = null;
    target.appointCloseIv = null;
    target.tvName = null;
    target.tvGoShare = null;
    target.loadLayout = null;
    // Removing each listener breaks the link from the view to the anonymous listener, and through
    // it to the activity. The view_ field is then nulled, so this binding drops the view too.
    view_appointBgIv.setOnClickListener(null);
    view_appointBgIv = null;
    view_appointCloseIv.setOnClickListener(null);
    view_appointCloseIv = null;
    view_img_comment.setOnClickListener(null);
    view_img_comment = null;
    view_img_exit.setOnClickListener(null);
    view_img_exit = null;
    view_img_play.setOnClickListener(null);
    view_img_play = null;
    view_img_share.setOnClickListener(null);
    view_img_share = null;
    view_img_share_lan.setOnClickListener(null);
    view_img_share_lan = null;
    // Every stored view is detached here, matching the set wired in the constructor. A new
    // clickable view needs its field, its listener and its detach step added in all three places.
    view_img_switch.setOnClickListener(null);
    view_img_switch = null;
  }
}
