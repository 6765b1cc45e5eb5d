/*
 * Plays one asset audio file at a time through a single MediaPlayer that is rebuilt on every
 * start. startPlay first tears down the previous player with destroy, then opens the asset
 * descriptor, prepares asynchronously and starts playback once prepared, passing prepared and
 * completion events to the two optional callbacks. currentFile is kept so replayFromBegin can
 * restart the last asset when nothing is playing. Exceptions from player calls are swallowed
 * everywhere.
 */
package com.zenvevio.course.am.ai

import android.content.Context
import android.content.res.AssetManager
import android.media.AudioManager
import android.media.MediaPlayer

class AIMediaPlayer(var context: Context) {



    var mediaPlayer: MediaPlayer? = MediaPlayer()
    var assetManager: AssetManager? = null


    // 当前播放的音频文件
    var currentFile: String? = null
    // 当前语音播放结束回调
    var onCompletionListener: (()->Unit)?=null
    var onPreparedListener : (()->Unit)? = null


    fun startPlay(assetMp3Name: String) {
        // destroy always leaves mediaPlayer and assetManager null, so the checks below always
        // create a fresh player and refetch the assets.
        destroy()

        try {

            // 记录当前播放的音频文件
            currentFile = assetMp3Name
            if (null == mediaPlayer) {
                mediaPlayer = MediaPlayer()
            }

            if(assetManager==null)
                assetManager =context.assets


            // If the asset cannot be opened, the catch below ends the call with nothing playing,
            // though currentFile already holds the name.
            var afd = assetManager!!.openFd(assetMp3Name)


            // Offset and length limit playback to this asset's slice of the shared descriptor.
            mediaPlayer!!.setDataSource(
                    afd.fileDescriptor,
                    afd.startOffset,
                    afd.length
            )

            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            // Returns at once; playback starts only in the prepared callback.
            mediaPlayer!!.prepareAsync()
            mediaPlayer!!.setOnPreparedListener {
                it.start()
                onPreparedListener?.invoke()
            }
            // Returning false makes MediaPlayer call the completion listener after an error, so
            // onCompletionListener also fires on failures.
            mediaPlayer!!.setOnErrorListener { _, _, _ ->
                false
            }

            mediaPlayer!!.setOnCompletionListener {
                onCompletionListener?.invoke()
            }
        } catch (e: Exception) {
        }
    }


    /**
     * While playing, it seeks to the start without preparing again; otherwise it falls back to a
     * full startPlay of currentFile, doing nothing if no file was ever started.
     */
    fun replayFromBegin(){
        try {
            if(mediaPlayer!=null&&mediaPlayer!!.isPlaying){
                mediaPlayer!!.seekTo(0)
                return
            }
        }catch (e:Exception){
        }
        currentFile?.let {
            startPlay(it)
        }
    }

    fun replayAfterPause() {
        try {
            mediaPlayer?.apply {
                if(!isPlaying){
                    start()
                }
            }
        } catch (e: Exception) {
        }

    }

    fun pause() {
        try {
            mediaPlayer?.apply {
                if(isPlaying){
                    pause()
                }
            }
        } catch (e: Exception) {
        }
    }



    fun setOnPrepareListener(block: ()->Unit){
        onPreparedListener = block
    }
    fun setOnCompleteListener(block: ()->Unit){
        onCompletionListener = block
    }


    fun stop(){
        try {
            mediaPlayer?.apply {
                if(isPlaying){
                    stop()
                }
            }
        } catch (e: Exception) {
        }
    }



    /**
     * Setting mediaPlayer to null in finally keeps it null even when stop or release throws.
     */
    fun destroy(){
        try {
            assetManager = null
            // Only a playing player is stopped; every player is released before it is nulled.
            mediaPlayer?.apply {
                if(isPlaying){
                    stop()
                }
                release()
            }
            mediaPlayer = null
        } catch (e: Exception) {
        }finally {
            mediaPlayer = null
        }
    }

}
