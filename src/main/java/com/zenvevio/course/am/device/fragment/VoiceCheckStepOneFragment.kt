/*
 * Runs the first microphone step of the device check. After the record-audio and storage
 * permissions are requested, a single button starts a recording with an animation and a progress
 * bar, and a second tap or a time limit stops it. handleStop then moves to
 * VoiceCheckStepTwoFragment when the recorder reports hasVoice, or to VoiceCheckErrorFragment
 * otherwise. The recorder and the progress handler are kept in fields so that onDestroy can stop
 * the recording and drop pending ticks when this fragment is removed.
 */
package com.zenvevio.course.am.device.fragment

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.cyvozo.lib.basic.utils.ToastUtil
import com.cyvozo.lib.basic.widgets.customview.CustomTextView
import com.zenvevio.course.am.R
import com.zenvevio.course.am.device.DeviceCheckActivity
import com.zenvevio.course.am.device.model.AudioManager
import com.zenvevio.lib.base.rxpermission.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VoiceCheckStepOneFragment : Fragment() {
    private var checkActivity: DeviceCheckActivity? = null
    /**
     * Written only by requestPermission. The record button will not start until this is true, so a
     * denied or still-pending request shows a toast instead.
     */
    private var hasPermission = false
    private var handler: Handler? = null
    private var audioManager: AudioManager? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_voice_check_step_one, container, false)
    }

    /**
     * Both permissions are requested in one call, and the single emitted boolean becomes
     * hasPermission. Results are observed on the main thread because the callback may show the
     * activity's dialog. Below API 23 the permissions are treated as granted.
     */
    private fun requestPermission() {
        if (null != checkActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                RxPermissions(this@VoiceCheckStepOneFragment).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe { aBoolean ->
                            hasPermission = aBoolean!!
                            if (!aBoolean) {
                                checkActivity?.showPermissionDialog("没有麦克风权限不能检测设备哦~")
                            }
                        }
            } else {
                hasPermission = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkActivity = activity as DeviceCheckActivity

        SVGAParser(checkActivity!!)
                .decodeFromAssets("voice_check_one.svga", object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        this@VoiceCheckStepOneFragment.view?.findViewById<SVGAImageView>(R.id.svga_img)?.setImageDrawable(drawable)
                        // stepToFrame(0, false) shows the first frame without playing it, so the
                        // animation stays still until startRecord starts it.
                        this@VoiceCheckStepOneFragment.view?.findViewById<SVGAImageView>(R.id.svga_img)?.stepToFrame(0, false)
                    }

                    override fun onError() {

                    }
                })
        view.findViewById<CustomTextView>(R.id.voice_check_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!hasPermission) {
                    ToastUtil.showShortToast("没有麦克风权限")
                    return
                }
                // The button label doubles as the recording state. While it holds its initial
                // text, a tap starts recording; startRecord replaces that text, so the next tap
                // goes to handleStop.
                if (this@VoiceCheckStepOneFragment.view!!.findViewById<CustomTextView>(R.id.voice_check_btn).text == "录音") {
                    startRecord()
                } else {
                    handleStop()
                }
            }
        })
        requestPermission()
    }

    /**
     * A new AudioManager is created for each recording and kept in audioManager, which both
     * handleStop and onDestroy read.
     */
    private fun startRecord() {
        view!!.findViewById<SVGAImageView>(R.id.svga_img)?.startAnimation()
        view!!.findViewById<CustomTextView>(R.id.voice_check_btn).text = "停止"
        audioManager = AudioManager()
        audioManager!!.startRecord()
        view!!.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        handleProgress()
    }

    override fun onResume() {
        super.onResume()
        if (checkActivity?.reAcquirePermission!!) {
            checkActivity?.reAcquirePermission = false
            requestPermission()
        }
    }

    /**
     * Ticks once a second on the calling thread's looper, which is the main one here because
     * startRecord runs from a click. The counter lives inside the handler, so each call starts
     * from zero. Ticks 1 to 60 update the bar and schedule the next tick; tick 61, about 61 s
     * after the start, calls handleStop, so a recording ends on its own if the user does not stop
     * it.
     */
    private fun handleProgress() {
        handler = object : Handler() {
            var progress=0
            override fun handleMessage(msg: Message?) {
                progress += 1
                view!!.findViewById<ProgressBar>(R.id.progress_bar).progress=progress
                if(progress<=60) {
                    handler?.sendEmptyMessageDelayed(0, 1000)
                }else {
                    handleStop()
                }
            }

        }
        handler?.sendEmptyMessageDelayed(0, 1000)
    }

    /**
     * Only a recording whose AudioManager reports hasVoice counts as a pass; a missing or silent
     * recorder leads to the error step. In that branch, stopping the recorder is left to
     * onDestroy, which runs once the removal destroys this fragment.
     */
    private fun handleStop() {
        if (null != audioManager && audioManager!!.hasVoice) {
            audioManager!!.stopRecord()
            showFinishVoiceFragment()

        }else {
            if (null != checkActivity) {
                val fragmentManager= checkActivity?.supportFragmentManager
                if(null!=fragmentManager) {
                    fragmentManager.beginTransaction().add(R.id.fragment_content, VoiceCheckErrorFragment())
                            .remove(this@VoiceCheckStepOneFragment).commitAllowingStateLoss()
                }
            }
        }
    }
    override fun onStop() {
        super.onStop()
        // Pauses the animation when the screen is no longer visible. Unlike the help fragment,
        // onResume here does not restart it.
        view!!.findViewById<SVGAImageView>(R.id.svga_img)?.let {
            if (it.isAnimating) {
                it.stopAnimation()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if(null!=audioManager) {
            audioManager?.stopRecord()
        }
        // Clearing pending messages keeps the ticker from calling handleStop, and so from
        // committing another transaction, after this fragment is gone.
        if (null != handler) {
            handler!!.removeCallbacksAndMessages(null)
        }
        handler = null
    }

    private fun showFinishVoiceFragment() {
        if (null != checkActivity) {
            val fragmentManager = checkActivity?.supportFragmentManager
            if(null!=fragmentManager) {
                fragmentManager!!.beginTransaction()
                        .add(R.id.fragment_content, VoiceCheckStepTwoFragment())
                        .remove(this@VoiceCheckStepOneFragment).commitAllowingStateLoss()
            }

        }
    }

}
