package com.zenvevio.lib.play.MediaPlayState;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.support.v4.media.session.PlaybackStateCompat;

import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.log.LogUtils;
import com.zenvevio.lib.play.bean.ISVoiceReady;

import java.io.IOException;

/**
 * A class that implements local media playback using {@link android.media.MediaPlayer}
 */
public class LocalPlayback implements Playback, MediaPlayer.OnPreparedListener,
        AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnBufferingUpdateListener {

    private final Context mContext;
    private final WifiManager.WifiLock mWifiLock;
    private final AudioManager mAudioManager;
    private final IntentFilter mAudioNoisyIntentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    // Type of audio focus we have:
    private int mAudioFocus = AUDIO_NO_FOCUS_NO_DUCK;
    // Indicates we lost focus and pause in case we regain focus to resume playback afterwards
    private boolean mPlayOnFocusGain;
    /**
     * 0 means no focus, so playback pauses. 1 means a transient loss where playback continues at
     * VOLUME_DUCK. 2 means full focus.
     */
    private static final int AUDIO_NO_FOCUS_NO_DUCK = 0;
    private static final int AUDIO_NO_FOCUS_CAN_DUCK = 1;
    private static final int AUDIO_FOCUSED = 2;
    public static final float VOLUME_DUCK = 0.2f;
    public static final float VOLUME_NORMAL = 1.0f;
    private Playback.Callback mCallback;
    /**
     * Last known position in ms. getCurrentStreamPosition falls back to it when there is no
     * player, and resume compares it with the player's position.
     */
    private volatile int mCurrentPosition;
    private volatile boolean mAudioNoisyReceiverRegistered;
    private volatile String mCurrentMediaId;
    private int mState;
    private MediaPlayer mMediaPlayer;

    public LocalPlayback(final Context context) {
        mContext = context;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mWifiLock = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
                .createWifiLock(WifiManager.WIFI_MODE_FULL, "uAmp_lock");
        mState = PlaybackStateCompat.STATE_NONE;
    }

    @Override
    public void start() {
        // Resumes only from PAUSED with an existing player; any other state does nothing. Audio
        // focus is not requested here.
        if (mState == PlaybackStateCompat.STATE_PAUSED) {
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                mState = PlaybackStateCompat.STATE_PLAYING;
            }
        }
    }

    @Override
    public void stop(boolean notifyListeners) {
        // STOPPED is set before listeners are notified. The position is saved before
        // releasePlayer(true) nulls the player, so it is still reported afterwards.
        mState = PlaybackStateCompat.STATE_STOPPED;
        if (notifyListeners && mCallback != null) {
            mCallback.onPlaybackStatusChanged(mState, 0);
        }
        // Give up Audio focus
        mCurrentPosition = getCurrentStreamPosition();
        giveUpAudioFocus();
        releasePlayer(true);
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public void setState(int state) {
        mState = state;
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public boolean isPlaying() {
        // Also true while waiting for focus or preparation, because mPlayOnFocusGain stays set
        // until configMediaPlayerState clears it.
        return mPlayOnFocusGain || (mMediaPlayer != null && mMediaPlayer.isPlaying());
    }

    @Override
    public int getCurrentStreamPosition() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : mCurrentPosition;
    }

    @Override
    public void setCurrentStreamPosition(int pos) {
        mCurrentPosition = pos;
    }

    @Override
    public void updateLastKnownStreamPosition() {
        if (mMediaPlayer != null) {
            mCurrentPosition = mMediaPlayer.getCurrentPosition();
        }
    }

    private int duration = 0;

    @Override
    public void play(String url) {
        // Set before asking for focus so configMediaPlayerState starts playback once focus allows.
        // That runs here for a paused player, or later from onPrepared.
        mPlayOnFocusGain = true;
        tryToGetAudioFocus();

        // Resume path: the paused player restarts from mCurrentPosition and url is ignored.
        if (mState == PlaybackStateCompat.STATE_PAUSED && mMediaPlayer != null) {
            configMediaPlayerState();
        } else {
            // New source: the existing player is reset, or a new one created, because
            // setDataSource works only on an idle player.
            mState = PlaybackStateCompat.STATE_STOPPED;
            // Release the Wifi lock but keep the MediaPlayer; it is reset below.
            releasePlayer(false);
            try {
                createMediaPlayerIfNeeded();
                // Stays BUFFERING until onPrepared runs configMediaPlayerState, which either
                // starts playback or seeks.
                mState = PlaybackStateCompat.STATE_BUFFERING;
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setDataSource(url);
                // Starts preparing the player in the background. When the player is prepared it will
                // invoke the onPrepared() callback.
                mMediaPlayer.prepareAsync();
                // If we are streaming from the internet, we want to hold a
                // Wifi lock, which prevents the Wifi radio from going to
                // sleep while the song is playing.
                mWifiLock.acquire();
                if (mCallback != null) {
                    mCallback.onPlaybackStatusChanged(mState, 0);
                }

            } catch (IOException ex) {
                if (mCallback != null) {
                    mCallback.onError(ex.getMessage());
                }
            }
        }
    }

    @Override
    public void pause() {
        // Only a playing or buffering player is paused and gives up focus and the Wifi lock.
        if (mState == PlaybackStateCompat.STATE_PLAYING
                || mState == PlaybackStateCompat.STATE_BUFFERING) {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mCurrentPosition = mMediaPlayer.getCurrentPosition();
            }

            // while paused, retain the MediaPlayer but give up audio focus
            releasePlayer(false);
            giveUpAudioFocus();
        }
        // Always ends PAUSED and notified, even when nothing was playing.
        mState = PlaybackStateCompat.STATE_PAUSED;
        if (mCallback != null) {
            mCallback.onPlaybackStatusChanged(mState, 0);
        }
    }

    @Override
    public void seekTo(int position, boolean allow) {
        if (mMediaPlayer == null) {
            // If we do not have a current media player, simply update the current position
            mCurrentPosition = position;
        } else {
            if (mMediaPlayer.isPlaying()) {
                mState = PlaybackStateCompat.STATE_BUFFERING;
            }
            // allow starts playback before the seek. onSeekComplete then moves BUFFERING to
            // PLAYING.
            if (allow) {
                mMediaPlayer.start();
                mState = PlaybackStateCompat.STATE_BUFFERING;
            }
            LogUtils.d("voiceTest", "state1=" + mState);
            mMediaPlayer.seekTo(position);

            LogUtils.d("voiceTest", "dur=" + mMediaPlayer.getDuration());
            LogUtils.d("voiceTest", "position=" + position);
            LogUtils.d("voiceTest", "LocalPlay=" + mMediaPlayer.getCurrentPosition());

            LogUtils.d("voiceTest", "state2=" + mState);

        }
    }

    @Override
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public void setCurrentMediaId(String mediaId) {
        this.mCurrentMediaId = mediaId;
    }

    private void tryToGetAudioFocus() {
        // A refused request leaves mAudioFocus unchanged, so configMediaPlayerState will not start
        // playback.
        if (mAudioFocus != AUDIO_FOCUSED) {
            int result =
                    mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mAudioFocus = AUDIO_FOCUSED;
            }
        }
    }

    private void giveUpAudioFocus() {
        // Focus is marked as lost only when the abandon call is granted.
        if (mAudioFocus == AUDIO_FOCUSED
                && mAudioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mAudioFocus = AUDIO_NO_FOCUS_NO_DUCK;
        }
    }

    /**
     * Reconfigures MediaPlayer according to audio focus settings and starts/restarts it. This
     * method starts/restarts the MediaPlayer respecting the current audio focus state. So if
     * we have focus, it will play normally; if we don't have focus, it will either leave the
     * MediaPlayer paused or set it to a low volume, depending on what is allowed by the
     * current focus settings.
     */
    private void configMediaPlayerState() {
        if (mAudioFocus == AUDIO_NO_FOCUS_NO_DUCK) {
            // If we don't have audio focus and can't duck, we have to pause
            if (mState == PlaybackStateCompat.STATE_PLAYING) {
                pause();
            }
        } else {  // we have audio focus:
            if (mAudioFocus == AUDIO_NO_FOCUS_CAN_DUCK) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.setVolume(VOLUME_DUCK, VOLUME_DUCK); // we'll be relatively quiet
                }
            } else {
                if (mMediaPlayer != null) {
                    mMediaPlayer.setVolume(VOLUME_NORMAL, VOLUME_NORMAL); // we can be loud
                }
            }
            if (mPlayOnFocusGain) {  // we regained focus, but need to make sure
                if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                    // Starts directly only if the player already sits at the saved position.
                    // Otherwise it seeks first, e.g. saved 30000 ms with the player at 0 gives
                    // seekTo(30000) and BUFFERING.
                    if (mCurrentPosition == mMediaPlayer.getCurrentPosition()) {
                        mMediaPlayer.start();
                        // duration is captured only here and reads 0 until the first start.
                        // Callbacks receive this value.
                        duration = mMediaPlayer.getDuration();
                        mState = PlaybackStateCompat.STATE_PLAYING;
                    } else {
                        mMediaPlayer.seekTo(mCurrentPosition);
                        mState = PlaybackStateCompat.STATE_BUFFERING;
                    }
                }
                // Cleared even if the player was already playing, so one focus gain triggers at
                // most one restart.
                mPlayOnFocusGain = false;
            }
        }
        if (mCallback != null) {
            mCallback.onPlaybackStatusChanged(mState, duration);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            mAudioFocus = AUDIO_FOCUSED;
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            boolean canDuck = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK;
            mAudioFocus = canDuck ? AUDIO_NO_FOCUS_CAN_DUCK : AUDIO_NO_FOCUS_NO_DUCK;
            // A ducking loss keeps playing. Only a full or transient loss while PLAYING marks
            // playback to resume later.
            if (mState == PlaybackStateCompat.STATE_PLAYING && !canDuck) {
                // If we don't have audio focus and can't duck, we save the information that
                // we were playing, so that we can resume playback once we get the focus back.
                mPlayOnFocusGain = true;
            }
        }
        // Pauses, ducks or restores playback for the new focus level.
        configMediaPlayerState();
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        mCurrentPosition = mediaPlayer.getCurrentPosition();
        LogUtils.d("voiceTest", "state3=" + mState);
        // Only a seek made while BUFFERING is reported, with BUFFERING, before the state becomes
        // PLAYING.
        if (mState == PlaybackStateCompat.STATE_BUFFERING) {
            if (mCallback != null) {
                mCallback.onPlaybackStatusChanged(mState, 0);
            }
            mediaPlayer.start();
            mState = PlaybackStateCompat.STATE_PLAYING;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (mCallback != null) {
            mCallback.onCompletion(duration);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Applies focus and volume and starts or seeks first, then posts ISVoiceReady on RxBus.
        configMediaPlayerState();
        ISVoiceReady isVoiceReady = new ISVoiceReady();
        isVoiceReady.isready = true;
        RxBus.getInstance().send(isVoiceReady);

    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (mCallback != null) {
            mCallback.onError("MediaPlayer error " + what + " (" + extra + ")");
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    /**
     * Creates the MediaPlayer if there is none yet, otherwise resets the existing one
     */
    private void createMediaPlayerIfNeeded() {
        // Listeners and wake mode are attached once, when the player is created.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();

            // Make sure the media player will acquire a wake-lock while
            // playing. If we don't do that, the CPU might go to sleep while the
            // song is playing, causing playback to stop.
            mMediaPlayer.setWakeMode(mContext.getApplicationContext(),
                    PowerManager.PARTIAL_WAKE_LOCK);

            // We want the media player to notify us when it's ready preparing,
            // and when it's done playing:
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnSeekCompleteListener(this);
            mMediaPlayer.setOnBufferingUpdateListener(this);
        } else {
            // Returns the existing player to the idle state so setDataSource can be called again.
            mMediaPlayer.reset();
        }
    }

    /**
     * Releases resources used for playback. This includes the Wifi lock and
     * possibly the MediaPlayer.
     *
     * @param releaseMediaPlayer Indicates whether the Media Player should also
     *                           be released or not
     */
    private void releasePlayer(boolean releaseMediaPlayer) {
        // Order is stop, reset, release. The field is nulled so later calls see no player.
        if (releaseMediaPlayer) {
            if (mMediaPlayer != null) {
                try {
                    mMediaPlayer.stop();
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }

            }
        }

        // The Wifi lock is released on every call, including pause and a new play.
        if (mWifiLock.isHeld()) {
            mWifiLock.release();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent runs from 0 to 100 and is only logged.
        LogUtils.d("adfdfdfdfd", "buffering=" + percent);
    }
}
