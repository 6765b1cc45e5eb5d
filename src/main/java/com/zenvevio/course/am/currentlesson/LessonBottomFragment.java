/*
 * Bottom control bar of the lesson screen. It handles clicks on the picture-upload, camera and
 * video-state buttons, and listens on the shared RxBus to drive audio playback and the video
 * indicator. VoiceFileBean events create, play, pause, seek and release a LocalPlayback, and the
 * handler answers with VoiceControlBean so other listeners learn whether audio is active. Video
 * events show or hide video_state and its label. Clicks send IsShowAudioBean or VideoStateBean on
 * the bus, or open UploadPicActivity with the lesson ids that onStart reads from the fragment
 * arguments. The bus subscription is dropped in onDestroyView and onDestroy, and the player is
 * stopped in onDestroy.
 */
package com.zenvevio.course.am.currentlesson;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.currentlesson.bean.IsShowAudioBean;
import com.zenvevio.course.am.currentlesson.bean.VideoStateBean;
import com.zenvevio.course.am.currentlesson.bean.VoiceControlBean;
import com.zenvevio.course.am.currentlesson.bean.isShowVoiceBean;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.uploadpic.UploadPicActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.RxBus;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.play.MediaPlayState.LocalPlayback;
import com.zenvevio.lib.play.MediaPlayState.Playback;
import com.zenvevio.lib.play.bean.ISVoiceReady;
import com.zenvevio.course.am.bean.VideoFileBean;
import com.zenvevio.course.am.bean.VoiceFileBean;
import com.zenvevio.lib.whiteboard.bean.UserLeaveRoomBean;
import com.zenvevio.lib.whiteboard.bean.VideoCloseBean;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 上课底部视图部分
 */
public class LessonBottomFragment extends BaseButterKnifeFragment implements View.OnClickListener {

    public static final String TAG = LessonBottomFragment.class.getSimpleName();

    @BindView(R.id.upload_pic_btn)
    ImageView mUploadPicBtn;
    @BindView(R.id.video_checkbox)
    CheckBox mVideoCheckbox;
    @BindView(R.id.is_show_audio)
    ImageView mIsShowAudio;
    @BindView(R.id.voicestate)
    ImageView voicestate;
    @BindView(R.id.video_state)
    ImageView video_state;
    @BindView(R.id.video_des)
    TextView videoDes;
    /**
     * Lesson id and uid come from the fragment arguments; both are passed to the upload page, and
     * the uid also goes into the audio address.
     */
    private String mLessonId = "";
    /**
     * Flipped on each camera button click; the value sent on the bus is the one from before the
     * flip.
     */
    private boolean isShow = false;
    private String mLessonUid = "";
    /**
     * File name from the last audio "upload" event; "play" builds the stream address from it.
     */
    private String filename;
    private Subscription subscription;
    /**
     * Created on the first audio "upload" and set to null by "close", by a leave-room event and by
     * onDestroy. While it is null, play, pause and seek do nothing.
     */
    private LocalPlayback localPlayback;
    /**
     * Video state last sent in VideoStateBean: true after the bar switches the video on, false
     * after it switches it off.
     */
    private boolean isfragmentAlived = false;

    @Override
    protected int getLayoutId() {
        return R.layout.current_lesson_bottom_fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, "onActivityCreated");

        mVideoCheckbox.setOnClickListener(this);
        mUploadPicBtn.setOnClickListener(this);
        mIsShowAudio.setOnClickListener(this);
        video_state.setOnClickListener(this);
        // One subscription receives every RxBus event. It is released in onDestroyView and made
        // again here when the view is recreated.
        subscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Events are told apart by their class; any other type is ignored.
                if (o instanceof VoiceFileBean) {
                    switch (((VoiceFileBean) o).getType()) {
                        // Remembers the file name, makes the player only once, shows the loading
                        // icon and sends isShowVoiceBean with isShow true; playback does not start
                        // yet.
                        case "upload":
                            filename = ((VoiceFileBean) o).getFileName();
                            if (localPlayback == null) {
                                localPlayback = new LocalPlayback(getActivity());
                                localPlayback.setCallback(new MediaPlayerEvent());
                            }
                            voicestate.setVisibility(View.VISIBLE);
                            voicestate.setImageResource(R.mipmap.voice_loading);
                            isShowVoiceBean isvoice = new isShowVoiceBean();
                            isvoice.isShow = true;
                            RxBus.getInstance().send(isvoice);
                            Log.d("voiceTest", "upload");
                            if (getActivity() != null) {
                                AgentConstant.onEvent("mp3_loading");
                            }
                            break;
                        case "play":

                            if (localPlayback != null) {
                                // The play icon is set whenever a player exists, before either
                                // branch below runs.
                                Glide.with(getActivity()).load(R.drawable.voice_play).into(voicestate);
                            }
                            // Unless the player state equals 2, play loads a new address built
                            // from the lesson uid, the file name and the current time in
                            // milliseconds, so each request uses a distinct URL. When the state is
                            // 2, start() resumes the loaded media and VoiceControlBean reports
                            // audio as active.
                            if (localPlayback != null && localPlayback.getState() != 2) {
                                final String address = "https://lesson-audio.example/" + mLessonUid + "/" + filename + "?t=" + System.currentTimeMillis();
                                try {
                                    localPlayback.play(address);
                                } catch (Exception e) {
                                    ToastDialog.showToast(getActivity(), "抱歉，暂时无法播放音频");
                                }
                                if (getActivity() != null) {
                                    AgentConstant.onEvent("3_1dui1_sk_yinpin");
                                    AgentConstant.onEvent("mp3_play");
                                }
                                Log.d("voiceTest", "play");
                            } else if (localPlayback != null) {
                                localPlayback.start();
                                Glide.with(getActivity()).load(R.drawable.voice_play).into(voicestate);
                                Log.d("voiceTest", "start");
                                VoiceControlBean bean = new VoiceControlBean();
                                bean.Ismp3 = true;
                                RxBus.getInstance().send(bean);
                            }
                            break;
                        case "pause":
                            // Pause keeps the player so a later "play" can use it again, resets
                            // the icon to voice_ready and reports audio as inactive.
                            if (localPlayback != null) {
                                localPlayback.pause();
                                Glide.with(getActivity()).load(R.mipmap.voice_ready).into(voicestate);
                                VoiceControlBean bean = new VoiceControlBean();
                                bean.Ismp3 = false;
                                RxBus.getInstance().send(bean);
                            }
                            Log.d("voiceTest", "pause");
                            break;
                        case "dragtime":
                            String dragtime = ((VoiceFileBean) o).getDragtime();
                            // dragtime is seconds as text. The part after the last dot is cut off,
                            // and the whole seconds are multiplied by 1000 to give milliseconds;
                            // for example, "12.7" becomes 12 and then 12000.
                            if (localPlayback != null && dragtime != null && dragtime.length() > 0) {
                                if(dragtime.lastIndexOf(".") == -1) {
                                    localPlayback.seekTo(Integer.parseInt(dragtime.substring(0, dragtime.length())) * 1000, false);
                                } else {
                                    localPlayback.seekTo(Integer.parseInt(dragtime.substring(0, dragtime.lastIndexOf("."))) * 1000, false);
                                }
                            }
                            break;
                        case "close":
                            // Close hides the icon, stops the player and drops it, so the next
                            // "upload" creates a new player. Audio is reported inactive only if a
                            // player existed.
                            voicestate.setVisibility(View.GONE);
                            if (localPlayback != null) {
                                localPlayback.stop(false);
                                localPlayback = null;
                                VoiceControlBean bean = new VoiceControlBean();
                                bean.Ismp3 = false;
                                RxBus.getInstance().send(bean);
                            }
                            Log.d("voiceTest", "start");
                            break;
                    }
                } else if (o instanceof ISVoiceReady) {
                    // ISVoiceReady marks the end of buffering and reports audio as active to other
                    // listeners.
                    Log.d("voiceTest", "huanchong");
                    if (getActivity() != null) {
                        AgentConstant.onEvent("mp3_loaded");
                    }
                    VoiceControlBean bean = new VoiceControlBean();
                    bean.Ismp3 = true;
                    RxBus.getInstance().send(bean);
                } else if (o instanceof UserLeaveRoomBean) {
                    // When a user leaves the room, audio is released the same way as on "close".
                    voicestate.setVisibility(View.GONE);
                    if (localPlayback != null) {
                        localPlayback.stop(false);
                        localPlayback = null;
                        VoiceControlBean bean = new VoiceControlBean();
                        bean.Ismp3 = false;
                        RxBus.getInstance().send(bean);
                    }
                } else if (o instanceof VideoFileBean) {
                    switch (((VideoFileBean) o).getType()) {
                        case "upload":
                            // "upload" and "play" show the video_down icon and store the same id
                            // in the tag; onClick reads the tag to learn the current state.
                            video_state.setVisibility(View.VISIBLE);
                            video_state.setImageResource(R.mipmap.video_down);
                            video_state.setTag(R.mipmap.video_down);
                            ToastDialog.showToast(getContext(), "收到老师上传的视频。准备播放");
                            break;
                        case "play":
                            video_state.setVisibility(View.VISIBLE);
                            video_state.setImageResource(R.mipmap.video_down);
                            video_state.setTag(R.mipmap.video_down);
                            videoDes.setText("关闭视频");
                            break;
                        case "close":
                            video_state.setVisibility(View.GONE);
                            videoDes.setText("");
                            Log.d("voiceTest", "close");
                            break;
                    }
                } else if (o instanceof VideoCloseBean) {
                    // VideoCloseBean hides the video button and clears its label, the same as the
                    // "close" event.
                    video_state.setVisibility(View.GONE);
                    videoDes.setText("");
                }
            }
        });
    }

    /**
     * Player callbacks: completion pauses rather than stops, so the player object stays, and
     * resets the icon. The other callbacks only log.
     */
    class MediaPlayerEvent implements Playback.Callback {
        @Override
        public void onCompletion(int durt) {
            Log.d("voiceTest", "播放结束");
            if (localPlayback != null) {
                localPlayback.pause();
                Glide.with(getActivity()).load(R.mipmap.voice_ready).into(voicestate);
            }
        }

        @Override
        public void onPlaybackStatusChanged(int state, int dur) {
            Log.d("voiceTest", "change:=" + state);
        }

        @Override
        public void onError(String error) {
            Log.d("voiceTest", "error");
        }

        @Override
        public void setCurrentMediaId(String mediaId) {
            Log.d("voiceTest", "mediaId");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //获取上课的id的方法
        Bundle bundle = getArguments();
        // The ids are read again each time the fragment starts; without arguments the previous
        // values stay.
        if (bundle != null) {
            mLessonId = bundle.getString("lessonId");
            mLessonUid = bundle.getString("lessonUid");
        }
        Log.i("test", mLessonId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView");
        // Stops bus events from reaching views that no longer exist; onActivityCreated subscribes
        // again.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.is_show_audio:
                AgentConstant.onEvent("3_1dui1_sk_sxt");
                //是显示还是不显示的音频
                if (isShow) {
                    mIsShowAudio.setImageResource(R.mipmap.video_stop);
                    IsShowAudioBean isShowAudioBean = new IsShowAudioBean();
                    isShowAudioBean.isShow = isShow;
                    RxBus.getInstance().send(isShowAudioBean);
                    isShow = false;
                } else {
                    mIsShowAudio.setImageResource(R.mipmap.video);
                    IsShowAudioBean isShowAudioBean = new IsShowAudioBean();
                    isShowAudioBean.isShow = isShow;
                    RxBus.getInstance().send(isShowAudioBean);
                    isShow = true;
                }
                break;
            case R.id.video_state:
                // The tag is an Integer only after a video "upload" or "play" event has set it;
                // until then clicks do nothing. The tag toggles video_down to video_up (label
                // "打开视频", state false) and back (label "关闭视频", state true), and each click sends
                // the new state.
                if (getActivity() != null && video_state.getTag() instanceof Integer) {
                    if (Integer.parseInt("" + video_state.getTag()) == R.mipmap.video_down) {
                        video_state.setTag(R.mipmap.video_up);
                        video_state.setImageResource(R.mipmap.video_up);
                        videoDes.setText("打开视频");
                        isfragmentAlived = false;
                    } else if (Integer.parseInt("" + video_state.getTag()) == R.mipmap.video_up) {
                        video_state.setTag(R.mipmap.video_down);
                        video_state.setImageResource(R.mipmap.video_down);
                        videoDes.setText("关闭视频");
                        isfragmentAlived = true;
                    }
                    VideoStateBean videoStateBean = new VideoStateBean();
                    videoStateBean.isAlived = isfragmentAlived;
                    RxBus.getInstance().send(videoStateBean);
                }
                break;
            case R.id.upload_pic_btn:
                //点击进行图片上传,跳转到上传页面
                AgentConstant.onEvent("3_1dui1_sk_sctp");
                // Opens the upload page with both lesson ids taken from the arguments.
                UploadPicActivity.openUploadPicActivity(getActivity(), mLessonId, mLessonUid);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released when the fragment is destroyed; the isUnsubscribed check skips a
        // second unsubscribe if onDestroyView already did it.
        if (localPlayback != null) {
            localPlayback.stop(false);
            localPlayback = null;
        }

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
