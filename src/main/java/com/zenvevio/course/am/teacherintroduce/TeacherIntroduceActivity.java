/*
 * Shows a teacher's profile page (head image, name, school, age, subject, introduction) from
 * Intent extras and, when a video URL is given, plays that video in an embedded player that
 * switches between a fixed-height portrait area and landscape full screen. Callers start it
 * through open, which writes the extras that onCreate reads back via initDate; initPlay then gives
 * the player a controller whose full-screen button requests an orientation. onConfigurationChanged
 * records the resulting orientation in screenDir and resizes the media area, and goBack reads
 * screenDir to leave landscape before finishing. onPause, onResume and onDestroy pause, resume and
 * release the player through the shared VideoPlayerManager, with autoStop remembering whether
 * playback should resume.
 */
package com.zenvevio.course.am.teacherintroduce;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.utils.VideoUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.CommonUtils;
import com.zenvevio.lib.videoplayer.custom.MyVideoPlayer;
import com.zenvevio.lib.videoplayer.custom.MyVideoPlayerController;
import com.zenvevio.lib.videoplayer.custom.VideoPlayerManager;

import java.util.ArrayList;

public class TeacherIntroduceActivity extends BaseActivity {

    /**
     * Extra keys shared by open and initDate; a key that differs between the two makes the
     * matching field arrive null.
     */
    private final static String KEY_TEACHERNAME = "key_teacherName";
    private final static String KEY_TEACHERSCHOOL = "key_teacherSchool";
    private final static String KEY_TEACHERAGE = "key_teacherAge";
    private final static String KEY_TEACHERSUBJECT = "key_teacherSubject";
    private final static String KEY_TEACHERINTRODUCE = "key_teacherIntroduce";
    private final static String KEY_TEACHERIMAURL = "key_teacherImaUrl";
    private final static String KEY_VIDEOURL = "key_videoUrl";
    @BindView(R.id.video_player)
    MyVideoPlayer videoPlayer;
    @BindView(R.id.img_exit)
    ImageView imgExit;
    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_media)
    FrameLayout flMedia;
    @BindView(R.id.iv_teacher_head)
    ImageView ivTeacherHead;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacher_school)
    TextView tvTeacherSchool;
    @BindView(R.id.tv_teacher_age)
    TextView tvTeacherAge;
    @BindView(R.id.tv_teacher_subject)
    TextView tvTeacherSubject;
    @BindView(R.id.iv_teacher_experience)
    ImageView ivTeacherExperience;
    @BindView(R.id.tv_teacher_introduce)
    TextView tvTeacherIntroduce;

    @BindView(R.id.tv_teacher_introduce_title)
    TextView tvTeacherIntroduceTitle;


    @BindView(R.id.cl_info)
    ConstraintLayout clInfo;

    private String teacherName;
    private String teacherSchool;
    private String teacherAge;
    private String teacherSubject;
    private String teacherIntroduce;
    private String teacherImaUrl;
    private String videoUrl;

    /**
     * Full-screen button inside the controller layout; it stays null when there is no video URL,
     * because onCreate returns before initPlay.
     */
    ImageView ivFullScreen;
    /**
     * Set in onPause only when the player was playing or buffering, so onResume resumes playback
     * only in that case and then clears it.
     */
    private boolean autoStop = false;
    /**
     * Changed only by onConfigurationChanged, so it holds the last orientation the layout was
     * adapted to, not the one just requested.
     */
    private int screenDir = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Portrait height of the media frame in pixels, computed once in onCreate from 211dp and
     * restored on each return to portrait.
     */
    private int videoLayoutDefHeight;

    /**
     * The parameter order differs from the field order (age comes after the image URL), so callers
     * must follow the parameter list; a null value is stored as null and later hides its view.
     */
    public static void open(Context context, String teacherName, String teacherSchool, String teacherSubject,
                            String teacherIntroduce, String teacherImaUrl, String teacherAge,String videoUrl) {
        Intent intent = new Intent(context, TeacherIntroduceActivity.class);
        intent.putExtra(KEY_TEACHERNAME, teacherName);
        intent.putExtra(KEY_TEACHERSCHOOL, teacherSchool);
        intent.putExtra(KEY_TEACHERAGE, teacherAge);
        intent.putExtra(KEY_TEACHERSUBJECT, teacherSubject);
        intent.putExtra(KEY_TEACHERINTRODUCE, teacherIntroduce);
        intent.putExtra(KEY_TEACHERIMAURL, teacherImaUrl);
        intent.putExtra(KEY_VIDEOURL,videoUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_teacher_introduce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "授课老师");
        CommonUtils.setTitleCenter(toolbar);

        videoLayoutDefHeight = ScreenUtils.dp2px(211f);

        // initDate must run first because it fills videoUrl; a missing or empty URL leaves the
        // player unset and the media frame hidden.
        initDate();
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        initPlay();
        // The player is released before the one-element list holding the URL is set as its path.
        videoPlayer.release();
        ArrayList<String> videoList = new ArrayList<>();
        videoList.add(videoUrl);
        //设置视频链接
        videoPlayer.setVideoPath(videoList);
        // Playback and the analytics event start automatically only on Wi-Fi; otherwise the video
        // waits to be started.
        if (NetworkUtils.isWifiConnected(this)) {
            AgentConstant.onEvent("click_teachervideo");
            videoPlayer.start();
        }
    }


    /**
     * Reads every extra and fills the views: each optional text view is hidden when its value is
     * null or empty, an empty introduction also hides its title and experience image, and the
     * media frame is hidden without a video URL. With no Intent it only shows a toast and leaves
     * the views as laid out.
     */
    private void initDate() {
        Intent intent = getIntent();
        if (intent != null) {
            teacherName = intent.getStringExtra(KEY_TEACHERNAME);
            teacherSchool = intent.getStringExtra(KEY_TEACHERSCHOOL);
            teacherAge = intent.getStringExtra(KEY_TEACHERAGE);
            teacherSubject = intent.getStringExtra(KEY_TEACHERSUBJECT);
            teacherIntroduce = intent.getStringExtra(KEY_TEACHERINTRODUCE);
            teacherImaUrl = intent.getStringExtra(KEY_TEACHERIMAURL);
            videoUrl = intent.getStringExtra(KEY_VIDEOURL);

            // Rounded by 10dp corners; the same default image serves as placeholder and error
            // image, so a null or failing URL still shows it.
            Glide.with(this).load(teacherImaUrl).apply(
                    RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(10.0f))))
                    .placeholder(R.mipmap.default_teacher_introduce_img)
                    .error(R.mipmap.default_teacher_introduce_img)
                    .into(ivTeacherHead);
            tvTeacherName.setText(teacherName);
            if (TextUtils.isEmpty(teacherSchool)) {
                tvTeacherSchool.setVisibility(View.GONE);
            } else {
                tvTeacherSchool.setVisibility(View.VISIBLE);
                tvTeacherSchool.setText(teacherSchool);
            }
            if (TextUtils.isEmpty(teacherAge)) {
                tvTeacherAge.setVisibility(View.GONE);
            } else {
                tvTeacherAge.setVisibility(View.VISIBLE);
                tvTeacherAge.setText(teacherAge);
            }
            if (TextUtils.isEmpty(teacherSubject)) {
                tvTeacherSubject.setVisibility(View.GONE);
            } else {
                tvTeacherSubject.setVisibility(View.VISIBLE);
                tvTeacherSubject.setText(teacherSubject);
            }
            if (TextUtils.isEmpty(teacherIntroduce)) {
                tvTeacherIntroduce.setVisibility(View.GONE);
                tvTeacherIntroduceTitle.setVisibility(View.GONE);
                ivTeacherExperience.setVisibility(View.GONE);
            } else {
                tvTeacherIntroduce.setVisibility(View.VISIBLE);
                tvTeacherIntroduceTitle.setVisibility(View.VISIBLE);
                ivTeacherExperience.setVisibility(View.VISIBLE);
                tvTeacherIntroduce.setText(teacherIntroduce);
            }

            if (TextUtils.isEmpty(videoUrl)) {
                flMedia.setVisibility(View.GONE);
            } else {
                flMedia.setVisibility(View.VISIBLE);
            }

        } else {
            ToastUtil.showShortToast("暂无数据");
        }


    }


    /**
     * onPause and onResume act on the manager's current player, so registering here ties them to
     * this page's player before any playback starts.
     */
    private void initPlay() {
        VideoPlayerManager.instance().setCurrentVideoPlayer(videoPlayer);

        //设置视频控制器
        MyVideoPlayerController controller = new MyVideoPlayerController(this, R.layout.teacher_introduce_video_player_controller);
        controller.setForceHideTop(true);
        controller.setShowCenterPauseBtn(true);
        controller.setNeedBeforeStart(true);
        controller.setIconPauseResId(R.mipmap.icon_play_normal);
        controller.setIconPlayResId(R.mipmap.icon_pause_normal);
        controller.setImage(R.mipmap.default_teacher_introduce_video);
        controller.setIntervalTime(3000);

        // The listener toggles on screenDir: anything but landscape requests sensor landscape,
        // landscape requests portrait; the layout itself changes only when onConfigurationChanged
        // runs.
        ivFullScreen = controller.findViewById(R.id.full_screen);
        ivFullScreen.setOnClickListener((v) -> {
            if (screenDir != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        //设置视频控制器
        videoPlayer.setController(controller);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the manager no longer has a current player, this page's player is registered again
        // and started; otherwise the manager restarts its current one.
        if (autoStop) {
            if (VideoPlayerManager.instance().getCurrentVideoPlayer() == null && videoPlayer != null) {
                VideoPlayerManager.instance().setCurrentVideoPlayer(videoPlayer);
                videoPlayer.start();
            } else {
                VideoPlayerManager.instance().restartVideoPlayer();
            }
            autoStop = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only an active player sets autoStop, so a video the user had paused is not resumed on
        // return.
        if (videoPlayer.isPlaying() || videoPlayer.isBufferingPlaying()) {
            autoStop = true;
            VideoPlayerManager.instance().pauseVideoPlayer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player through the manager so playback does not outlive the page.
        VideoPlayerManager.instance().releaseVideoPlayer();
    }


    /**
     * System back and the exit image both go through goBack, so back in landscape first returns to
     * portrait instead of closing.
     */
    @Override
    public void onBack() {
        goBack();
    }


    @OnClick(R.id.img_exit)
    public void onViewClicked() {
        goBack();
    }


    /**
     * In landscape it forces portrait and, 3000 ms later, hands orientation back to the sensor so
     * rotating the device works again, without finishing; ivFullScreen can post here because
     * screenDir only becomes landscape once that button exists.
     */
    private void goBack() {
        if (screenDir == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ivFullScreen.postDelayed(() -> setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR), 3000);
        } else {
            finish();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Without a player there is no full-screen button, so orientation changes leave the layout
        // as it is.
        if (ivFullScreen == null) {
            return;
        }
        switch (newConfig.orientation) {

            case Configuration.ORIENTATION_LANDSCAPE:

                screenDir = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                VideoUtil.hideActionBar(this);
                // Landscape: the media frame fills the screen, the info area and toolbar are
                // hidden, and the exit image becomes the on-screen way back.
                ViewGroup.LayoutParams layoutParams = flMedia.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                flMedia.setLayoutParams(layoutParams);


                clInfo.setVisibility(View.GONE);

                if (ivFullScreen != null) {
                    ivFullScreen.setImageResource(R.mipmap.icon_full_normal);
                }
                toolbar.setVisibility(View.GONE);
                imgExit.setVisibility(View.VISIBLE);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                screenDir = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                VideoUtil.showActionBar(this);
                // Portrait: the frame returns to its default height at full width, the icon is
                // swapped back, and the info area and toolbar reappear while the exit image hides.
                ViewGroup.LayoutParams layoutParams2 = flMedia.getLayoutParams();
                layoutParams2.height = videoLayoutDefHeight;
                layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                flMedia.setLayoutParams(layoutParams2);
                if (ivFullScreen != null) {
                    ivFullScreen.setImageResource(R.mipmap.icon_not_full_normal);
                }
                clInfo.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
                imgExit.setVisibility(View.GONE);
                break;
        }

    }
}
