/*
 * Shows a full-screen dialog that plays a list of experience-step videos, one chosen by tab, with
 * that step's remark below the player. Arguments from newInstance give the starting index, the
 * steps and whether the appointment button shows; onActivityCreated reads them, then builds the
 * player, the tabs and the first video in that order. Tab selection updates the shared index and
 * reloads the video, which autoplays on Wi‑Fi or waits behind a data-usage prompt on mobile.
 * onPause and onResume pause and resume playback through VideoPlayerManager, and dismissal
 * releases the player and unregisters the EventBus subscriber that closes the dialog on
 * AppointmentSuccess.
 */
package com.zenvevio.course.am.homepage

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.flyco.tablayout.listener.OnTabSelectListener
import com.cyvozo.lib.basic.EventBusHelper
import com.zenvevio.course.am.R
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout
import com.zenvevio.course.am.application.AgentUserStatus
import com.zenvevio.course.am.base.BaseDialogFragment
import com.zenvevio.course.am.base.BasePresenter
import com.zenvevio.course.am.framework.FrameUtil
import com.zenvevio.course.am.homepage.bean.AppointmentSuccess
import com.zenvevio.course.am.homepage.bean.ClassExperience
import com.cyvozo.lib.basic.utils.NetworkUtils
import com.zenvevio.lib.videoplayer.custom.MyVideoPlayer
import com.zenvevio.lib.videoplayer.custom.MyVideoPlayerController
import com.zenvevio.lib.videoplayer.custom.VideoPlayerManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClassExperienceVideoDialog : BaseDialogFragment<BasePresenter<*>>() {
    /**
     * Steps from the arguments; stays null when none were passed, and every method that reads it
     * then does nothing.
     */
    private var stepList: ArrayList<ClassExperience.ExperienceStep>? = null
    /**
     * Position in stepList of the step being shown; it is set from the arguments and then by tab
     * selection.
     */
    var index = 0
    /**
     * Set only when onPause paused active playback, so onResume restarts only videos the dialog
     * itself paused.
     */
    private var isAutoStop = false
    var showInvite = true
    private var isInitPlayer = false
    /**
     * These getters call findViewById on every access, and requireView throws if used before the
     * view exists or after it is destroyed.
     */
    private val totalLayout: View get() = requireView().findViewById(R.id.totalLayout)
    private val bottomLayout: View get() = requireView().findViewById(R.id.bottomLayout)
    private val appointBtn: View get() = requireView().findViewById(R.id.appointBtn)
    private val videoPlayer: MyVideoPlayer get() = requireView().findViewById(R.id.videoPlayer)
    private val slideTabLayout: SlidingTabLayout get() = requireView().findViewById(R.id.slideTabLayout)
    private val remarksView: TextView get() = requireView().findViewById(R.id.remarksView)
    private val notWifiLayout: View get() = requireView().findViewById(R.id.notWifiLayout)
    private val startPlayBtn: View get() = requireView().findViewById(R.id.startPlayBtn)
    private val videoSizeView: TextView get() = requireView().findViewById(R.id.videoSizeView)

    override fun getLayoutId(): Int {
        return R.layout.dialog_class_experience_video
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventBusHelper.register(this)
        // Arguments must be read before the tabs and the video are set up below, because those
        // read index, stepList and showInvite.
        arguments?.apply {
            index = getInt(INDEX)
            stepList = getSerializable(LIST_DATA) as ArrayList<ClassExperience.ExperienceStep>?
            showInvite = getBoolean(SHOW_INVITE, true)
        }
        val window = dialog?.window
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // A transparent background with a 0.5 dim lets totalLayout fill the screen as the
            // tap-to-close area.
            setBackgroundDrawable(ColorDrawable(0))
            setDimAmount(0.5f)
            setCanceledKeyBack(true)
        }
        totalLayout.setOnClickListener {
            dialog?.dismiss()
        }
        // consume clicks on the content so they don't reach the dismissing background
        bottomLayout.setOnClickListener {}
        if (showInvite) {
            appointBtn.visibility = View.VISIBLE
            appointBtn.setOnClickListener {
                // The pay event is reported on every tap, before the 2000 ms throttle below.
                AgentUserStatus.onUserPayEvent(if (HomeFragment.isAStrategy()) "A_1_1d1_skty_0y" else "B_1_1d1_skty_0y")
                // Taps within 2000 ms of the last accepted tap are ignored; lastClickTime starts
                // at construction time, so this also covers the first 2 s after creation.
                if (System.currentTimeMillis() - lastClickTime > 2000) {
                    lastClickTime = System.currentTimeMillis()
                    var bean = FrameUtil.JumpBean().apply {
                        setJumpType("appointment")
                    }

                    FrameUtil.jumpPage(activity, bean, "0元试听")
                    // Playback is paused so the video does not keep playing behind the appointment
                    // page.
                    if (videoPlayer.isPlaying || videoPlayer.isBufferingPlaying) {
                        VideoPlayerManager.instance().pauseVideoPlayer()
                    }
                }
            }
        } else {
            appointBtn.visibility = View.GONE
        }
        // initPlayer must run before setVideoAndRemarks so the controller is attached before a
        // path is set and playback starts.
        initPlayer()
        initSlideLayout()
        setVideoAndRemarks()
    }

    private var lastClickTime = System.currentTimeMillis()
    private fun initSlideLayout() {
        stepList?.apply {
            val apply = ArrayList<String>(size)
            for (it in this) {
                apply.add(it.title)
            }
            // With no steps, the tab layout keeps no titles and no listener.
            if (apply.isEmpty()) {
                return
            }
            slideTabLayout.setIndicatorMargin(0f, 0f, 0f, 12f)
            slideTabLayout.setmTitles(apply)
            // Selecting the starting tab here happens before the listener is attached, so it does
            // not trigger a second video load.
            slideTabLayout.currentTab = index
            slideTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    index = position
                    setVideoAndRemarks()
                }

                override fun onTabReselect(position: Int) {
                }
            })
        }

    }

    private fun initNoWifiLayout() {
        stepList?.apply {
            stepList?.apply {
                if (size > index) {
                    // Inside run, this is the step, so this.size is the step's size and not the
                    // list's.
                    this[index]?.run {
                        val apply = SpannableString("播放将消耗流量${this.size}")
                        // The prefix text is 7 characters long, so the span colours only the
                        // appended size; for example, with a size of 12M the last three characters
                        // turn orange.
                        apply.setSpan(ForegroundColorSpan(Color.parseColor("#ff6b10")), 7, apply.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        videoSizeView.text = apply
                        startPlayBtn.setOnClickListener {
                            notWifiLayout.visibility = View.GONE
                            // Releasing before start restarts from a clean state even though
                            // setVideoAndRemarks already set the path.
                            videoPlayer.release()
                            videoPlayer.start()
                        }
                        notWifiLayout.visibility = View.VISIBLE
                    }
                }
            }

        }

    }

    /**
     * Loads the step at index. The text is shown, the old playback is released and the new path is
     * set. On Wi‑Fi it autoplays. On mobile data only, it shows the data prompt instead. With
     * neither connection the video is set but not started.
     */
    internal fun setVideoAndRemarks() {
        stepList?.apply {
            if (size > index) {
                this[index].run {
                    remarksView.text = remark
                    videoPlayer.release()
                    videoPlayer.setVideoPath(videoURL)
                    if (NetworkUtils.isWifiConnected(context)) {
                        videoPlayer.start()
                    }
                    if (!NetworkUtils.isWifiConnected(context) && NetworkUtils.isMobileConnected(context)) {
                        initNoWifiLayout()
                    }
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        if (isAutoStop) {
            // If the manager lost its current player while paused, this dialog's player is
            // registered again and started; otherwise the manager resumes its own current player.
            if (VideoPlayerManager.instance().currentVideoPlayer == null && videoPlayer != null) {
                VideoPlayerManager.instance().currentVideoPlayer = videoPlayer
                videoPlayer.start()
            } else {
                VideoPlayerManager.instance().restartVideoPlayer()
            }
            isAutoStop = false
        }
    }

    override fun onPause() {
        super.onPause()
        if (videoPlayer.isPlaying || videoPlayer.isBufferingPlaying) {
            isAutoStop = true
            VideoPlayerManager.instance().pauseVideoPlayer()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Releasing here and unregistering stops playback after close and balances the register
        // call in onActivityCreated.
        VideoPlayerManager.instance().releaseVideoPlayer()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeEvent(success: AppointmentSuccess) {
        // A successful appointment elsewhere closes this dialog, which triggers onDismiss cleanup.
        dialog?.dismiss()
    }

    companion object {
        private const val INDEX = "index"
        private const val LIST_DATA = "listData"
        private const val SHOW_INVITE = "showInvite"
        @JvmStatic
        fun newInstance(index: Int, listData: ArrayList<ClassExperience.ExperienceStep>, showInvite: Boolean): ClassExperienceVideoDialog {
            val fragment = ClassExperienceVideoDialog()
            val bundle = Bundle()
            bundle.putSerializable(LIST_DATA, listData)
            bundle.putInt(INDEX, index)
            bundle.putBoolean(SHOW_INVITE, showInvite)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The isInitPlayer guard attaches the controller once and makes this player the manager's
     * current one, which the pause, resume and release calls depend on.
     */
    private fun initPlayer() {
        if (isInitPlayer) {
            return
        }
        VideoPlayerManager.instance().currentVideoPlayer = videoPlayer
        val controller = MyVideoPlayerController(context, R.layout.home_video_player_controller);
        controller.setForceHideTop(true)
        controller.setShowCenterPauseBtn(true)
        controller.setIconPauseResId(R.mipmap.icon_play_normal);
        controller.setIconPlayResId(R.mipmap.icon_pause_normal)
        // The controller's interval is 3000 ms.
        controller.setIntervalTime(3000)
        videoPlayer.setController(controller)
        isInitPlayer = true
    }
}
