// Stand-in for the Agora SDK class io.agora.mediaplayer.internal.IMediaPlayerKit (not on Maven Central): the player that
// AgoraMediaPlayerKit drives and AgoraMediaPlayer implements.
package io.agora.mediaplayer.internal;

import android.view.View;

import io.agora.mediaplayer.AudioFrameObserver;
import io.agora.mediaplayer.Constants;
import io.agora.mediaplayer.MediaPlayerObserver;
import io.agora.mediaplayer.VideoFrameObserver;
import io.agora.mediaplayer.data.MediaStreamInfo;

public interface IMediaPlayerKit {

    int adjustPlayoutVolume(int volume);

    int changePlaybackSpeed(Constants.MediaPlayerPlaySpeed speed);

    int destroy();

    long getDuration();

    long getPlayPosition();

    int getPlayoutVolume();

    int getState();

    int getStreamCount();

    MediaStreamInfo getStreamInfo(int index);

    boolean isMuted();

    int mute(boolean mute);

    int open(String url, long startPos);

    int pause();

    int play();

    int registerAudioFrameObserver(AudioFrameObserver observer);

    int registerPlayerObserver(MediaPlayerObserver observer);

    int registerVideoFrameObserver(VideoFrameObserver observer);

    int seek(long newPos);

    int selectAudioTrack(int index);

    int setLogFilter(int filter);

    int setPlayerOption(String key, int value);

    int setRenderMode(int renderMode);

    int setView(View view);

    int stop();

    void unRegisterAudioFrameObserver(AudioFrameObserver observer);

    int unRegisterPlayerObserver(MediaPlayerObserver observer);

    void unRegisterVideoFrameObserver(VideoFrameObserver observer);
}
