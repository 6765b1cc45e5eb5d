/*
 * Drives a native media player through JNI and relays what the native side reports to Java
 * observers. The constructor loads the library once per process and allocates two direct buffers
 * that native code fills with decoded audio and video. It also hands native a WeakReference to
 * this object and builds a Handler on the caller's or the main Looper. Frames arrive through
 * onAudioFrame and onVideoFrame and reach frame observers on that same thread. State, position,
 * event and metadata notices go through postEvent onto the Handler. destroy clears all three
 * observer lists, drops the Handler and releases the native player.
 */
package io.agora.mediaplayer.internal;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import io.agora.mediaplayer.AudioFrameObserver;
import io.agora.mediaplayer.Constants;
import io.agora.mediaplayer.MediaPlayerObserver;
import io.agora.mediaplayer.VideoFrameObserver;
import io.agora.mediaplayer.data.AudioFrame;
import io.agora.mediaplayer.data.MediaStreamInfo;
import io.agora.mediaplayer.data.VideoFrame;
import io.agora.mediaplayer.utils.ToolUtil;
import io.agora.rtc2.internal.AgoraLog;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class AgoraMediaPlayer implements IMediaPlayerKit{

    private final static String TAG = AgoraMediaPlayer.class.getSimpleName() + "[player]";

    private static volatile boolean mIsLibLoaded = false;
    /**
     * Checked by InternalEventHandler: once destroy sets it to 0, messages still queued for this
     * player are discarded instead of reaching observers.
     */
    public long mNativeMediaPlayerId;
    public long mNativetestrId;
    /**
     * Lets loadLibraries run System.loadLibrary at most once; it is read and written only inside
     * that class-synchronized method.
     */
    private static boolean isLoadNative = false;
    private View renderView = null;
    private Context mContext = null;
    private long mNativeAndroidIO;
    private long mNativeMediaDataSource;
    private int mListenerContext;
    /**
     * Target of postEvent. destroy nulls it under lock, and postEvent reads it under the same
     * lock, so no message is sent through it once destroy has released the lock.
     */
    private InternalEventHandler mEventHandler;
    /**
     * Codes carried in CallbackMessage.getWhat(); handleMessage switches on them to choose which
     * observer method to call.
     */
    private static final int PLAYER_STATE_CHANGED = 0;
    private static final int POSITION_CHANGED = 1;
    private static final int PLAYER_EVENT = 2;
    private static final int META_DATA = 3;
    /**
     * Handed to native in nativeSetupPlayer. The frame callbacks rewind these same buffer objects
     * and pass them to every observer.
     */
    public ByteBuffer audioBuffer = null;
    public ByteBuffer videoBuffer = null;
    /**
     * Capacities of the direct buffers. A frame larger than these makes limit() throw
     * IllegalArgumentException in the callbacks; 8192 bytes holds, for example, 2048 samples per
     * channel at 2 channels and 2 bytes each.
     */
    private static final int AUDIO_DEFAULT_BUFFER_SIZE = 8192;
    private static final int VIDEO_DEFAULT_BUFFER_SIZE = 3499200;
    private Lock lock = new ReentrantLock();

    /**
     * Each list is its own monitor: registration, removal, destroy and both dispatch paths
     * synchronize on the list they touch.
     */
    private List<MediaPlayerObserver> mPlayerObservers;
    private List<VideoFrameObserver> mVideoFrameOsbservers;
    private List<AudioFrameObserver> mAudioFrameObservers;

    public AgoraMediaPlayer(Context context) {
        loadLibraries();
        AgoraLog.i(TAG, "fild id:" +mNativeMediaPlayerId + " " + mNativetestrId + " "+ this);
        // The buffers are allocated before nativeSetupPlayer because native code receives them
        // there as the targets for decoded frames.
        videoBuffer = ByteBuffer.allocateDirect(VIDEO_DEFAULT_BUFFER_SIZE);
        audioBuffer = ByteBuffer.allocateDirect(AUDIO_DEFAULT_BUFFER_SIZE);
        // Native keeps only a WeakReference, so this object can still be collected; callbacks and
        // postEvent check get() for null.
        nativeSetupPlayer(new WeakReference<AgoraMediaPlayer>(this), context, videoBuffer, audioBuffer);
        mContext = context;
        mVideoFrameOsbservers = new ArrayList<>();
        mAudioFrameObservers = new ArrayList<>();
        mPlayerObservers = new ArrayList<>();
        // With a null argument the Handler uses the constructing thread's Looper when it has one,
        // otherwise the main Looper.
        setLooper(null);
    }

    /**
     * Synchronized on the class so concurrent constructors cannot load the library twice. The flag
     * is set before loadLibrary, so a load that throws is not attempted again.
     */
    public static synchronized void loadLibraries() {
        if(!isLoadNative) {
            isLoadNative = true;
            System.loadLibrary("AgoraMediaPlayer");
            AgoraLog.i(TAG, "loadLibrary");
        }
    }
    //call by native
    private static void onAudioFrame(Object mediaPlayerRef, int samplesPerChannel, int bytesPerSample, int samplesPerSec, int channels, long timestamp) {
        // Native passes back the WeakReference given in nativeSetupPlayer; if the player has been
        // collected, the frame is dropped.
        AgoraMediaPlayer mediaPlayer = ((WeakReference<AgoraMediaPlayer>) mediaPlayerRef).get();

        if (mediaPlayer == null){
            return;
        }
        //constructe audioFrame
        byte[] transdata = new byte[samplesPerChannel * channels * bytesPerSample];
        // Native code has filled the direct buffer. Frame size is samplesPerChannel * channels
        // * bytesPerSample, e.g. 480 * 2 * 2 = 1920 bytes, and it must fit in the 8192-byte buffer
        // or get() throws.
        mediaPlayer.audioBuffer.limit(samplesPerChannel * channels * bytesPerSample);
        // get copies the frame out from position 0. The first flip returns to position 0 with the
        // limit at the frame size, and put writes the same bytes back. The second flip leaves
        // position 0 and limit at the frame size, so observers read the buffer from the start
        // while transdata keeps a separate copy.
        mediaPlayer.audioBuffer.get(transdata);
        mediaPlayer.audioBuffer.flip();
        mediaPlayer.audioBuffer.put(transdata);
        mediaPlayer.audioBuffer.flip();
        AudioFrame audioFrame = new AudioFrame(mediaPlayer.audioBuffer, transdata, bytesPerSample, channels, samplesPerSec, samplesPerChannel, timestamp);
        // Observers run on the native callback thread while the list's monitor is held.
        // Registering or unregistering from another thread therefore waits until this frame has
        // been delivered to all of them.
        synchronized (mediaPlayer.mAudioFrameObservers) {
            for(AudioFrameObserver it : mediaPlayer.mAudioFrameObservers){
                it.onFrame(audioFrame);
            }
        }
    }
    //call by native
    private static void onVideoFrame(Object mediaPlayerRef, int format, int width, int height, int rotation, int stride, long timestamp) {
        AgoraMediaPlayer mediaPlayer = ((WeakReference<AgoraMediaPlayer>) mediaPlayerRef).get();

        if (mediaPlayer == null){
            return;
        }
        //constructe videoFrame
        byte[] transdata = new byte[width * height * 3 / 2];
        mediaPlayer.videoBuffer.limit( width * height * 3 / 2);
        // Same copy-out, write-back and rewind sequence as onAudioFrame, leaving position 0 and
        // the limit at the frame size.
        mediaPlayer.videoBuffer.get(transdata);
        mediaPlayer.videoBuffer.flip();
        mediaPlayer.videoBuffer.put(transdata);
        mediaPlayer.videoBuffer.flip();

        VideoFrame videoFrame = new VideoFrame(format, mediaPlayer.videoBuffer, transdata, width, height, rotation, stride, timestamp);
        synchronized (mediaPlayer.mVideoFrameOsbservers) {
            for(VideoFrameObserver it : mediaPlayer.mVideoFrameOsbservers){
                it.onFrame(videoFrame);
            }
        }
    }

    public static native int nativeSetupAvJniEnv();

    private native void nativeSetupPlayer(Object mediaPlayerRef, Object mediaPlayerContext, ByteBuffer videoBuffer, ByteBuffer audioBuffer);
    private native int nativeSetview(Object nativeWindow);
    private native int nativeConnect(String channel, String key, String uid);
    private native int nativeDisconnect();
    private native int nativeOpen(String url, long startPos);
    private native int nativePlay();
    private native int nativeDestory();
    private native int nativeStop();
    private native int nativeAdjustPlayoutVolume(int volume);
    private native int nativeGetPlayoutVolume();
    private native int nativeGetState();
    /**
     * Duration and position come back as int; getDuration and getPlayPosition widen them to long.
     */
    private native int nativeGetDuration();
    private native int nativeGetPlayPosition();
    private native int nativeSetLogFilter(int filter);
    private native int nativeAdjustPublishSignalVolume(int volume);
    private native int nativeSelectAudioTrack(int index);
    private native int nativeChangePlaybackSpeed(int speed);
    private native int nativeGetStreamCount();
    private native MediaStreamInfo nativeGetStreamInfo(int index);
    private native int nativeSetRenderMode(int mode);
    private native int nativeEnableAudioFrameCallback(boolean enabled);
    private native int nativeEnableVideoFrameCallback(boolean enabled);
    private native int nativePublishAudio();
    private native int nativeUnPublishAudio();
    private native int nativePublishVideo();
    private native int nativeUnPublishVideo();
    private native boolean nativeIsmuted();
    private native int nativeMute(boolean mute);
    private native int nativePause();
    private native int nativeSeek(long pos);
    private native int nativeSetPlayerOption(String key, int value);

    /**
     * Chooses the Looper for observer callbacks: the current thread's when it has one, otherwise
     * the main Looper. Returns 0 in each case.
     */
    private int setLooper(Looper looper){
        mEventHandler = null;
        if(Looper.myLooper() != null ){
            mEventHandler = new InternalEventHandler(this, Looper.myLooper());
        } else if(Looper.getMainLooper() != null){
            mEventHandler = new InternalEventHandler(this, Looper.getMainLooper());
        } else if(looper == null){
            mEventHandler = new InternalEventHandler(this, Looper.getMainLooper());
        }

        return 0;
    }

    @Override
    public int adjustPlayoutVolume(int volume) {
        return nativeAdjustPlayoutVolume(volume);
    }

    @Override
    public int changePlaybackSpeed(Constants.MediaPlayerPlaySpeed speed) {
        // The enum is turned into its int code by MediaPlayerPlaySpeed.getValue before it crosses
        // into native.
        return nativeChangePlaybackSpeed(Constants.MediaPlayerPlaySpeed.getValue(speed));
    }

    @Override
    public int destroy() {
        // Nulling the Handler under the lock means a postEvent already inside its critical section
        // finishes first, and any later one finds null and drops its event.
        lock.lock();
        mEventHandler = null;
        lock.unlock();
        renderView = null;
        // Observers are cleared before the native player is released, so nothing emitted during
        // native teardown reaches a listener.
        synchronized (mPlayerObservers) {
            mPlayerObservers.clear();
        }
        synchronized (mAudioFrameObservers) {
            mAudioFrameObservers.clear();
        }
        synchronized (mVideoFrameOsbservers) {
            mVideoFrameOsbservers.clear();
        }
        nativeDestory();
        // clear() only resets position and limit; dropping the reference is what lets the direct
        // memory be reclaimed by garbage collection.
        if(audioBuffer != null){
            audioBuffer.clear();
            audioBuffer = null;
        }
        if(videoBuffer != null){
            videoBuffer.clear();
            videoBuffer = null;
        }
        mNativeMediaPlayerId = 0;
        return 0;
    }

    @Override
    public long getDuration() {
        return nativeGetDuration();
    }

    @Override
    public long getPlayPosition() {
        return nativeGetPlayPosition();
    }

    @Override
    public int getPlayoutVolume() {
        return nativeGetPlayoutVolume();
    }

    @Override
    public int getState() {
        return nativeGetState();
    }

    @Override
    public int getStreamCount() {
        return nativeGetStreamCount();
    }

    @Override
    public MediaStreamInfo getStreamInfo(int index) {
       return nativeGetStreamInfo(index);
    }

    @Override
    public boolean isMuted() {
        return nativeIsmuted();
    }

    @Override
    public int mute(boolean mute) {
        return nativeMute(mute);
    }

    @Override
    public int open(String url, long startPos) {
        // Without a Context or an AudioManager, the speakerphone routing step is skipped and the
        // URL is opened anyway.
        AudioManager audioManager = null;

        if (mContext != null) {
            /**
             * Audio Manager
             */
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }

        if (audioManager != null) {
            // route audio away from the speaker while a wired or bluetooth headset is connected
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if ((audioManager.isWiredHeadsetOn()) || (bluetoothAdapter != null && 2 == bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET))) {
                audioManager.setSpeakerphoneOn(false);
            } else {
                audioManager.setSpeakerphoneOn(true);
            }
        }

        AgoraLog.i(TAG, "startPos");
        AgoraLog.i(TAG,"[player_java] open fild id:" + mNativeMediaPlayerId + " " + mNativetestrId);
        return  nativeOpen(url, startPos);
    }

    @Override
    public int pause() {
        return  nativePause();
    }

    @Override
    public int play() {
        AgoraLog.i(TAG, "[player_java] play fild id:" + mNativeMediaPlayerId + " " + mNativetestrId);
        return nativePlay();
    }

    @Override
    public int registerAudioFrameObserver(AudioFrameObserver observer) {
        synchronized (mAudioFrameObservers) {
            // The contains check keeps duplicates out. The size test is always true after this
            // point, so native audio callbacks are re-enabled on every registration.
            if (!mAudioFrameObservers.contains(observer)) {
                mAudioFrameObservers.add(observer);
            }
            if (mAudioFrameObservers.size() > 0) {
                nativeEnableAudioFrameCallback(true);
            }
        }
        return 0;
    }

    @Override
    public int registerPlayerObserver(MediaPlayerObserver observer) {
        // Player observers need no native switch because they are fed from the Handler, so adding
        // one only changes the list.
        synchronized (mPlayerObservers) {
            if(!mPlayerObservers.contains(observer)) {
                mPlayerObservers.add(observer);
            }

        }
        return 0;
    }

    @Override
    public int registerVideoFrameObserver(VideoFrameObserver observer) {
        synchronized (mVideoFrameOsbservers) {
            if (!mVideoFrameOsbservers.contains(observer)) {
                mVideoFrameOsbservers.add(observer);
            }
            if(mVideoFrameOsbservers.size() > 0) {
                nativeEnableVideoFrameCallback(true);
            }
        }
        return 0;
    }

    @Override
    public int seek(long newPos) {
        return nativeSeek(newPos);
    }

    @Override
    public int selectAudioTrack(int index) {
        return nativeSelectAudioTrack(index);
    }

    @Override
    public int setLogFilter(int filter) {
        // Only the bits in 0x080f pass: 0x0fff becomes 0x080f, 0x0001 stays 0x0001, and 0x0010
        // becomes 0.
        return nativeSetLogFilter(filter & 0x080f);
    }

    @Override
    public int setPlayerOption(String key, int value) {
        return nativeSetPlayerOption(key, value);
    }

    @Override
    public int setRenderMode(int renderMode) {
        return nativeSetRenderMode(renderMode);
    }

    @Override
    public int setView(View view) {
        AgoraLog.i(TAG,"[player_java] setView id:" + mNativeMediaPlayerId + " " + mNativetestrId);
        // The View is kept in renderView and handed to native as the render target; destroy drops
        // the Java reference.
        renderView = view;
        return nativeSetview(renderView);
    }

    @Override
    public int stop() {
        return nativeStop();
    }

    @Override
    public void unRegisterAudioFrameObserver(AudioFrameObserver observer) {
        synchronized (mAudioFrameObservers) {
            if (mAudioFrameObservers.contains(observer)) {
                mAudioFrameObservers.remove(observer);
            }
            // Native audio callbacks are switched off whenever the list ends up empty, even if the
            // observer passed in was never registered.
            if (mAudioFrameObservers.size() == 0) {
                nativeEnableAudioFrameCallback(false);
            }
        }
    }

    @Override
    public int unRegisterPlayerObserver(MediaPlayerObserver observer) {
        synchronized (mPlayerObservers) {
            if(mPlayerObservers.contains(observer)) {
                mPlayerObservers.remove(observer);
            }
        }
        return 0;
    }

    @Override
    public void unRegisterVideoFrameObserver(VideoFrameObserver observer) {
        synchronized (mVideoFrameOsbservers) {
            if (mVideoFrameOsbservers.contains(observer)) {
                mVideoFrameOsbservers.remove(observer);
            }
            // As with audio, native video callbacks stop once no video observer remains.
            if (mVideoFrameOsbservers.size() == 0) {
                nativeEnableVideoFrameCallback(false);
            }
        }
    }


    /**
     * Receives state, position, event and metadata notices on the caller's thread and only
     * enqueues them, so player observers run on the Handler's Looper thread.
     */
    private static void postEvent(final CallbackMessage msg) {
        AgoraLog.i(TAG, "post_event:"+msg.getWhat() + " " + msg.getState() + " " + msg.getValue() + " " + msg.getError());
        // The message carries the WeakReference from nativeSetupPlayer; a missing reference or a
        // collected player means the event is dropped.
        if (msg.getNativePlayer() == null)
            return;

        AgoraMediaPlayer mp = ((WeakReference<AgoraMediaPlayer>) msg.getNativePlayer()).get();
        if (mp == null) {
            return;
        }

        // The lock keeps destroy from nulling mEventHandler between the null check and
        // sendMessage.
        mp.lock.lock();
        if (mp.mEventHandler != null) {
            Message m = mp.mEventHandler.obtainMessage(msg.getWhat(), msg);
            mp.mEventHandler.sendMessage(m);
        }
        mp.lock.unlock();
    }

    /**
     * Holds the player weakly so queued messages do not keep a discarded player reachable.
     */
    private static class InternalEventHandler extends Handler {
        private final WeakReference<AgoraMediaPlayer> mWeakPlayer;

        public InternalEventHandler(AgoraMediaPlayer mp, Looper looper) {
            super(looper);
            mWeakPlayer = new WeakReference<AgoraMediaPlayer>(mp);
        }

        @Override
        public void handleMessage(Message msg) {
            AgoraMediaPlayer player = mWeakPlayer.get();
            if (player == null || player.mNativeMediaPlayerId == 0) {
                AgoraLog.w(TAG, "AgoraMediaPlayer went away with unhandled events");
                return;
            }
            CallbackMessage cbMsg = (CallbackMessage) msg.obj;
            // Observers are copied under the list monitor and called outside it, so a callback can
            // register or unregister observers without blocking or disturbing this loop.
            List<MediaPlayerObserver> observerList = new ArrayList<>();
            synchronized (player.mPlayerObservers) {
                observerList.addAll(player.mPlayerObservers);
            }
            switch (msg.what) {
                // Native int codes for state, error, event and metadata type are converted to
                // enums by ToolUtil before observers see them.
                case PLAYER_STATE_CHANGED: {
                    for (MediaPlayerObserver it : observerList) {
                        it.onPlayerStateChanged(ToolUtil.getMediaPlayerStateFromInt(cbMsg.getState()), ToolUtil.getMediaPlayerErrorFromInt(cbMsg.getError()));
                    }
                    break;
                }
                case POSITION_CHANGED:{
                    for (MediaPlayerObserver it : observerList) {
                        it.onPositionChanged(cbMsg.getValue());
                    }
                    break;
                }
                case PLAYER_EVENT:{
                    for (MediaPlayerObserver it : observerList) {
                        it.onPlayerEvent(ToolUtil.getMediaPlayerEventFromInt(cbMsg.getValue()));
                    }
                    break;
                }
                case META_DATA: {
                    for (MediaPlayerObserver it : observerList) {
                        it.onMetaData(ToolUtil.getMediaPlayerMetadataTypeFromInt(cbMsg.getValue()), cbMsg.getInfo());
                    }
                    break;
                }
                // Codes outside the four known ones are logged and dropped without calling any
                // observer.
                default: {
                    AgoraLog.e(TAG, "Unknown message type " + msg.what);
                }
            }
        }
    }
}
