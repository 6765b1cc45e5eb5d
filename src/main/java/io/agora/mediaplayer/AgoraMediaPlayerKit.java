/*
 * Gives applications the media player API as a thin layer: the constructor builds one
 * AgoraMediaPlayer for the given Context, and each method forwards to it through IMediaPlayerKit,
 * passing results back unchanged. Before forwarding, each method checks the held player. Without
 * one, int and long methods return -1, getStreamInfo returns null, isMuted returns false, and the
 * void observer methods do nothing. Threading, callback delivery and lifecycle order are all
 * decided by the wrapped player.
 */
package io.agora.mediaplayer;

import android.content.Context;
import android.view.View;

import io.agora.mediaplayer.data.MediaStreamInfo;
import io.agora.mediaplayer.internal.AgoraMediaPlayer;
import io.agora.mediaplayer.internal.IMediaPlayerKit;

public class AgoraMediaPlayerKit {

    // player interface
    private IMediaPlayerKit mediaPlayer = null;

    public AgoraMediaPlayerKit(Context context) {
        // The internal constructor loads the native library and allocates the direct frame buffers
        // here, on the calling thread. That thread's Looper, if it has one, also becomes the
        // thread on which player observer callbacks are delivered.
        mediaPlayer = new AgoraMediaPlayer(context);
    }

    public int adjustPlayoutVolume(int volume){
        if(null == mediaPlayer){
            return -1;
        }
        return mediaPlayer.adjustPlayoutVolume(volume);
    }

    public int changePlaybackSpeed(Constants.MediaPlayerPlaySpeed speed){
        if(null == mediaPlayer){
            return -1;
        }
        return mediaPlayer.changePlaybackSpeed(speed);
    }

    public int destroy(){
        if(null == mediaPlayer){
            return -1;
        }
        // The reference stays set after destroy, so the null fallback does not cover calls made
        // afterwards.
        return mediaPlayer.destroy();
    }

    public long getDuration(){
        if(null == mediaPlayer){
            return -1;
        }
        // The native side reports duration and position as int, and the internal player widens
        // them to long, so values stay within int range.
        return mediaPlayer.getDuration();
    }

    public long getPlayPosition(){
        if(null == mediaPlayer){
            return -1;
        }
        return mediaPlayer.getPlayPosition();
    }

    public int getPlayoutVolume(){
        if(null == mediaPlayer){
            return -1;
        }
        return mediaPlayer.getPlayoutVolume();
    }

    public int getState(){
        if(null == mediaPlayer){
            return -1;
        }
        return mediaPlayer.getState();
    }

    public int getStreamCount(){
        if(null == mediaPlayer){
            return -1;
        }
        return mediaPlayer.getStreamCount();
    }

    public MediaStreamInfo getStreamInfo(int index){
        if(null == mediaPlayer){
            return null;
        }
        // Returns null rather than -1 when no player is held; the index is passed on without a
        // range check here.
        return mediaPlayer.getStreamInfo(index);
    }

    public boolean isMuted(){
        if(null == mediaPlayer){
            return false;
        }
        return mediaPlayer.isMuted();
    }

    public int mute(boolean mute){
        if(null == mediaPlayer){
            return -1;
        }
        return mediaPlayer.mute(mute);
    }

    public int open(String url, long startPos){
        if(null == mediaPlayer){
            return -1;
        }
        return mediaPlayer.open(url, startPos);
    }

    public int pause(){
        if(null == mediaPlayer){
            return -1;
        }
        return mediaPlayer.pause();
    }

    public int play(){
        if(null == mediaPlayer){
            return -1;
        }
        return mediaPlayer.play();
    }

    public int registerAudioFrameObserver(AudioFrameObserver observer){
        if(null == mediaPlayer){
            return -1;
        }
        return mediaPlayer.registerAudioFrameObserver(observer);
    }

    public void registerPlayerObserver(MediaPlayerObserver observer){
        if(null == mediaPlayer){
            return;
        }
        // Returns void, so the int result of the internal registration is dropped; an observer
        // already in the list is not added twice.
        mediaPlayer.registerPlayerObserver(observer);
    }

    public int registerVideoFrameObserver(VideoFrameObserver observer){
        if(null == mediaPlayer){
            return -1;
        }
        return mediaPlayer.registerVideoFrameObserver(observer);
    }

    public int seek(long newPos){
        if(null == mediaPlayer){
            return -1;
        }
        return mediaPlayer.seek(newPos);
    }

    public int selectAudioTrack(int index){
        if(null == mediaPlayer){
            return -1;
        }
        return mediaPlayer.selectAudioTrack(index);
    }

    public int setLogFilter(int filter){
        if(null == mediaPlayer){
            return -1;
        }
        // The internal player keeps only the bits in 0x080f of the filter before it reaches native
        // code.
        return mediaPlayer.setLogFilter(filter);
    }

    /**
     * Package-private, so only code in io.agora.mediaplayer can set player options; key and value
     * are forwarded as given.
     */
    int setPlayerOption(String key, int value){
        if(null == mediaPlayer){
            return -1;
        }
        return mediaPlayer.setPlayerOption(key, value);
    }

    public int setRenderMode(int renderMode){
        if(null == mediaPlayer){
            return -1;
        }
        return mediaPlayer.setRenderMode(renderMode);
    }

    public int setView(View view){
        // A null view is rejected here with -1 and never reaches the native setView, while other
        // methods forward their arguments unchecked.
        if(null == mediaPlayer || view == null){
            return -1;
        }
        return mediaPlayer.setView(view);
    }

    public int stop(){
        if(null == mediaPlayer){
            return -1;
        }
        return mediaPlayer.stop();
    }

    public void unregisterAudioFrameObserver(AudioFrameObserver observer){
        if(null == mediaPlayer){
            return;
        }
        // Removing the last audio observer makes the internal player switch native audio frame
        // callbacks off. Removing one that was never registered leaves the list unchanged.
        mediaPlayer.unRegisterAudioFrameObserver(observer);
    }

    public void unregisterPlayerObserver(MediaPlayerObserver observer){
        if(null == mediaPlayer){
            return;
        }
        mediaPlayer.unRegisterPlayerObserver(observer);
    }

    public void unregisterVideoFrameObserver(VideoFrameObserver observer){
        if(null == mediaPlayer){
            return;
        }
        mediaPlayer.unRegisterVideoFrameObserver(observer);
    }

}
