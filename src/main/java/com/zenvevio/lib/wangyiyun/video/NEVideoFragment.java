/*
 * Hosts an NEVideoView and starts playback once the host has configured it. getInstance stores the
 * media type, decode type and delay flag as arguments, onCreate reads them, and onCreateView
 * inflates the view and relays its finish callbacks to OnLiveFinishListener. The host then
 * supplies one address through setPlayPath, or an address list with a start offset through
 * setVideoPath, plus a controller through setController. It then calls setVideoType, which
 * configures the view and starts playback at once or two seconds later through MyHandler. onStop
 * reports a mid-play position to OnRememberPositionListener, and onDestroy releases the player and
 * drops pending messages.
 */
package com.zenvevio.lib.wangyiyun.video;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cyvozo.lib.basic.basecomponents.BaseFragment;
import com.cyvozo.lib.basic.basecomponents.FragmentInfo;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.lib.wangyiyun.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class NEVideoFragment extends BaseFragment {

    /**
     * Used as the log tag for each lifecycle message.
     */
    public static final String TAG = "NELivePlayer/NEVideoPlayerActivity";

    public NEVideoView mVideoView;
    private View mLoadingView;
    private OnLiveFinishListener onLiveFinishListener;
    public static final int NELP_LOG_UNKNOWN = 0;              // 未知优先级
    public static final int NELP_LOG_DEFAULT = 1;              // 默认
    public static final int NELP_LOG_VERBOSE = 2;              // 冗余
    public static final int NELP_LOG_DEBUG = 3;                // 调试
    public static final int NELP_LOG_INFO = 4;                 // 信息
    public static final int NELP_LOG_WARN = 5;                 // 警告
    public static final int NELP_LOG_ERROR = 6;                // 错误
    public static final int NELP_LOG_FATAL = 7;                // 致命错误
    public static final int NELP_LOG_SILENT = 8;               // 静默
    private String mDecodeType;//解码类型 硬件或软件
    private String mMediaType;//类型 直播或点播
    private String mVideoPath;//点播播放地址
    /**
     * Address list played when type is not 2; playPosition is the seek offset applied after this
     * list is set.
     */
    private ArrayList<String> callBackList;
    private boolean mIsDelay;
    private NEMediaController mMediaController;
    private long playPosition;
    private OnRememberPositionListener onRememberPositionListener;

    /**
     * Uses GONE rather than INVISIBLE, so the hidden buffering view takes no layout space.
     */
    NEVideoView.loadingListener mLoadingListener = new NEVideoView.loadingListener() {
        @Override
        public void show(boolean show) {
            if (show) {
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
            }
        }
    };
    /**
     * The argument keys written here must match the ones read in onCreate; a missing is_Delay
     * reads as false there.
     */
    public static NEVideoFragment getInstance(String playType, String decodeType,boolean isDelay) {
        NEVideoFragment fragment = new NEVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("media_type", playType);
        bundle.putString("decode_type", decodeType);
        bundle.putBoolean("is_Delay", isDelay);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mMediaType = bundle.getString("media_type");
            mDecodeType = bundle.getString("decode_type");
            mIsDelay = bundle.getBoolean("is_Delay", false);
        }
        // The handler is created here, so a delayed start from setVideoType needs onCreate to have
        // run first.
        myHandler = new MyHandler(this);
        // Added to the host activity's window: keeps the screen on, turns it on, shows over the
        // lock screen and dismisses the keyguard.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LogUtils.d("NEvideo", "playType = " + mMediaType);
        LogUtils.d("NEvideo", "decodeType = " + mDecodeType);
        LogUtils.d("NEvideo", "videoPath = " + mVideoPath);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.i(TAG, "onCreateView");
        // Inflated without a parent, so the root's XML layout parameters are not applied; the
        // container attaches the returned view.
        View rootView = inflater.inflate(R.layout.activity_player, null);
        mLoadingView = rootView.findViewById(R.id.buffering_prompt);
        mVideoView = (NEVideoView) rootView.findViewById(R.id.video_view);
        // Both callbacks read the listener field when the event fires, so the host may set its
        // listener before or after the view exists.
        mVideoView.setOnLiveFinishListener(new NEVideoView.OnLiveFinishListener() {

            @Override
            public void onLiveFinish() {
                if (onLiveFinishListener != null) {
                    onLiveFinishListener.onLiveFinish();
                }

            }

            @Override
            public void onPlayFinish() {
                if (onLiveFinishListener != null) {
                    onLiveFinishListener.onPlayFinish();
                }
            }
        });
        return rootView;
    }

    /**
     * UI提供播放地址
     */
    public void setPlayPath(String videoPath) {
        mVideoPath = videoPath;
    }

    /**
     * Only stores the values; nothing plays until setVideoType runs with a type other than 2.
     */
    public void setVideoPath(ArrayList<String> callBackList, long playPosition) {
        this.callBackList = callBackList;
        this.playPosition = playPosition;

    }

    /**
     * Call this after onCreateView, setController and the path setters. Without a view it only
     * records the type and media type and returns, and the controller and paths are read at this
     * point.
     */
    public void setVideoType(int type, String playType) {
        this.type = type;
        mMediaType = playType;
        if (mVideoView == null) {
            return;
        }
        // A decode type other than hardware or software leaves mHardware at its previous value,
        // which is true by default.
        if (mDecodeType.equals("hardware")) {
            mHardware = true;
        } else if (mDecodeType.equals("software")) {
            mHardware = false;
        }

        // Only the exact string livestream selects strategy 0; every other media type gets 1.
        if (mMediaType.equals("livestream")) {
            mVideoView.setBufferStrategy(0); //直播低延时模式
        } else {
            mVideoView.setBufferStrategy(1);//点播抗抖动模式
        }
        mVideoView.setMediaController(mMediaController);
        mVideoView.setLoadingListener(mLoadingListener);
        mVideoView.setBufferingIndicator(mLoadingView);
        mVideoView.setMediaType(mMediaType);
        mVideoView.setHardwareDecoder(mHardware);
        mVideoView.setPauseInBackground(pauseInBackgroud);
        // A source that is already playing is paused, rewound to 0 and released before the new one
        // is set, so a repeated call restarts from scratch.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
            mVideoView.seekTo(0);
            mVideoView.release_resource();
        }
        // With the delay flag, the start is deferred 2000 ms to the handler, which repeats the
        // same branch.
        if (mIsDelay) {
            myHandler.sendEmptyMessageDelayed(1, 2000);
        } else {
            // Type 2 plays the single address from setPlayPath, and any other type plays
            // callBackList; an empty source only shows a toast and starts nothing.
            if (type == 2) {
                if (!StringUtils.isEmpty(mVideoPath)) {
                    mVideoView.setVideoPath(mVideoPath);
                    mVideoView.start();
                } else {
                    ToastUtil.showShortToast("\u64ad\u653e\u5730\u5740\u9519\u8bef\uff0c\u8bf7\u5173\u95ed\u9875\u9762\u91cd\u8bd5");
                }
            } else {
                if (!ListUtils.isEmpty(callBackList)) {
                    mVideoView.setHFVideoPath(callBackList);
                    // Resumes the list at the remembered offset.
                    mVideoView.seekTo(playPosition);
                    mVideoView.start();
                } else {
                    ToastUtil.showShortToast("\u64ad\u653e\u5730\u5740\u9519\u8bef\uff0c\u8bf7\u5173\u95ed\u9875\u9762\u91cd\u8bd5");
                }

            }
        }

    }

    public void setController(NEMediaController mediaController) {
        mMediaController = mediaController;
    }

    public void setScreenRevolve(int screenRevolve) {
        if (mVideoView != null) {
            mVideoView.setScreenRevolve(screenRevolve);
        }
    }

    /**
     * Returns 0 until the view is inflated.
     */
    public int getCurrentDuaration() {
        if (mVideoView != null) {
            return mVideoView.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void onStop() {
        LogUtils.d(TAG, "onStop");
        super.onStop();
        if (mVideoView != null) {
            // Worked case: with duration 60000 and position 15000 the position is reported. At 0,
            // or at exactly 60000, nothing is reported, so an unstarted or fully played video is
            // not remembered.
            int max = mVideoView.getDuration();
            int cur = mVideoView.getCurrentPosition();
            if (onRememberPositionListener != null) {
                if (cur != max && cur > 0) {
                    onRememberPositionListener.onRememberPosition(cur);
                }
            }
        }
    }

    @Override
    public void onPause() {
        LogUtils.d(TAG, "onPause");
        // Pauses only when pauseInBackgroud is set; the same flag was passed to the view in
        // setVideoType.
        if (pauseInBackgroud) {
            mVideoView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        LogUtils.d(TAG, "onDestroy");
        if (mVideoView != null) {
            // The finish listener is detached first, so the view no longer calls back into this
            // fragment once it is released.
            mVideoView.setOnLiveFinishListener(null);
            mVideoView.release_resource();
        }
        if (myHandler != null) {
            // Drops a pending delayed start so it cannot run after the view has been released.
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }

        super.onDestroy();
    }

    @Override
    public void onStart() {
        LogUtils.d(TAG, "onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        LogUtils.d(TAG, "onResume");
        if (pauseInBackgroud) {
            // Restarts only when the flag is set and the view does not report itself paused.
            if (!mVideoView.isPaused()) {
                mVideoView.start();
            }
        }
        super.onResume();
    }

    /**
     * Defaults read by setVideoType: hardware decoding on and background pause off.
     */
    private boolean mHardware = true;
    private boolean pauseInBackgroud = false;

    /**
     * 2 selects single-address playback until setVideoType overwrites it.
     */
    private int type = 2;
    private MyHandler myHandler;

    /**
     * Static and holding only a weak reference, so a pending delayed start does not keep a
     * destroyed fragment alive; a cleared reference turns the message into a no-op.
     */
    static class MyHandler extends Handler {

        private static final int SCREEN_SESSON1 = 1;
        private static final int SCREEN_SESSON2 = 2;
        public static final int HANDLE_MSG = 1;


        private WeakReference<NEVideoFragment> mOuter;//外部引用

        public MyHandler(NEVideoFragment context) {
            mOuter = new WeakReference<>(context);
        }


        @Override
        public void handleMessage(Message msg) {
            NEVideoFragment fragment = mOuter.get();
            if (fragment!=null) {
                switch (msg.what) {
                    // Repeats setVideoType's start branch using the fragment's state at delivery
                    // time, so paths set during the two-second wait are used.
                    case HANDLE_MSG:
                        if (fragment.type == 2) {
                            if (!StringUtils.isEmpty(fragment.mVideoPath)) {
                                fragment.mVideoView.setVideoPath(fragment.mVideoPath);
                                fragment.mVideoView.start();
                            } else {
                                ToastUtil.showShortToast("\u64ad\u653e\u5730\u5740\u9519\u8bef\uff0c\u8bf7\u5173\u95ed\u9875\u9762\u91cd\u8bd5");
                            }
                        } else {
                            if (!ListUtils.isEmpty(fragment.callBackList)) {
                                fragment.mVideoView.setHFVideoPath(fragment.callBackList);
                                fragment.mVideoView.seekTo(fragment.playPosition);
                                fragment.mVideoView.start();
                            } else {
                                ToastUtil.showShortToast("\u64ad\u653e\u5730\u5740\u9519\u8bef\uff0c\u8bf7\u5173\u95ed\u9875\u9762\u91cd\u8bd5");
                            }

                        }
                        break;
                }
            }
        }
    }

    @Override
    public FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    public interface OnLiveFinishListener {
        void onLiveFinish();

        void onPlayFinish();
    }


    /**
     * Receives the position from onStop, widened from the view's int to long.
     */
    public void setOnRememberPositionListener(OnRememberPositionListener onRememberPositionListener) {
        this.onRememberPositionListener = onRememberPositionListener;
    }

    public void setOnLiveFinishListener(NEVideoFragment.OnLiveFinishListener onLiveFinishListener) {
        this.onLiveFinishListener = onLiveFinishListener;

    }

    public interface OnRememberPositionListener {
        void onRememberPosition(long position);
    }
}
