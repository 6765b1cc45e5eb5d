/*
 * MediaPlayer that plays one sound from a path and can be abandoned. play sets the source and
 * prepares asynchronously, then starts playback in the prepared callback unless cancel ran first.
 * cancel sets that flag, stops any current playback and releases the player, so the instance
 * cannot play again afterwards.
 */
package com.cyvozo.portrait.classroom.gift;

import android.media.MediaPlayer;

import java.io.IOException;

public class GiftMediaPlayer extends MediaPlayer {

    public void play(String path) {
        try {
            setDataSource(path);
            prepareAsync();
            setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if(!canceled){
                        mediaPlayer.start();
                    }
                }
            });
        } catch (IOException e) {
            // An IOException from setDataSource is only logged, so play returns without any sound.
            e.printStackTrace();
        }
    }

    private boolean canceled;

    public void cancel() {
        this.canceled = true;
        if(isPlaying()){
            stop();
        }
        release();
    }
}
