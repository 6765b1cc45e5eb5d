/*
 * Provides the playback bar for a lesson review screen: an RxBus subscription creates a
 * LocalPlayback when the first ReviewPlayBean arrives and reacts to network, 30-second jump and
 * play-state events. A one-second Timer task moves the seek bar, while the seek listener and the
 * play button send the user's actions to the player. Progress is reported out through one shared
 * ReviewLessonBean. Boolean flags shared by the bus handler, the timer thread, the seek listener
 * and the click handler decide who may move the bar. If the media ends before the lesson duration,
 * the bar keeps advancing on its own. Both end paths reset the UI and send a StopProBean.
 */
package com.zenvevio.lib.play;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenvevio.lib.common.basecomponents.BaseFragment;
import com.zenvevio.lib.common.basecomponents.FragmentInfo;
import com.zenvevio.lib.common.constants.AppConstants;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.zenvevio.lib.common.rxbus.RxBus;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.play.MediaPlayState.LocalPlayback;
import com.zenvevio.lib.play.MediaPlayState.Playback;
import com.zenvevio.lib.play.bean.CheckNetState;
import com.zenvevio.lib.play.bean.ProgressOpBean;
import com.zenvevio.lib.play.bean.ReviewLessonBean;
import com.zenvevio.lib.play.bean.ReviewPlayBean;
import com.zenvevio.lib.play.bean.StopProBean;
import com.zenvevio.lib.whiteboard.bean.CheckPlayStateBean;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;
import rx.functions.Action1;

// 回看界面课程播放进度条类
public class ReviewLessonBottomFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = ReviewLessonBottomFragment.class.getSimpleName();

    private ImageView img_videostate;
    private SeekBar seekbar;
    private TextView tv_hasbegin;
    private TextView tv_last;

    /**
     * Play state the user asked for. The button flips it, and pause and end clear it. A restored
     * network resumes playback only while it is true.
     */
    private boolean Isplay = true;
    /**
     * True while the user drags the thumb, so the timer does not pull the bar back to the player
     * position mid-drag.
     */
    private boolean isChanging = false;
    private boolean isFastMove = false;
    private String startTime;
    private String subject;
    private String lessonUid;
    private int fileType;
    /**
     * Total lesson length in ms. It comes from ReviewPlayBean.mp3dur when that parses, otherwise
     * from the player's duration on the first playing state. The seek bar maximum, the
     * forward-jump limit and the end check in showtime all use it.
     */
    private int durtime = 0;//持续时间

    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Set in onDestroy so that a timer tick already in flight returns without touching views.
     */
    private boolean taskstate = false;
    /**
     * Stops timer updates once the end is reached, until the play button clears it.
     */
    private boolean isend = false;
    /**
     * True while a 30-second jump moves the bar, so onProgressChanged skips showtime during the
     * jump.
     */
    private boolean updateprogress = false;
    /**
     * Set when the media completed before durtime. From then on the bar advances by its own count
     * rather than from the player position.
     */
    private boolean ismp3over = false;
    /**
     * Set when a forward jump would pass durtime. It stops the self-advancing bar from moving
     * further.
     */
    private boolean isover = false;
    /**
     * Length reported at the early completion. Seeks below it restart the real media.
     */
    private int mp3dr = 0;
    private Subscription subscription;
    /**
     * Limits the end toast from showtime to one per press of play.
     */
    private boolean isToastShow = true;

    @Override
    public FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.review_lesson_bottom, null);
        img_videostate = (ImageView) view.findViewById(R.id.img_videostate);
        seekbar = (SeekBar) view.findViewById(R.id.seekbar);
        tv_hasbegin = (TextView) view.findViewById(R.id.tv_hasbegin);
        tv_last = (TextView) view.findViewById(R.id.tv_last);
        // fileType picks the media subfolder in initPlay: 1 for mp4, 3 for mp3.
        if (getArguments() != null) {
            subject = getArguments().getString("subject");
            startTime = getArguments().getString("startTime");
            lessonUid = getArguments().getString("lessonUId");
            fileType = getArguments().getInt("fileType");
        }
        // One bean instance is reused for every outgoing event, so fields not set for a given
        // event keep their last values.
        reviewLessonBean = new ReviewLessonBean();
        getdata();
        img_videostate.setOnClickListener(this);
        seekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        return view;
    }

    private void getdata() {

        // One subscription dispatches every bus event by type. onDestroy unsubscribes it.
        subscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof ReviewPlayBean) {
                    // Only the first ReviewPlayBean builds the player; later ones are ignored once
                    // localPlayback exists.
                    if (localPlayback == null) {

                        // A blank or unparseable mp3dur leaves durtime at 0, and the first playing
                        // state then fills it from the player.
                        if (((ReviewPlayBean) o).mp3dur != null && !"".equals(((ReviewPlayBean) o).mp3dur)) {
                            try {
                                durtime = Integer.parseInt(((ReviewPlayBean) o).mp3dur);
                            } catch (Exception e) {
                                durtime = 0;
                                e.printStackTrace();
                            }
                        }
                        initPlay();
                    }
                } else if (o instanceof CheckNetState) {
                    // Losing the network pauses playback. Regaining it resumes only if the user
                    // had not paused.
                    if (o != null && !((CheckNetState) o).netstate) {//无网络
                        if (localPlayback != null) {

                            localPlayback.pause();
                        }
                    } else {//有网
                        if (localPlayback != null && Isplay) {

                            localPlayback.start();
                            localPlayback.getState();

                        }

                    }
                } else if (o instanceof ProgressOpBean) {
                    updateprogress = true;

                    if (o != null && ((ProgressOpBean) o).moveback) {//向左拖动30s

                        if (localPlayback != null) {

                            // Example: at 45000 ms a back jump lands on 15000; at 20000 ms it
                            // clamps to 0. With ismp3over set, only the bar moves, not the player.
                            if (localPlayback.getCurrentStreamPosition() > 30000) {
                                if (ismp3over) {
                                    seekbar.setProgress(seekbar.getProgress() - 30000);
                                } else {
                                    localPlayback.seekTo(localPlayback.getCurrentStreamPosition() - 30000, false);
                                }
                            } else {
                                localPlayback.seekTo(0, false);
                            }
                        }
                    } else {//向右拖动30s
                        if (localPlayback != null) {
                            // Example: with durtime 600000 and position 580000, 610000 exceeds
                            // durtime. isover is then set and showtime(durtime) is called, whose
                            // labels match the duration and so run the end handling.
                            if ((ismp3over ? seekbar.getProgress() : localPlayback.getCurrentStreamPosition()) + 30000 > durtime) {
                                isover = true;
                                showtime(durtime);
                            } else {
                                if (ismp3over) {
                                    seekbar.setProgress(seekbar.getProgress() + 30000);
                                } else {
                                    localPlayback.seekTo(localPlayback.getCurrentStreamPosition() + 30000, false);
                                }

                            }
                        }
                    }

                    updateprogress = false;

                    isFastMove = true;
                    // Reports the post-jump position, taken from the bar in self-advancing mode
                    // and from the player otherwise, so subscribers can sync.
                    if (localPlayback != null) {

                        if (ismp3over && seekbar != null) {
                            reviewLessonBean.currentpos = seekbar.getProgress() + "";
                        } else {
                            reviewLessonBean.currentpos = localPlayback.getCurrentStreamPosition() + "";
                        }
                    }
                    reviewLessonBean.isbegin = true;
                    reviewLessonBean.isFastmove = true;
                    reviewLessonBean.isfirst = false;
                    RxBus.getInstance().send(reviewLessonBean);

                } else if (o instanceof CheckPlayStateBean) {

                    // Re-enables the seek bar that onStopTrackingTouch disabled while playing.
                    if (o != null && ((CheckPlayStateBean) o).isplay) {
                        if (getActivity() != null) {
                            seekbar.setEnabled(true);
                        }
                    }
                }

            }
        });
    }

    private LocalPlayback localPlayback;


    private void initPlay() {
        localPlayback = new LocalPlayback(getActivity());
        String filepath = null;
        // For any other fileType no path is built, and play receives null.
        if (fileType == 1) {
            filepath = AppConstants.getSubjectDic + lessonUid + "/mp4";
        } else if (fileType == 3) {
            filepath = AppConstants.getSubjectDic + lessonUid + "/mp3";
        }
        localPlayback.play(filepath);
        localPlayback.setCallback(new MediaPlayerEvent());
    }

    class MediaPlayerEvent implements Playback.Callback {

        @Override
        public void onCompletion(int durt) {

            Log.d("adfdfdf", (durt < durtime) + "");
            // A completion shorter than durtime (for example audio ending before the lesson
            // length) switches to self-advancing progress. Otherwise it is the real end: reset the
            // labels and bar, rewind and pause, show a toast and send a StopProBean.
            if (durt < durtime) {
                ismp3over = true;
                mp3dr = durt;
            } else {
                isend = true;
                ismp3over = false;

                img_videostate.setImageResource(R.mipmap.video_play);
                tv_hasbegin.setText("00:00");
                tv_last.setText("00:00");
                Isplay = false;
                seekbar.setProgress(0);
                Log.d("whiteboardreviewFragmentgetPeriod13", "2＝" + seekbar.getProgress());
                if (localPlayback != null) {

                    localPlayback.seekTo(0, false);
                    localPlayback.pause();
                }
                ToastDialog.showToast(getContext(), "播放结束");
                StopProBean stopProBean = new StopProBean();
                stopProBean.isstoppro = true;
                RxBus.getInstance().send(stopProBean);

            }
        }

        @Override
        public void onPlaybackStatusChanged(int state, int dur) {

            Log.d("test", "onPlaybackStatusChanged" + state);
            // 3: playing
            if (state == 3) {

                // Each playing transition sends the bean with isfirst true and schedules a fresh
                // Timer that ticks every 1000 ms with no initial delay.
                reviewLessonBean.isbegin = true;
                // The player's duration is used only if the bus event did not already supply one.
                if (durtime == 0) {
                    durtime = dur;
                }

                seekbar.setMax(durtime);
                reviewLessonBean.isfirst = true;
                RxBus.getInstance().send(reviewLessonBean);
                mTimer = new Timer();
                mTimerTask = new MyTimerTask();
                mTimer.schedule(mTimerTask, 0, 1000);
            } else if (state == 6) {

                if (localPlayback != null) {
                }

            }

        }

        @Override
        public void onError(String error) {

            Log.d("test", "onError");
        }

        @Override
        public void setCurrentMediaId(String mediaId) {

            Log.d("test", "setCurrentMediaId");
        }


        class MyTimerTask extends TimerTask {
            @Override
            public void run() {
                // Skips the tick while dragging or jumping, after destroy, and after the end.
                if (!isChanging && !updateprogress) {

                    if (localPlayback == null) {

                        return;
                    }

                    if (taskstate) {
                        return;
                    }


                    if (isend) {
                        return;
                    } else {

                        Log.d("teststest", ":" + seekbar.getProgress() + localPlayback.isPlaying() + "/" + Isplay + "/" + ismp3over + "/" + isover);
                        // While the real media plays, the bar follows the player. In
                        // self-advancing mode with play requested, it gains 1000 per tick unless
                        // isover is set. When paused in that mode, it stays where it is.
                        if (localPlayback.isPlaying()) {
                            seekbar.setProgress(localPlayback.getCurrentStreamPosition());
                        } else if (!localPlayback.isPlaying() && Isplay && ismp3over) {

                            if (!isover) {
                                seekbar.setProgress(seekbar.getProgress() + 1000);
                            }
                        } else if (!localPlayback.isPlaying() && !Isplay && ismp3over) {

                            seekbar.setProgress(seekbar.getProgress());
                        }
                    }
                }
            }
        }
    }


    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {



        //拖动条进度改变的时候调用
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Log.d("testafs", "prog=" + progress + "updat=" + updateprogress);
            // Every progress change outside a jump refreshes the time labels and runs the end
            // check in showtime.
            if (!updateprogress) {

                showtime(progress);
            }
        }

        //拖动条开始拖动的时候调用
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isChanging = true;
        }

        //拖动条停止拖动的时候调用
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isFastMove = true;
            if (localPlayback != null) {
                // In self-advancing mode, a target before mp3dr sets state 3 and seeks with true
                // to restart the real media. Any other target is a plain seek.
                if(ismp3over&&seekBar.getProgress()<mp3dr){
                    localPlayback.setState(3);
                    localPlayback.seekTo(seekBar.getProgress(), true);
                }else {
                    localPlayback.seekTo(seekBar.getProgress(), false);
                }
            }

            isChanging = false;
            reviewLessonBean.currentpos = seekBar.getProgress() + "";
            reviewLessonBean.isbegin = true;
            reviewLessonBean.isFastmove = true;
            reviewLessonBean.isfirst = false;
            RxBus.getInstance().send(reviewLessonBean);
            Log.d("testtime", "1=" + System.currentTimeMillis());
            // The bar stays disabled while playing until a CheckPlayStateBean with isplay
            // re-enables it.
            if (localPlayback != null && localPlayback.isPlaying()) {
                seekBar.setEnabled(false);
            }
        }
    }

    /**
     * Formats milliseconds as mm:ss, for example 125000 gives "02:05", and minutes above 99 keep
     * all digits. tv_last shows the full durtime, not the remaining time. The end is detected when
     * the formatted elapsed time equals the formatted duration: durtime 600500 and time 600000
     * both give "10:00".
     */
    private void showtime(long time) {

        String timebeginmin, timebeginsec, timelastmin = null, timelastsec, timedursec, timedurmin;
        long timeshow = time;
        if (timeshow / 60000 < 10) {
            timebeginmin = "0" + timeshow / 60000;
        } else {
            timebeginmin = timeshow / 60000 + "";
        }
        if (timeshow % 60000 / 1000 < 10) {
            timebeginsec = "0" + timeshow % 60000 / 1000;
        } else {
            timebeginsec = timeshow % 60000 / 1000 + "";
        }
        tv_hasbegin.setText(timebeginmin + ":" + timebeginsec);
        // With durtime 0 only the elapsed label changes and no end check runs.
        if (durtime > 0) {
            long lasttime = durtime;

            if (lasttime / 60000 < 10) {
                timelastmin = "0" + lasttime / 60000;
            } else {
                timelastmin = lasttime / 60000 + "";
            }
            if (lasttime % 60000 / 1000 < 10) {
                timelastsec = "0" + lasttime % 60000 / 1000;
            } else {
                timelastsec = lasttime % 60000 / 1000 + "";
            }
            if (durtime / 60000 < 10) {
                timedurmin = "0" + durtime / 60000;
            } else {
                timedurmin = durtime / 60000 + "";
            }
            if (durtime % 60000 / 1000 < 10) {
                timedursec = "0" + durtime % 60000 / 1000;
            } else {
                timedursec = durtime % 60000 / 1000 + "";
            }

            tv_last.setText(timelastmin + ":" + timelastsec);

            if (timebeginmin != null && timebeginsec != null && !"".equals(timedurmin) && !"".equals(timedursec) && timedurmin.equals(timebeginmin) && timedursec.equals(timebeginsec)) {
                isend = true;//设置播放结束标识
                img_videostate.setImageResource(R.mipmap.video_play);
                tv_hasbegin.setText("00:00");
                tv_last.setText("00:00");
                Isplay = false;
                ismp3over = false;
                seekbar.setProgress(0);
                Log.d("whiteboardreviewFragmentgetPeriod13", "！＝" + seekbar.getProgress());
                if (localPlayback != null) {

                    localPlayback.seekTo(0, false);
                    localPlayback.pause();
                }
                // onClick resets the flag on play, so each play session shows at most one end
                // toast from here.
                if(isToastShow){
                    ToastDialog.showToast(getContext(), "播放结束");
                    isToastShow=false;
                }

                StopProBean stopProBean = new StopProBean();
                stopProBean.isstoppro = true;
                RxBus.getInstance().send(stopProBean);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Flagged before the timer is cancelled, so a tick already running returns early.
        taskstate = true;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (localPlayback != null) {

            localPlayback.stop(false);
            localPlayback = null;
        }

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }


    }

    private ReviewLessonBean reviewLessonBean;

    @Override
    public void onClick(View v) {
        // Pause and start reach the player only when isExistsFile holds. In self-advancing mode,
        // resuming does not call start, and the timer advances the bar instead.
        if (Isplay) {
            Isplay = false;
            img_videostate.setImageResource(R.mipmap.video_play);
            if (isExistsFile(lessonUid)) {


                if (localPlayback != null) {

                    localPlayback.pause();
                    reviewLessonBean.isbegin = false;
                }
            }
        } else {
            Isplay = true;
            isend = false;
            img_videostate.setImageResource(R.mipmap.video_pause);

            isover = false;

            isToastShow=true;
            if (isExistsFile(lessonUid)) {

                if (!ismp3over) {
                    if (localPlayback != null) {
                        localPlayback.start();
                        reviewLessonBean.isbegin = true;
                    }
                }
            }

        }
        reviewLessonBean.isFastmove = false;
        reviewLessonBean.isfirst = false;
        // isrestart is true when the bar is at 0, or when the player exists and sits at position
        // 0.
        if (localPlayback != null && localPlayback.getCurrentStreamPosition() == 0 || seekbar.getProgress() == 0) {
            reviewLessonBean.isrestart = true;
        } else {
            reviewLessonBean.isrestart = false;
        }
        if (ismp3over && seekbar != null) {
            reviewLessonBean.currentpos = seekbar.getProgress() + "";
        } else {
            if (localPlayback != null) {

                reviewLessonBean.currentpos = localPlayback.getCurrentStreamPosition() + "";
            }
        }
        RxBus.getInstance().send(reviewLessonBean);
    }

    /**
     * Returns true only when the lesson directory exists and lists exactly 3 entries; 2 or 4
     * entries give false.
     */
    public boolean isExistsFile(String lessonUid) {
        File file;
        String filepathprex = "";
        filepathprex = AppConstants.getSubjectDic + lessonUid;
        file = new File(filepathprex);

        if (file != null && file.exists() && file.list() != null && file.list().length == 3) {
            return true;
        }

        return false;
    }

    @Override
    public void onPause() {
        if (localPlayback != null) {

            // Leaving the screen pauses and clears Isplay. A later network-restore event then does
            // not resume playback; the user must press play.
            Isplay = false;
            img_videostate.setImageResource(R.mipmap.video_play);
            localPlayback.pause();
        }
        super.onPause();
    }
}
