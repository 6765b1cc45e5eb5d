/*
 * Second voice-check screen: it shows an SVGA animation, plays back the audio file kept in
 * AudioManager's companion field, and swaps itself for a camera check or a help fragment depending
 * on the user's answer. Playback follows the lifecycle: onResume starts it, onStop pauses it and
 * onDestroy releases the player. A play/pause image flips isPlay, and the completion callback
 * resets the flag, icon and animation together.
 */
package com.zenvevio.course.am.device.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.cyvozo.lib.basic.widgets.customview.CustomTextView
import com.zenvevio.course.am.R
import com.zenvevio.course.am.device.model.AudioManager
import cn.com.norvarex.video.huoxbao.model.BaseClickListener

class VoiceCheckStepTwoFragment: Fragment() {

    /**
     * Flipped by the play/pause click; the completion callback sets it back to false.
     */
    private var isPlay = false
    /**
     * Created lazily in startPlay and reused, so pausing and restarting keeps the playback
     * position.
     */
    private var audioManager: AudioManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_voice_check_step_two, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Decoding completes in a callback that sets and starts the drawable; on error the image
        // stays empty.
        SVGAParser(requireContext()).decodeFromAssets("voice_check_two.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                view?.findViewById<SVGAImageView>(R.id.svga_img)?.setImageDrawable(drawable)
                view?.findViewById<SVGAImageView>(R.id.svga_img)?.startAnimation()
            }

            override fun onError() {

            }
        })
        // Leads to help without deleting the recorded file, unlike the positive answer.
        requireView().findViewById<CustomTextView>(R.id.cannt_not_hear).setOnClickListener(object: BaseClickListener() {
            override fun doClick(v: View) {
                showHelpFragment()
            }
        })
        requireView().findViewById<CustomTextView>(R.id.can_hear).setOnClickListener(object: BaseClickListener() {
            override fun doClick(v: View) {
                showVideoCheckFragment()
            }
        })
        requireView().findViewById<ImageView>(R.id.voice_play_status).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // After the flip, true starts or resumes playback and false pauses audio and
                // animation.
                isPlay = !isPlay
                if (isPlay) {
                    startPlay()
                } else {
                    stop()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (requireView().findViewById<SVGAImageView>(R.id.svga_img) != null &&
            !requireView().findViewById<SVGAImageView>(R.id.svga_img).isAnimating) {
            requireView().findViewById<SVGAImageView>(R.id.svga_img).startAnimation()
        }
        // Runs on every resume; with an existing player this continues from where it was paused.
        startPlay()
    }

    private fun stop() {
        if (requireView().findViewById<SVGAImageView>(R.id.svga_img) != null &&
            requireView().findViewById<SVGAImageView>(R.id.svga_img).isAnimating) {
            requireView().findViewById<SVGAImageView>(R.id.svga_img).stopAnimation()
        }
        audioManager?.stopPlay()
        requireView().findViewById<ImageView>(R.id.voice_play_status).setImageDrawable(getResources().getDrawable(R.drawable.voice_play))
    }

    private fun startPlay() {
        if (audioManager == null) {
            audioManager = AudioManager()
        }
        if (!requireView().findViewById<SVGAImageView>(R.id.svga_img).isAnimating) {
            requireView().findViewById<SVGAImageView>(R.id.svga_img).startAnimation()
        }
        // Runs only when playback reaches the end, returning the icon to voice_play and stopping
        // the animation.
        audioManager!!.startPlay {
            isPlay = false
            requireView().findViewById<ImageView>(R.id.voice_play_status).setImageDrawable(getResources().getDrawable(R.drawable.voice_play))
            if (requireView().findViewById<SVGAImageView>(R.id.svga_img).isAnimating) {
                requireView().findViewById<SVGAImageView>(R.id.svga_img).stopAnimation()
            }
        }
        requireView().findViewById<ImageView>(R.id.voice_play_status).setImageDrawable(getResources().getDrawable(R.drawable.voice_pause))
    }

    private fun showVideoCheckFragment() {
        // Marks the recorded file for deletion at VM exit and drops the shared reference before
        // leaving the voice check.
        AudioManager.deleteVoiceFile()
        activity?.let {
            // Adding the next fragment and removing this one in one transaction swaps them in
            // fragment_content; commitAllowingStateLoss lets it commit even after state is saved.
            it.supportFragmentManager.beginTransaction()
                .add(R.id.fragment_content, CameraCheckFragment())
                .remove(this)
                .commitAllowingStateLoss()
        }

    }

    private fun showHelpFragment() {
        activity?.let {
            it.supportFragmentManager.beginTransaction()
                .add(R.id.fragment_content, VoiceCheckHelpFragment())
                .remove(this)
                .commitAllowingStateLoss()
        }

    }

    /**
     * Pausing here keeps audio and animation from running while the screen is hidden.
     */
    override fun onStop() {
        super.onStop()
        if (requireView().findViewById<SVGAImageView>(R.id.svga_img).isAnimating) {
            requireView().findViewById<SVGAImageView>(R.id.svga_img).stopAnimation()
        }
        audioManager?.stopPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        audioManager?.destroyPlay()
    }
}
