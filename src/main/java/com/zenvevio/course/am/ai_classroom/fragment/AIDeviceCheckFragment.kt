/*
 * Runs a three-stage device check: first the speaker, by playing a voice clip, then the camera,
 * then the microphone. At each stage the user's answer is compared with what the host reports the
 * system detected. A StartVoicebean event loads the SVGA animations and starts the voice clip. The
 * hear buttons lead to the camera stage, and the check_yes/check_no buttons lead to checkBtnText,
 * which either advances, asks again through a dialog, or finishes through scaleSmallAnimation. The
 * host feeds detection results through the set* methods, and checkDeviceStatu reads those flags
 * together with check_step to relabel the buttons. Progress goes to callBack as steps 2, 3 and 4.
 */
package com.zenvevio.course.am.ai_classroom.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import cn.com.norvarex.video.huoxbao.model.BaseClickListener

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.cyvozo.lib.basic.EventBusHelper
import com.cyvozo.lib.basic.basecomponents.BaseFragment
import com.cyvozo.lib.basic.basecomponents.FragmentInfo
import com.zenvevio.lib.core.utils.DebounceUtil
import com.cyvozo.lib.basic.utils.ImageCompressUtils
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog
import com.zenvevio.course.am.R
import com.zenvevio.course.am.ai.AIClassRoomActivity
import com.zenvevio.course.am.ai.AIMediaPlayer
import com.zenvevio.course.am.ai.bean.AIArrowBean
import com.zenvevio.course.am.ai.bean.StartVoicebean
import com.zenvevio.course.am.ai.callback.DeviceCheckCallBack
import com.zenvevio.course.am.constants.AgentConstant

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers with EventBus in onCreateView and unregisters in onDestroy. The media player is not
 * built here; playVoice creates it lazily once the first animation decode finishes.
 */
class AIDeviceCheckFragment : BaseFragment() {

    /**
     * Receives the step numbers (2 after the speaker, 3 after the camera, 4 at the end) and each
     * device result. Every call is null-safe, so the check still runs when nothing is attached.
     */
    var callBack: DeviceCheckCallBack? = null

    /**
     * Null until playVoice runs. It is destroyed and nulled both when the final collapse animation
     * ends and in onDestroy, so any later call on it is skipped.
     */
    var aiMediaPlayer: AIMediaPlayer? = null

    /**
     * Set only from outside through setCameraStatu. It counts as a good camera only together with
     * isLocalVideoOk.
     */
    private var isCameraGood = false

    private var microphoneGood = false

    /**
     * Latches: once setLocalVideo has seen a positive frame rate, it stays true and later reports
     * are ignored.
     */
    private var isLocalVideoOk = false

    /**
     * Latches the same way through setLocalVolume, but the wave animation there still follows
     * every report.
     */
    private var isLocalVolumeOk = false

    /**
     * True when the user paused the clip or the clip finished. onResume reads it to decide whether
     * to resume audio.
     */
    var isPauseByUser = false

    /**
     * Stays false until playVoice has created the player. Until then, taps on voice_check_btn are
     * ignored.
     */
    var isStartPlay = false

    /**
     * The first negative answer, on any stage, shows the technical support panel. Every later one
     * runs its action directly.
     */
    var isFirstNot = true

    /**
     * These four labels are used both as button text and as the keys that checkBtnText compares
     * against. Changing one changes both the label and the comparison.
     */
    private val CAN_SEE = "看得见"

    private val CAN_NOT_SEE = "看不见"

    private val HAVE_WAVE = "有波动"

    private val NOT_WAVE = "没波动"

    /**
     * Tells checkDeviceStatu which device the result layout is about. moveToCheckCrame sets
     * STEP_CRAME and moveToCheckMicro sets STEP_MICRPHONE. While it is still STEP_VOICE,
     * checkDeviceStatu changes nothing.
     */
    private var check_step = AIClassRoomActivity.STEP_VOICE

    override fun getNavigtionUpToFragment(): FragmentInfo {
        TODO("not implemented")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Registering here, before the view exists, lets showSvga receive StartVoicebean. Its
        // handlers use view?. because the view may not be ready yet.
        EventBusHelper.register(this)
        return inflater.inflate(R.layout.ai_voice_check, container, false)
    }

    /**
     * Puts the screen into the speaker stage. Only voice_check_layout is visible, and the hear
     * buttons stay hidden until the timer started in playVoice reveals them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ConstraintLayout>(R.id.voice_check_layout)?.visibility =
            View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.device_check_result_layout)?.visibility =
            View.GONE
        requireView().findViewById<Group>(R.id.group_technical_support)?.visibility = View.GONE
        scaleBigAnimation(requireView().findViewById(R.id.voice_check_layout))
        requireView().findViewById<Group>(R.id.group_wave)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.can_not_hear)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.can_hear)?.visibility = View.GONE
        // context!! throws if the fragment is detached, so these background loads must run while
        // the fragment is attached.
        requireView().findViewById<ConstraintLayout>(R.id.ai_voice_check_root)
            ?.setBackgroundDrawable(
                ImageCompressUtils.getCompressDrawable(context!!, R.drawable.ai_class_bg, 8)
            )
        requireView().findViewById<ConstraintLayout>(R.id.voice_check_layout)
            ?.setBackgroundDrawable(
                ImageCompressUtils.getCompressDrawable(context!!, R.drawable.ai_pop_big, 2)
            )
        // The text of voice_check_status is the only state for this toggle. The pause label
        // pauses, the paused label resumes, and the replay label, set by the completion listener
        // in playVoice, restarts from the beginning. Any edit to these strings must match in both
        // places.
        requireView().findViewById<LinearLayout>(R.id.voice_check_btn).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                if (!isStartPlay) {
                    return
                }
                if (requireView().findViewById<TextView>(R.id.voice_check_status) != null) {
                    val status = requireView().findViewById<TextView>(R.id.voice_check_status).text
                    if (status == "点击可暂停") {
                        aiMediaPlayer?.pause()
                        requireView().findViewById<SVGAImageView>(R.id.svga_img)?.stopAnimation()
                        // Keeps onResume from restarting audio that the user paused on purpose.
                        isPauseByUser = true
                        requireView().findViewById<TextView>(R.id.voice_check_status)?.text =
                            "暂停中"
                        requireView().findViewById<SVGAImageView>(R.id.voice_status_icon)
                            ?.stopAnimation()
                    } else if (status == "重新播放") {
                        //重新播放需要重置播放器
                        aiMediaPlayer?.replayFromBegin()
                        requireView().findViewById<SVGAImageView>(R.id.svga_img)?.startAnimation()
                        requireView().findViewById<TextView>(R.id.voice_check_status)?.text =
                            "点击可暂停"
                        requireView().findViewById<SVGAImageView>(R.id.voice_status_icon)
                            ?.startAnimation()
                        //埋点
                        AgentConstant.onEvent("0_yangshengqi_cxbf_anniu")
                    } else if (status == "暂停中") {
                        // Cleared before resuming, so a later onStop/onResume cycle keeps playing.
                        isPauseByUser = false
                        aiMediaPlayer?.replayAfterPause()
                        requireView().findViewById<SVGAImageView>(R.id.svga_img)?.startAnimation()
                        requireView().findViewById<TextView>(R.id.voice_check_status)?.text =
                            "点击可暂停"
                        requireView().findViewById<SVGAImageView>(R.id.voice_status_icon)
                            ?.startAnimation()
                    }
                }
            }
        })
        // Goes through checkShowHelp. On the first negative answer, the support panel appears and
        // the camera stage starts only after its confirm button is tapped.
        requireView().findViewById<TextView>(R.id.can_not_hear).setOnClickListener(object :
            BaseClickListener() {
            override fun doClick(v: View) {
                //非首次不弹提示
                AgentConstant.onEvent("0_yangshengqi_tbj_anniu")
                checkShowHelp {
                    moveToCheckCrame(false)
                }
            }
        })
        requireView().findViewById<TextView>(R.id.can_hear).setOnClickListener(object :
            BaseClickListener() {
            override fun doClick(v: View) {
                AgentConstant.onEvent("Z_yangshengqi_tdj_anniu")
                // Stops the voice clip before moveToCheckCrame starts the next clip.
                aiMediaPlayer?.pause()
                moveToCheckCrame(true)
            }
        })
        // Both result buttons dispatch on their current text, not on which button was tapped.
        // checkDeviceStatu swaps the texts, so either button can carry any label.
        requireView().findViewById<TextView>(R.id.check_yes).setOnClickListener(object :
            BaseClickListener() {
            override fun doClick(v: View) {
                isPauseByUser = false
                requireView().findViewById<TextView>(R.id.check_yes)?.let {
                    checkBtnText(it.text)
                }
            }
        })
        requireView().findViewById<TextView>(R.id.check_no).setOnClickListener(object :
            BaseClickListener() {
            override fun doClick(v: View) {
                // Reset so that the next stage's clip is resumed by onResume after a stop.
                isPauseByUser = false
                requireView().findViewById<TextView>(R.id.check_no)?.let {
                    checkBtnText(it.text)
                }
            }
        })
    }

    //检测自己的判断是否一致
    private fun checkBtnText(text: CharSequence) {
        // Camera, user says CAN_NOT_SEE. If both camera flags are true, the answer disagrees with
        // the system and the user is asked again. Otherwise the answer agrees, and the microphone
        // stage starts with a failed camera result. Example: isCameraGood true, isLocalVideoOk
        // true, user taps CAN_NOT_SEE, so showCheckVideoTwiceDialog opens.
        if (text == CAN_NOT_SEE) {
            if (isCameraGood && isLocalVideoOk) {
                //不一致  不能看
                AgentConstant.onEventType(
                    "0_shexiangtou_kbj_anniu",
                    "用户选择结果和系统结果不相同"
                )
                showCheckVideoTwiceDialog()
            } else {
                //一致，不能看
                AgentConstant.onEventType(
                    "0_shexiangtou_kbj_anniu",
                    "用户选择结果和系统结果相同"
                )
                checkShowHelp {
                    moveToCheckMicro(false)
                }
            }
        } else if (text == NOT_WAVE) {
            if (microphoneGood && isLocalVolumeOk) {
                AgentConstant.onEventType("0_maikefeng_wbd_anniu", "用户选择结果和系统结果不相同")
                showCheckVolumeTwiceDialog()
            } else {
                AgentConstant.onEventType("0_maikefeng_wbd_anniu", "用户选择结果和系统结果相同")
                checkShowHelp {
                    scaleSmallAnimation(requireView().findViewById(R.id.device_check_result_layout), false)
                }
            }
        } else if (text == CAN_SEE) {
            if (isCameraGood) {
                if (isLocalVideoOk) {
                    AgentConstant.onEventType(
                        "Z_shexiangtou_kdj_anniu",
                        "用户选择结果和系统结果相同"
                    )
                    moveToCheckMicro(true)
                } else {
                    AgentConstant.onEventType(
                        "Z_shexiangtou_kdj_anniu",
                        "用户选择结果和系统结果不相同"
                    )
                    showCheckVideoTwiceDialog()
                }
            } else {
                showCheckFailDialog("系统暂未检测到摄像头\n建议您尝试更换设备") {
                    moveToCheckMicro(false)
                }
                AgentConstant.onEventType(
                    "0_shexiangtou_toast",
                    "与系统检测不相同"
                )
            }
        } else if (text == HAVE_WAVE) {
            // The check ends with isWave true only when both microphone flags agree with
            // HAVE_WAVE. A missing microphone ends it with false after the fail dialog.
            if (microphoneGood) {
                if (isLocalVolumeOk) {
                    scaleSmallAnimation(
                        requireView().findViewById(R.id.device_check_result_layout),
                        true
                    )
                    AgentConstant.onEventType("Z_maikefeng_ybd_anniu", "用户选择结果和系统结果相同")
                } else {
                    showCheckVolumeTwiceDialog()
                    AgentConstant.onEventType(
                        "Z_maikefeng_ybd_anniu",
                        "用户选择结果和系统结果不相同"
                    )
                }
            } else {
                showCheckFailDialog("系统暂未检测到麦克风\n建议您尝试更换设备") {
                    scaleSmallAnimation(
                        requireView().findViewById(R.id.device_check_result_layout),
                        false
                    )
                }
                AgentConstant.onEventType("Z_maikefeng_ybd_anniu", "用户选择结果和系统结果不相同")
            }
        }
    }

    /**
     * Second-chance question for the camera. The content text depends on isLocalVideoOk. Here the
     * user's answer is final: the right button (CAN_SEE) passes true even if the system disagrees.
     * The analytics value records whether the final answer matched isLocalVideoOk.
     */
    private fun showCheckVideoTwiceDialog() {
        var commonDialogStyle = CommonDialogStyle.StyleBuilder()
            .setHasTitle(false)
            .setContentText(if (!isLocalVideoOk) "系统发现摄像头可能存在问题\n请再次确认是否看得见" else "系统发现摄像头似乎处于正常状态\n请再次确认是否看得见")
            .setHasLeftBtn(true)
            .setBtnleftText(CAN_NOT_SEE)
            .setBtnRightText(CAN_SEE)
            .setGravity(Gravity.CENTER)
            .build()
        WithoutFoxDialog(activity,
            commonDialogStyle,
            object : WithoutFoxDialog.dialogOnClickListener {
                // The negative choice still passes through checkShowHelp, so it can be the first
                // negative answer that shows the support panel.
                override fun leftBtnOnclick(dialog: Dialog) {
                    dialog.cancel()
                    checkShowHelp { moveToCheckMicro(false) }
                    AgentConstant.onEventType(
                        "0_shexiangtou_two_kbj_anniu",
                        if (!isLocalVideoOk) "用户选择结果和系统结果相同" else "用户选择结果和系统结果不相同"
                    )
                }

                override fun rightBtnOnclick(dialog: Dialog) {
                    dialog.cancel()
                    moveToCheckMicro(true)
                    AgentConstant.onEventType(
                        "0_shexiangtou_two_kdj_anniu",
                        if (isLocalVideoOk) "用户选择结果和系统结果相同" else "用户选择结果和系统结果不相同"
                    )
                }
            }
        ).show()
    }

    /**
     * Shows only a right button. The continuation runs only from rightBtnOnclick. The left handler
     * just closes the dialog and runs nothing.
     */
    private fun showCheckFailDialog(des: String, method: () -> Unit) {
        var commonDialogStyle = CommonDialogStyle.StyleBuilder()
            .setHasTitle(false)
            .setContentText(des)
            .setHasLeftBtn(false)
            .setBtnRightText("知道了")
            .setGravity(Gravity.CENTER)
            .build()
        WithoutFoxDialog(activity,
            commonDialogStyle,
            object : WithoutFoxDialog.dialogOnClickListener {
                override fun leftBtnOnclick(dialog: Dialog) {
                    dialog.cancel()
                }

                override fun rightBtnOnclick(dialog: Dialog) {
                    dialog.cancel()
                    method.invoke()
                }
            }
        ).show()
    }

    /**
     * Same as the camera dialog but for the microphone. The right button ends the check with
     * isWave true regardless of isLocalVolumeOk. The left button goes through checkShowHelp and
     * ends with false.
     */
    private fun showCheckVolumeTwiceDialog() {
        var commonDialogStyle = CommonDialogStyle.StyleBuilder()
            .setHasTitle(false)
            .setContentText(if (!isLocalVolumeOk) "系统发现麦克风可能存在问题\n请再次确认是否有波动" else "系统发现麦克风似乎处于正常状态\n请再次确认是否有波动")
            .setHasLeftBtn(true)
            .setBtnleftText(NOT_WAVE)
            .setBtnRightText(HAVE_WAVE)
            .setGravity(Gravity.CENTER)
            .build()
        WithoutFoxDialog(activity,
            commonDialogStyle,
            object : WithoutFoxDialog.dialogOnClickListener {
                override fun leftBtnOnclick(dialog: Dialog) {
                    dialog.cancel()
                    checkShowHelp {
                        scaleSmallAnimation(requireView().findViewById(R.id.device_check_result_layout), false)
                    }
                    AgentConstant.onEventType(
                        "0_maikefeng_two_wbd_anniu",
                        if (!isLocalVolumeOk) "用户选择结果和系统结果相同" else "用户选择结果和系统结果不相同"
                    )
                }

                override fun rightBtnOnclick(dialog: Dialog) {
                    dialog.cancel()
                    scaleSmallAnimation(requireView().findViewById(R.id.device_check_result_layout), true)
                    AgentConstant.onEventType(
                        "0_maikefeng_two_ybd_anniu",
                        if (isLocalVolumeOk) "用户选择结果和系统结果相同" else "用户选择结果和系统结果不相同"
                    )
                }
            }
        ).show()
    }

    //检测过后到摄像头检测
    private fun moveToCheckCrame(can: Boolean) {
        // The step is set before checkDeviceStatu runs below, so the labels reflect the camera
        // flags and not the voice stage.
        check_step = AIClassRoomActivity.STEP_CRAME
        // Reset so onResume resumes the camera-stage clip after a stop.
        isPauseByUser = false
        requireView().findViewById<SVGAImageView>(R.id.voice_status_icon)?.stopAnimation()
        requireView().findViewById<ConstraintLayout>(R.id.voice_check_layout)?.visibility =
            View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.device_check_result_layout)?.visibility =
            View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.device_check_result_layout)
            ?.setBackgroundDrawable(
                ImageCompressUtils.getCompressDrawable(context!!, R.drawable.ai_pop_big, 2)
            )
        requireView().findViewById<Group>(R.id.group_wave)?.visibility = View.GONE
        // The description text and the clip below are both chosen by whether the user heard the
        // voice.
        requireView().findViewById<TextView>(R.id.check_result_desc)?.text =
            getString(if (can) R.string.ai_can_hear_desc else R.string.ai_voice_not_hear)
        scaleBigAnimation(requireView().findViewById(R.id.device_check_result_layout))
        EventBusHelper.post(AIArrowBean(1))
        // Step 2 plus the speaker result. The AIArrowBean(1) above goes to other EventBus
        // subscribers.
        callBack?.setProgress(2)
        callBack?.setHearState(can)
        aiMediaPlayer?.startPlay(if (can) "ai_can_hear.mp3" else "ai_can_not_hear.mp3")
        // Must run last: checkDeviceStatu acts only while device_check_result_layout is visible,
        // which was set above.
        checkDeviceStatu()
    }

    private fun topToBottomAnimation() {
        // Starts 30% of its own height lower and moves up to its place over 500 ms. A repeat count
        // of -1 repeats it forever, reversing each time, until clearAnimation in the support
        // confirm or in onDestroy.
        var ta = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.3f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f
        )
        ta.duration = 500
        ta.repeatCount = -1
        ta.repeatMode = Animation.REVERSE
        requireView().findViewById<ImageView>(R.id.ai_top_arrow)?.startAnimation(ta)
    }

    /**
     * One-shot gate. The first call clears isFirstNot, shows the support panel and defers method
     * until its confirm button. Every later call runs method right away.
     */
    private fun checkShowHelp(method: () -> Unit) {
        if (isFirstNot) {
            isFirstNot = false
            showTechSupport(method)
            callBack?.showTechnialSupport()
        } else {
            method.invoke()
        }
    }

    //显示技术支持
    private fun showTechSupport(method: () -> Unit) {
        // Starts the help clip and hides both the speaker and the result layouts, so only the
        // support group is visible.
        aiMediaPlayer?.startPlay("ai_check_only_help.mp3")
        val svgaImg = requireView().findViewById<SVGAImageView>(R.id.svga_img)
        if (svgaImg?.visibility == View.VISIBLE) {
            requireView().findViewById<SVGAImageView>(R.id.svga_img)?.startAnimation()
        }
        requireView().findViewById<ConstraintLayout>(R.id.device_check_result_layout)?.visibility =
            View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.voice_check_layout)?.visibility =
            View.GONE
        requireView().findViewById<Group>(R.id.group_technical_support)?.visibility =
            View.VISIBLE
        requireView().findViewById<View>(R.id.device_check_help_layout)
            ?.setBackgroundDrawable(
                ImageCompressUtils.getCompressDrawable(context!!, R.drawable.ai_pop_big, 2)
            )
        EventBusHelper.post(AIArrowBean(2))
        // The confirm listener captures this call's method. checkShowHelp calls this function at
        // most once, so only one continuation is ever bound.
        requireView().findViewById<TextView>(R.id.check_support_yes)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    aiMediaPlayer?.pause()
                    requireView().findViewById<SVGAImageView>(R.id.svga_img)?.stopAnimation()
                    requireView().findViewById<ImageView>(R.id.ai_top_arrow)?.clearAnimation()
                    requireView().findViewById<Group>(R.id.group_technical_support)?.visibility =
                        View.GONE
                    // Runs after the support group is hidden and the clip paused, so the next
                    // stage starts its own clip and layout.
                    method.invoke()
                    AgentConstant.onEvent("0_frist_tkbj_wozhidao_anniu")
                }
            })
        topToBottomAnimation()
    }

    private fun moveToCheckMicro(isOk: Boolean) {
        // The step is set first so checkDeviceStatu below treats the result layout as the
        // microphone question. isOk is the camera result: it is reported through setMediaState and
        // chooses the clip and the description.
        check_step = AIClassRoomActivity.STEP_MICRPHONE
        callBack?.setProgress(3)
        callBack?.setMediaState(isOk)
        requireView().findViewById<Group>(R.id.group_wave)?.visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.device_check_result_layout)?.visibility =
            View.VISIBLE
        EventBusHelper.post(AIArrowBean(2))
        scaleBigAnimation(requireView().findViewById(R.id.device_check_result_layout))
        // Default labels. checkDeviceStatu may swap them right after if the microphone is not
        // confirmed.
        requireView().findViewById<TextView>(R.id.check_yes)?.text = HAVE_WAVE
        requireView().findViewById<TextView>(R.id.check_no)?.text = NOT_WAVE
        aiMediaPlayer?.startPlay(if (isOk) "ai_can_see.mp3" else "ai_can_not_see.mp3")
        requireView().findViewById<TextView>(R.id.check_result_desc)?.text =
            getString(if (isOk) R.string.ai_can_see_desc else R.string.ai_cant_see_desc)
        checkDeviceStatu()
    }

    /**
     * Kept so onDestroy can cancel the reveal timer.
     */
    private var debounceUtilShow: DebounceUtil? = null
    /**
     * Does nothing while a player exists. It is called from both the completion and the error path
     * of the first SVGA decode, so the voice clip plays even if the animation fails.
     */
    private fun playVoice() {
        if (aiMediaPlayer == null) {
            context?.let {
                aiMediaPlayer =
                    AIMediaPlayer(it.applicationContext)//处理获取上下文导致的内存泄露问题
                aiMediaPlayer?.apply {
                    // On completion, the status switches to the replay label that voice_check_btn
                    // looks for. isPauseByUser is set so onResume does not restart a finished
                    // clip.
                    setOnCompleteListener() {
                        requireView().findViewById<SVGAImageView>(R.id.svga_img)?.stopAnimation()
                        requireView().findViewById<TextView>(R.id.voice_check_status)?.text =
                            "重新播放"
                        isPauseByUser = true
                        requireView().findViewById<SVGAImageView>(R.id.voice_status_icon)
                            ?.stopAnimation()

                    }
                    // The SVGA views start animating only once the player reports it is prepared.
                    setOnPrepareListener() {
                        requireView().findViewById<SVGAImageView>(R.id.svga_img)?.startAnimation()
                        requireView().findViewById<SVGAImageView>(R.id.voice_status_icon)
                            ?.startAnimation()
                    }
                    startPlay("ai_check_voice.mp3")
                }
                isStartPlay = true
                // The hear buttons stay hidden until Finished runs on this DebounceUtil, so the
                // user cannot answer before the timer ends.
                debounceUtilShow = object : DebounceUtil(2000) {
                    override fun Finished() {
                        requireView().findViewById<TextView>(R.id.can_not_hear)?.visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.can_hear)?.visibility =
                            View.VISIBLE
                    }
                }
                debounceUtilShow?.start()
            }
        }
    }

    /**
     * Triggered on the main thread by any StartVoicebean; the event's contents are not read. It
     * decodes three asset animations. Each result is shown stopped at frame 0 and started later by
     * the prepare listener, onResume, checkDeviceStatu or setLocalVolume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showSvga(startVoicebean: StartVoicebean) {
        activity?.let {
            SVGAParser(it).decodeFromAssets("ai_device_check.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        playVoice()
                        val drawable = SVGADrawable(videoItem)
                        // view?. is used because the decode callbacks can arrive after the view is
                        // gone.
                        view?.findViewById<SVGAImageView>(R.id.svga_img)
                            ?.setImageDrawable(drawable)
                        view?.findViewById<SVGAImageView>(R.id.svga_img)
                            ?.stepToFrame(0, false)
                    }

                    override fun onError() {
                        playVoice()
                    }
                })
            SVGAParser(it).decodeFromAssets("ai_device_check_voice_play.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        view?.findViewById<SVGAImageView>(R.id.voice_status_icon)
                            ?.setImageDrawable(drawable)
                        view?.findViewById<SVGAImageView>(R.id.voice_status_icon)
                            ?.stepToFrame(0, false)
                    }

                    override fun onError() {

                    }
                })

            SVGAParser(it).decodeFromAssets("ai_device_check_wave.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        view?.findViewById<SVGAImageView>(R.id.svga_wave_left)
                            ?.setImageDrawable(drawable)
                        view?.findViewById<SVGAImageView>(R.id.svga_wave_left)
                            ?.stepToFrame(0, false)
                        // A separate drawable per view, built from the same decoded entity.
                        val drawable1 = SVGADrawable(videoItem)
                        view?.findViewById<SVGAImageView>(R.id.svga_wave_right)
                            ?.setImageDrawable(drawable1)
                        view?.findViewById<SVGAImageView>(R.id.svga_wave_right)
                            ?.stepToFrame(0, false)
                    }

                    override fun onError() {

                    }
                })
        }
    }


    /**
     * Resumes audio only if the user had not paused it. Then every visible SVGA view restarts,
     * which also covers views whose animation was stopped in onStop.
     */
    override fun onResume() {
        super.onResume()
        if (!isPauseByUser) {
            requireView().findViewById<SVGAImageView>(R.id.svga_img)?.startAnimation()
            aiMediaPlayer?.replayAfterPause()
        }
        if (requireView().findViewById<SVGAImageView>(R.id.svga_img)?.visibility == View.VISIBLE) {
            requireView().findViewById<SVGAImageView>(R.id.svga_img)?.startAnimation()
        }

        if (requireView().findViewById<SVGAImageView>(R.id.voice_status_icon)?.visibility == View.VISIBLE) {
            requireView().findViewById<SVGAImageView>(R.id.voice_status_icon)?.startAnimation()
        }
        if (requireView().findViewById<SVGAImageView>(R.id.svga_wave_left)?.visibility == View.VISIBLE) {
            requireView().findViewById<SVGAImageView>(R.id.svga_wave_left)?.startAnimation()
        }
        if (requireView().findViewById<SVGAImageView>(R.id.svga_wave_right)?.visibility == View.VISIBLE) {
            requireView().findViewById<SVGAImageView>(R.id.svga_wave_right)?.startAnimation()
        }
    }

    /**
     * Pauses audio without touching isPauseByUser, so onResume resumes it unless the user had
     * paused it.
     */
    override fun onStop() {
        super.onStop()
        requireView().findViewById<SVGAImageView>(R.id.svga_img)?.stopAnimation()
        requireView().findViewById<SVGAImageView>(R.id.svga_img)?.stopAnimation()
        requireView().findViewById<SVGAImageView>(R.id.voice_status_icon)?.stopAnimation()
        requireView().findViewById<SVGAImageView>(R.id.svga_wave_left)?.stopAnimation()
        requireView().findViewById<SVGAImageView>(R.id.svga_wave_right)?.stopAnimation()
        aiMediaPlayer?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered here, so events posted between onDestroyView and onDestroy still reach
        // showSvga. That is why its handlers use view?.
        EventBusHelper.unregister(this)
        // the view may already be gone here
        view?.findViewById<ConstraintLayout>(R.id.voice_check_layout)?.clearAnimation()
        view?.findViewById<ConstraintLayout>(R.id.device_check_result_layout)
            ?.clearAnimation()
        view?.findViewById<ImageView>(R.id.ai_top_arrow)?.clearAnimation()
        view?.findViewById<SVGAImageView>(R.id.svga_img)?.stopAnimation()
        view?.findViewById<SVGAImageView>(R.id.voice_status_icon)?.stopAnimation()
        view?.findViewById<SVGAImageView>(R.id.svga_wave_left)?.stopAnimation()
        view?.findViewById<SVGAImageView>(R.id.svga_wave_right)?.stopAnimation()
        // Releases the player and cancels the reveal timer, so neither calls back into a destroyed
        // fragment.
        aiMediaPlayer?.destroy()
        aiMediaPlayer = null
        debounceUtilShow?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun scaleBigAnimation(view: View?) {
        // Only the height animates, from 0 to full over 600 ms, growing from the vertical center.
        // The x scale stays at 1, so the horizontal pivot has no visible effect.
        val sa = ScaleAnimation(
            1f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF, 1F, Animation.RELATIVE_TO_SELF, 0.5f
        )
        sa.duration = 600
        view?.startAnimation(sa)
    }

    /**
     * Collapses the layout vertically over 600 ms. The final result is reported only from
     * onAnimationEnd, so ending the check depends on that callback firing.
     */
    private fun scaleSmallAnimation(view: View?, isWave: Boolean) {
        val scaleAnimation = ScaleAnimation(
            1f, 1f, 1f, 0f,
            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f
        )

        scaleAnimation.duration = 600
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // End of the check: hides the layout and releases the player. Then it reports step
                // 4 and passes isWave through setVoiceState.
                EventBusHelper.post(AIArrowBean(3))
                requireView().findViewById<ConstraintLayout>(R.id.device_check_result_layout)?.visibility =
                    View.INVISIBLE
                aiMediaPlayer?.destroy()
                aiMediaPlayer = null
                requireView().findViewById<SVGAImageView>(R.id.svga_img)?.stopAnimation()
                requireView().findViewById<ImageView>(R.id.svga_img)?.visibility = View.INVISIBLE
                callBack?.setProgress(4)
                callBack?.setVoiceState(isWave)
            }

            override fun onAnimationStart(animation: Animation?) {
            }

        })
        // Made visible first, so the collapse is seen even if the layout had been hidden.
        view?.visibility = View.VISIBLE
        view?.startAnimation(scaleAnimation)
    }

    /**
     * Takes the host's sent frame rate. The first positive value latches isLocalVideoOk. Example:
     * reports 0, 0, 15, 0 give false, false, true, and it then stays true. Each update refreshes
     * the button labels.
     */
    fun setLocalVideo(sentFrameRate: Int) {
        if (isLocalVideoOk) {
            return
        }
        isLocalVideoOk = sentFrameRate > 0
        checkDeviceStatu()
    }

    /**
     * Does not refresh the labels. The new value takes effect at the next checkDeviceStatu call.
     */
    fun setCameraStatu(enable: Boolean) {
        isCameraGood = enable
    }

    /**
     * The wave animation follows every sample, even after the flag has latched. Only visible wave
     * views are touched. Example: 5 starts a wave view that is not already animating, and 0 stops
     * it. The first positive value latches isLocalVolumeOk.
     */
    fun setLocalVolume(sentFrameRate: Int) {
        if (sentFrameRate > 0) {
            if (requireView().findViewById<SVGAImageView>(R.id.svga_wave_left)?.visibility == View.VISIBLE && !requireView().findViewById<SVGAImageView>(
                    R.id.svga_wave_left
                ).isAnimating
            ) {
                requireView().findViewById<SVGAImageView>(R.id.svga_wave_left)?.startAnimation()
            }
            if (requireView().findViewById<SVGAImageView>(R.id.svga_wave_right)?.visibility == View.VISIBLE && !requireView().findViewById<SVGAImageView>(
                    R.id.svga_wave_right
                ).isAnimating
            ) {
                requireView().findViewById<SVGAImageView>(R.id.svga_wave_right)?.startAnimation()
            }
        } else {
            if (requireView().findViewById<SVGAImageView>(R.id.svga_wave_left)?.visibility == View.VISIBLE) {
                requireView().findViewById<SVGAImageView>(R.id.svga_wave_left)?.stopAnimation()
            }
            if (requireView().findViewById<SVGAImageView>(R.id.svga_wave_right)?.visibility == View.VISIBLE) {
                requireView().findViewById<SVGAImageView>(R.id.svga_wave_right)?.stopAnimation()
            }
        }
        if (isLocalVolumeOk) {
            return
        }
        isLocalVolumeOk = sentFrameRate > 0
        checkDeviceStatu()
    }

    /**
     * Like setCameraStatu, it has no effect on the labels until checkDeviceStatu runs again.
     */
    fun setMicroStatu(enable: Boolean) {
        microphoneGood = enable
    }


    /**
     * Puts the answer that matches the system's detection on check_yes, and does so only while the
     * result layout is visible. Example: camera stage with isCameraGood true and isLocalVideoOk
     * false, so check_yes shows CAN_NOT_SEE and check_no shows CAN_SEE. On the microphone stage it
     * also starts or stops the waves to match.
     */
    private fun checkDeviceStatu() {
        if (requireView().findViewById<ConstraintLayout>(R.id.device_check_result_layout) != null && requireView().findViewById<ConstraintLayout>(
                R.id.device_check_result_layout
            )?.visibility == View.VISIBLE
        ) {
            if (check_step == AIClassRoomActivity.STEP_CRAME) {
                if (isCameraGood && isLocalVideoOk) {//一致，能看到
                    requireView().findViewById<TextView>(R.id.check_yes)?.text = CAN_SEE
                    requireView().findViewById<TextView>(R.id.check_no)?.text = CAN_NOT_SEE
                } else {//一致 不能看
                    requireView().findViewById<TextView>(R.id.check_yes)?.text = CAN_NOT_SEE
                    requireView().findViewById<TextView>(R.id.check_no)?.text = CAN_SEE
                }
            } else if (check_step == AIClassRoomActivity.STEP_MICRPHONE) {
                if (microphoneGood && isLocalVolumeOk) {
                    requireView().findViewById<TextView>(R.id.check_yes)?.text = HAVE_WAVE
                    requireView().findViewById<TextView>(R.id.check_no)?.text = NOT_WAVE
                    requireView().findViewById<SVGAImageView>(R.id.svga_wave_right)
                        ?.startAnimation()
                    requireView().findViewById<SVGAImageView>(R.id.svga_wave_left)?.startAnimation()
                } else {
                    requireView().findViewById<SVGAImageView>(R.id.svga_wave_right)?.stopAnimation()
                    requireView().findViewById<SVGAImageView>(R.id.svga_wave_left)?.stopAnimation()
                    requireView().findViewById<TextView>(R.id.check_yes)?.text = NOT_WAVE
                    requireView().findViewById<TextView>(R.id.check_no)?.text = HAVE_WAVE
                }
            }
        }
    }

}
