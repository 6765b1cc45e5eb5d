/*
 * Drives playback of a locally stored lesson recording and keeps a seek bar, elapsed and total
 * time labels and a play/pause icon in step with it. Events arrive over RxBus: a ReviewPlayBean
 * starts the player, net-state and progress-operation beans pause, resume or skip by 30 seconds,
 * and a stop event toggles play. A one-second Handler loop moves the seek bar, either from the
 * player position or, once the audio has ended before the known duration, by adding 1000 ms per
 * tick. Each seek-bar change runs showtime, which also detects the end, and user actions publish
 * the shared ReviewLessonBean with the position and flags.
 */
package com.zenvevio.course.am.coursereview;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.basecomponents.BaseFragment;
import com.cyvozo.lib.basic.basecomponents.FragmentInfo;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.download.bean.DownloadTaskBean;
import com.zenvevio.course.am.download.event.ReviewPlayStopEvent;
import com.zenvevio.course.am.webview.VipGrowthUtil;
import com.zenvevio.lib.play.MediaPlayState.LocalPlayback;
import com.zenvevio.lib.play.MediaPlayState.Playback;
import com.zenvevio.lib.play.bean.CheckNetState;
import com.zenvevio.lib.play.bean.ProgressOpBean;
import com.zenvevio.lib.play.bean.ReviewLessonBean;
import com.zenvevio.lib.play.bean.ReviewPlayBean;
import com.zenvevio.lib.play.bean.StopProBean;
import com.zenvevio.lib.whiteboard.bean.CheckPlayStateBean;

import java.io.File;

import rx.Subscription;

public class ReviewLessonBottomFragment extends BaseFragment implements View.OnClickListener {
    public final static String TAG = ReviewLessonBottomFragment.class.getSimpleName();
    private ImageView img_videostate;
    private SeekBar seekbar;
    private TextView tv_hasbegin;
    private TextView tv_last;
    /**
     * The user's wish to play; cleared by pause, onPause and the end of playback, and checked
     * before the net-state handler resumes and before the timer advances the bar.
     */
    private boolean isPlay = true;
    /**
     * Created only when the first ReviewPlayBean arrives and set back to null in onDestroy, so
     * every use first checks for null.
     */
    private volatile LocalPlayback localPlayback;
    /**
     * True while the user drags the seek bar, so the timer does not overwrite the dragged
     * position.
     */
    private boolean isChanging = false;
    private boolean isFastMove = false;       //是否快进
    private int durTime = 0;                  //总时长
    private boolean taskState = false;        //滚动事件是否抛弃
    private boolean isEnd = false;            //是否结束
    /**
     * Set during a 30-second skip so that neither the timer nor onProgressChanged acts on the
     * intermediate progress values.
     */
    private boolean updateProgress = false;
    private boolean isMp3Over = false;        //mp3播放结束
    /**
     * Set when a forward skip would pass durTime; it stops the timer from adding 1000 ms per tick
     * until play is pressed again.
     */
    private boolean isOver = false;
    /**
     * Position reported when the audio completed before durTime; dragging back before it lets the
     * player take over again.
     */
    private int mp3dr = 0;
    private Handler mHandler = new Handler();
    private Runnable scheduleRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable reposts itself before doing any work, so the loop keeps running every
            // second until onDestroy clears and nulls the handler, even if the body throws.
            if (mHandler != null) {
                mHandler.postDelayed(this, 1000);
            }
            if (!isChanging && !updateProgress) {
                try {
                    // Skipped after onDestroy (taskState) and after the end has been reached
                    // (isEnd), so a finished bar stays at zero.
                    if (null != localPlayback && !taskState && !isEnd) {
                        LogUtils.d(TAG, ":" + seekbar.getProgress() + localPlayback.isPlaying() + "/" + isPlay + "/" + isMp3Over + "/" + isOver);
                        if (localPlayback.isPlaying()) {
                            seekbar.setProgress(localPlayback.getCurrentStreamPosition());
                        } else if (!localPlayback.isPlaying() && isPlay && isMp3Over) {
                            if (!isOver) {
                                seekbar.setProgress((seekbar.getProgress() + 1000));
                            }
                        } else if (!localPlayback.isPlaying() && !isPlay && isMp3Over) {
                            seekbar.setProgress((seekbar.getProgress()));
                        }


                    }
                } catch (Exception e) {

                }

            }

        }
    };

    /**
     * Limits the end toast in showtime to once per run, since the progress can match the end time
     * on several ticks; playOrStop resets it.
     */
    private boolean isToastShow = true;

    private ReviewLessonBean reviewLessonBean;

    private String lessonUid;
    private int fileType;

    private Subscription subscription;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.review_lesson_bottom, null);
        img_videostate = view.findViewById(R.id.img_videostate);
        seekbar = view.findViewById(R.id.seekbar);
        tv_hasbegin = view.findViewById(R.id.tv_hasbegin);
        tv_last = view.findViewById(R.id.tv_last);
        // Without arguments lessonUid stays null and fileType stays 0, so initPlay finds no path
        // and takes the missing-file branch.
        if (getArguments() != null) {
            lessonUid = getArguments().getString("lessonUId");
            fileType = getArguments().getInt("fileType");
        }
        // This one instance is changed and re-sent on every publish, so each send carries whatever
        // flags earlier calls left set.
        reviewLessonBean = new ReviewLessonBean();
        getData();
        img_videostate.setOnClickListener(this);
        seekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        return view;
    }

    private void getData() {
        // Kept so onDestroy can unsubscribe; until then every bus object of the listed types
        // reaches this fragment.
        subscription = RxBus.getInstance().toObserverable().subscribe(obj -> {
            if (obj instanceof ReviewPlayBean) {
                handleReviewPlayBean((ReviewPlayBean)obj);
            } else if (obj instanceof CheckNetState) {
                handleCheckNetState(obj);
            } else if (obj instanceof ProgressOpBean) {
                handleProgressOpBean(obj);
            } else if (obj instanceof CheckPlayStateBean) {
                // Re-enables the bar that onStopTrackingTouch disabled while the player was
                // seeking.
                if (((CheckPlayStateBean) obj).isplay && getActivity() != null) {
                    seekbar.setEnabled(true);
                }
            }else if (obj instanceof ReviewPlayStopEvent){
                playOrStop();
            }
        });

    }

    /**
     * Skips 30 seconds back or forward. Once the audio has ended early only the seek bar moves;
     * otherwise the player seeks. Afterwards the resulting position is published.
     */
    private void handleProgressOpBean(final Object o) {
        updateProgress = true;
        //后退
        if (o != null && ((ProgressOpBean) o).moveback) {

            if (localPlayback != null) {
                // Example: at 45000 ms a back skip lands on 15000 ms; at 20000 ms it clamps to 0.
                if (localPlayback.getCurrentStreamPosition() > 30 * 1000) {
                    if (isMp3Over) {
                        seekbar.setProgress(seekbar.getProgress() - 30 * 1000);
                    } else {
                        localPlayback.seekTo(localPlayback.getCurrentStreamPosition() - 30 * 1000, false);
                    }
                } else {
                    localPlayback.seekTo(0, false);
                }
            }
        } else {
            if (localPlayback != null) {
                // Example: with durTime 100000 and position 80000, 110000 exceeds the duration, so
                // showtime(durTime) runs, which triggers the end handling instead of seeking.
                if (((isMp3Over ? seekbar.getProgress() : localPlayback.getCurrentStreamPosition()) + 30 * 1000) > durTime) {
                    isOver = true;
                    //快进到最后
                    showtime(durTime);
                } else {
                    if (isMp3Over) {
                        seekbar.setProgress(seekbar.getProgress() + 30 * 1000);
                    } else {
                        localPlayback.seekTo(localPlayback.getCurrentStreamPosition() + 30 * 1000, false);
                    }
                }
            }
        }


        updateProgress = false;
        isFastMove = true;

        // The published position comes from the seek bar while the timer is driving it, and from
        // the player otherwise.
        if (localPlayback != null) {
            if (isMp3Over && seekbar != null) {
                reviewLessonBean.currentpos = seekbar.getProgress() + "";
            } else {
                reviewLessonBean.currentpos = localPlayback.getCurrentStreamPosition() + "";
            }
        }
        reviewLessonBean.isbegin = true;
        reviewLessonBean.isFastmove = true;
        reviewLessonBean.isfirst = false;
        RxBus.getInstance().send(reviewLessonBean);

    }

    /**
     * Pauses playback when the net state is false. Any other value, including null, resumes
     * playback unless the user has paused it.
     */
    private void handleCheckNetState(final Object o) {
        if (o != null && !((CheckNetState) o).netstate) {
            if (null != localPlayback) {
                localPlayback.pause();
            }
        } else {
            if (null != localPlayback && isPlay) {
                localPlayback.start();
                localPlayback.getState();
            }
        }
    }

    private void handleReviewPlayBean(final ReviewPlayBean obj) {
        if (localPlayback == null) {
            // Only an explicit duration string overrides durTime; a parse failure leaves 0, so
            // onPlaybackStatusChanged later takes the duration from the player.
            if (obj.mp3dur != null && !"".equals(obj.mp3dur)) {
                try {

                    durTime = Integer.parseInt(obj.mp3dur);
                } catch (Exception e) {
                    durTime = 0;
                    e.printStackTrace();
                }
            }
            initPlay();
        }
    }

    /**
     * 播放本地音视频文件
     * <p>
     */
    private void initPlay() {
    	VipGrowthUtil.reviewLesson();
        localPlayback = new LocalPlayback(getActivity());
        File fileFolder = getContext().getExternalFilesDir("zenvevio");

        String playFilePath = null;
        // A completed download is read from the download directory, and otherwise from the app's
        // external "zenvevio/<lessonUid>" folder; any fileType other than 1 or 3 leaves the path
        // null.
        if (fileType == 1) {
            //fileType=1是视频
            if (LessonInfoDaoHelper.isCompleted(lessonUid)) {
                playFilePath = DownloadTaskBean.getDownloadBaseDic(lessonUid) + File.separator + "mp4";
            } else if (fileFolder != null && fileFolder.exists()) {
                playFilePath = fileFolder.getAbsolutePath() + File.separator + lessonUid + File.separator + "mp4";
            }

        }else if (fileType == 3){
            //fileType=3是音频
            if (LessonInfoDaoHelper.isCompleted(lessonUid)) {
                playFilePath = DownloadTaskBean.getDownloadBaseDic(lessonUid) + File.separator + "mp3";
            } else if (fileFolder != null && fileFolder.exists()) {
                playFilePath = fileFolder.getAbsolutePath() + File.separator + lessonUid + File.separator + "mp3";
            }
        }


        // When the file is missing the bar gets a maximum of 0 and the bean is still published
        // with isfirst set, so listeners are told playback began even though nothing plays.
        if (!StringUtils.isBlank(playFilePath) && new File(playFilePath).exists()) {
            localPlayback.play(playFilePath);
            localPlayback.setCallback(new MediaPlayerEvent());
        } else {
            ToastUtil.showShortToast("音频文件丢失，可能没有声音");
            reviewLessonBean.isbegin = true;
            durTime = 0;
            seekbar.setMax(0);
            reviewLessonBean.isfirst = true;
            RxBus.getInstance().send(reviewLessonBean);
            startScheduleTimer();
        }

    }

    //时间的换算
    private void showtime(long milliseconds) {
        String time1;
        String time2;
        String time3;
        String time4;
        String time5;
        String time6;

        // Formats minutes and seconds with two digits: 65000 ms gives "01" and "05", shown as
        // "01:05"; minutes are not capped at 59.
        time3 = milliseconds / 1000 / 60 < 10 ? "0" + (milliseconds / 1000 / 60) : "" + (milliseconds / 1000 / 60);
        time4 = milliseconds / 1000 % 60 < 10 ? "0" + (milliseconds / 1000 % 60) : "" + (milliseconds / 1000 % 60);
        tv_hasbegin.setText(time3 + ":" + time4);
        if (durTime > 0) {
            time1 = durTime / 1000 / 60 < 10 ? "0" + (durTime / 1000 / 60) : "" + (durTime / 1000 / 60);
            time2 = durTime / 1000 % 60 < 10 ? "0" + (durTime / 1000 % 60) : "" + (durTime / 1000 % 60);
            time5 = durTime / 60000 < 10 ? "0" + (durTime / 60000) : "" + (durTime / 60000);
            time6 = durTime % 60000 / 1000 < 10 ? "0" + (durTime % 60000 / 1000) : "" + (durTime % 60000 / 1000);
            tv_last.setText(time1 + ":" + time2);
            // The end is detected at one-second resolution: with durTime 125999, time5 is "02" and
            // time6 "05", so any progress from 125000 up matches "02:05" and ends playback.
            if (!TextUtils.isEmpty(time3) && !TextUtils.isEmpty(time4) && !TextUtils.isEmpty(time5) && !TextUtils.isEmpty(time6) &&
                    time5.equals(time3) && time6.equals(time4)) {
                //表示播放结束
                isEnd = true;
                img_videostate.setImageResource(R.mipmap.video_play);
                tv_hasbegin.setText("00:00");
                tv_last.setText("00:00");
                isPlay = false;
                isMp3Over = false;
                seekbar.setProgress(0);
                LogUtils.d(TAG, "！＝" + seekbar.getProgress());
                if (localPlayback != null) {
                    localPlayback.seekTo(0, false);
                    localPlayback.pause();
                }
                if (isToastShow) {
                    ToastUtil.showShortToast("播放结束");
                    isToastShow = false;
                }

                //告诉底层停止播放
                StopProBean stopProBean = new StopProBean();
                stopProBean.isstoppro = true;
                RxBus.getInstance().send(stopProBean);
            }


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set first so a timer tick already queued skips its work, then the handler is cleared and
        // nulled so the runnable cannot repost.
        taskState = true;
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (localPlayback != null) {
            localPlayback.stop(false);
            localPlayback = null;
        }

        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onClick(View v) {
        playOrStop();
    }

    /**
     * Toggles between pause and play, updates the icon, and publishes the bean with isrestart set
     * when the position is zero.
     */
    private void playOrStop() {
        if (isPlay) {
            isPlay = false;
            img_videostate.setImageResource(R.mipmap.video_play);
            if (isExistsFile(lessonUid)) {
                if (null != localPlayback) {
                    localPlayback.pause();
                    reviewLessonBean.isbegin = false;
                }
            }
        } else {
            isPlay = true;
            isEnd = false;
            img_videostate.setImageResource(R.mipmap.video_pause);
            isOver = false;
            isToastShow = true;
            if (isExistsFile(lessonUid)) {
                // While the timer drives the bar after the audio ended early, resuming only lets
                // the timer advance again; the player is not restarted.
                if (!isMp3Over) {
                    if (null != localPlayback) {
                        localPlayback.start();
                        reviewLessonBean.isbegin = true;
                    }

                }

            }
        }
        reviewLessonBean.isFastmove = false;
        reviewLessonBean.isfirst = false;

        if (localPlayback != null && localPlayback.getCurrentStreamPosition() == 0 || seekbar.getProgress() == 0) {
            reviewLessonBean.isrestart = true;
        } else {
            reviewLessonBean.isrestart = false;

        }

        if (isMp3Over && seekbar != null) {
            reviewLessonBean.currentpos = seekbar.getProgress() + "";
        } else if (localPlayback != null) {
            reviewLessonBean.currentpos = localPlayback.getCurrentStreamPosition() + "";
        }


        RxBus.getInstance().send(reviewLessonBean);
    }

    /**
     * True when the lesson is marked complete or an mp3 or mp4 file exists under the external
     * folder; any exception, such as a null external directory, yields false.
     */
    public boolean isExistsFile(String fileName) {
        boolean result = false;
        try {
            String fileFolder = getContext().getExternalFilesDir("zenvevio").getAbsolutePath() + File.separator;
            if (LessonInfoDaoHelper.isCompleted(fileName)) {
                result = true;
            } else {
                File file1 = new File(fileFolder + fileName + "/mp3");
                File file2 = new File(fileFolder + fileName + "/mp4");
                if (file1.exists() || file2.exists()) {
                    result = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public void onPause() {
        // Clearing isPlay here also keeps the net-state handler from resuming playback while the
        // fragment is paused.
        if (localPlayback != null) {
            isPlay = false;
            img_videostate.setImageResource(R.mipmap.video_play);
            localPlayback.pause();
        }
        super.onPause();
    }

    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar p1, int progress, boolean p3) {
            if (!updateProgress) {
                showtime(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar p1) {
            isChanging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar p1) {
            // Dragging back before mp3dr leaves the timer-driven phase: the flag is cleared, the
            // player state is set to 3 and it seeks with true so audio plays again.
            isFastMove = true;
            if (localPlayback != null) {
                if (isMp3Over) {
                    if (p1.getProgress() < mp3dr) {
                        isMp3Over = false;
                        localPlayback.setState(3);
                        localPlayback.seekTo(p1.getProgress(), true);
                    } else {
                        localPlayback.seekTo(p1.getProgress(), false);
                    }
                } else {
                    localPlayback.seekTo(p1.getProgress(), false);
                }
            }
            isChanging = false;
            reviewLessonBean.currentpos = p1.getProgress() + "";
            reviewLessonBean.isbegin = true;
            reviewLessonBean.isFastmove = true;
            reviewLessonBean.isfirst = false;
            RxBus.getInstance().send(reviewLessonBean);
            // The bar stays disabled until a CheckPlayStateBean with isplay arrives.
            if (null != localPlayback && localPlayback.isPlaying()) {
                //播放中先禁用进度条，收到播放状态事件后再启用
                p1.setEnabled(false);
            }
        }
    }

    class MediaPlayerEvent implements Playback.Callback {

        @Override
        public void onCompletion(int position) {
            // An early completion, for instance at 90000 with durTime 120000, hands progress to
            // the timer for the remaining 30 seconds.
            if (position < durTime) {
                //音频先于总时长结束，进度改由定时器推进
                isMp3Over = true;
                mp3dr = position;
            } else {
                //播放到总时长，整体结束
                isEnd = true;
                isMp3Over = false;
                //重置一些界面数据
                img_videostate.setImageResource(R.mipmap.video_play);
                tv_hasbegin.setText("00:00");
                tv_last.setText("00:00");
                isPlay = false;
                seekbar.setProgress(0);
                if (localPlayback != null) {
                    localPlayback.seekTo(0, false);
                    localPlayback.pause();
                }
                ToastUtil.showShortToast("播放结束");
                //告诉底层停止播放
                StopProBean bean = new StopProBean();
                bean.isstoppro = true;
                RxBus.getInstance().send(bean);
            }
        }

        @Override
        public void onPlaybackStatusChanged(int state, int duration) {
            // Sets the bar maximum and starts the timer; durTime from the ReviewPlayBean wins, and
            // the player's duration is used only when it is 0.
            if (state == 3) {
                reviewLessonBean.isbegin = true;
                if (durTime == 0) {
                    durTime = duration;
                }
                seekbar.setMax(durTime);
                reviewLessonBean.isfirst = true;
                RxBus.getInstance().send(reviewLessonBean);
                startScheduleTimer();
            } else if (state == 6) {
                LocalPlayback playback = localPlayback;
            }


        }


        @Override
        public void onError(String error) {

        }

        @Override
        public void setCurrentMediaId(String mediaId) {

        }


    }

    /**
     * 定时轮询
     */
    private void startScheduleTimer() {
        // Safe to skip after onDestroy, when the handler is null.
        if (mHandler != null) {
            mHandler.post(scheduleRunnable);
        }
    }

    @Override
    public FragmentInfo getNavigtionUpToFragment() {
        return null;
    }
}
