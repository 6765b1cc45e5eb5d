/*
 * Runs a network check screen inside DeviceCheckActivity. When the view is created, and on each
 * tap of the central circle, startCheck resets the widgets through preStart, spins a loading
 * image, starts a Handler ticker that shows a simulated percentage, and asks a new
 * NetworkCheckManager to test the connection. Two callbacks drive the outcome: networkStatus posts
 * a delayed no-network message when the device reports no connection, and networkComplete stops
 * the spinner and ticker and picks one of three result layouts from the reported state. The
 * Handler, the progress counter and isCheckFinish are shared by the ticker and the callbacks, and
 * onDestroyView tears down the manager, animators and Handler.
 */
package com.zenvevio.course.am.device.fragment

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.com.norvarex.video.huoxbao.model.BaseClickListener
import com.cyvozo.lib.basic.utils.NetworkUtils
import com.cyvozo.lib.basic.utils.PostMainThread
import com.cyvozo.lib.basic.widgets.customview.CustomTextView
import com.zenvevio.course.am.NetworkCheckManager
import com.zenvevio.course.am.R
import com.zenvevio.course.am.constants.AgentConstant
import com.zenvevio.course.am.device.DeviceCheckActivity
import java.util.Random

class NetCheckFragment : Fragment() {
    /**
     * Set from the host activity in onViewCreated; read for firstLessonCheck and used to finish
     * the screen or swap in the help fragment.
     */
    private var checkActivity: DeviceCheckActivity? = null
    /**
     * The four animator sets are inflated in onViewCreated and cancelled in onDestroyView.
     */
    private var mRightOutSet: AnimatorSet? = null
    private var mLeftInSet: AnimatorSet? = null
    private var mLeftOutSet: AnimatorSet? = null
    private var mRightInSet: AnimatorSet? = null
    /**
     * Shown progress, not measured progress: it grows by a random 0 to 9 every 100 ms and is
     * capped at 99, so the text never reaches 100%.
     */
    var progress = 0 // 视觉假象进度
    /**
     * Set to true in networkComplete so that an updateProgress call already in flight does not
     * schedule another tick; preStart sets it back to false.
     */
    private var isCheckFinish = false
    private var mNetworkCheckManager: NetworkCheckManager? = null
    /**
     * Created lazily by handleProgress and set to null in onDestroyView, so the next check after
     * the view is recreated builds a new one.
     */
    private var handler: Handler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_net_check, container, false)
    }

    /**
     * Builds the Handler once and queues the first progress tick 100 ms later. Handler() with no
     * Looper binds to the calling thread's Looper; here that is the main thread, because the
     * callers are onViewCreated and a click listener.
     */
    private fun handleProgress() {
        if (handler == null) {
            handler = object : Handler() {
                override fun handleMessage(msg: Message) {
                    if (msg == null) {
                        return
                    }
                    // Message 0 is a progress tick that reschedules itself; message 1 comes from
                    // networkStatus and switches the screen to the no-network state.
                    when (msg.what) {
                        0 -> {
                            updateProgress()
                        }
                        1 -> {
                            handleNoNet()
                        }
                    }
                }
            }

        }
        handler?.sendEmptyMessageDelayed(0, 100)
    }

    private fun updateProgress() {
        // Worked example: at 95, a roll of 7 gives 102, which is clamped to 99 on the next line.
        progress += Random().nextInt(10)
        if (progress >= 100) {
            progress = 99
        }
        val progressStr = progress.toString() + "%"
        val tempSB = SpannableStringBuilder(progressStr)
        // Sets the trailing percent sign to 14 dip. For "42%" the span covers index 2 up to 3, so
        // only the "%" changes size.
        tempSB.setSpan(AbsoluteSizeSpan(14, true), progressStr.length - 1, progressStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val checkProgress = requireView().findViewById<TextView>(R.id.check_progress)
        checkProgress.text = tempSB
        // This is the only place the ticker keeps itself alive; networkComplete stops it by
        // setting the flag and by clearing the Handler queue.
        if (!isCheckFinish) {
            handler?.sendEmptyMessageDelayed(0, 100)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the fragment is hosted by any other activity, and the !! below throws
        // if firstLessonCheck is null.
        checkActivity = activity as DeviceCheckActivity
        if (checkActivity?.firstLessonCheck!!) {
            val button = requireView().findViewById<CustomTextView>(R.id.go_class)
            button.text = "进入教室"
        } else {
            val button = requireView().findViewById<CustomTextView>(R.id.go_class)
            button.text = "完成检测"
        }

        // Tapping the circle restarts the check. preStart makes the circle unclickable while a
        // check runs, and the no-network, error and complete paths make it clickable again.
        requireView().findViewById<FrameLayout>(R.id.cl_network_main).setOnClickListener(object : BaseClickListener() {
            override fun doClick(view: View) {
                startCheck()
            }
        })

        requireView().findViewById<CustomTextView>(R.id.go_class).setOnClickListener(object : BaseClickListener() {
            override fun doClick(view: View) {
                // The event name logged depends on the same firstLessonCheck flag that chose the
                // button label above.
                checkActivity?.finish()
                AgentConstant.onEvent(if (checkActivity?.firstLessonCheck!!) "4_shebeijiance_jrjs"
                        else "4_shebeijiance_end")
                PostMainThread.postDelayed(Runnable { }, 200)
            }
        })

        requireView().findViewById<ImageView>(R.id.net_check_help).setOnClickListener(object : BaseClickListener() {
            override fun doClick(view1: View) {
                showHelpFragment()
            }
        })
        mRightOutSet = AnimatorInflater.loadAnimator(context, R.animator.flip_card_out) as AnimatorSet
        mLeftInSet = AnimatorInflater.loadAnimator(context, R.animator.flip_card_in) as AnimatorSet
        mLeftOutSet = AnimatorInflater.loadAnimator(context, R.animator.left_out) as AnimatorSet
        mRightInSet = AnimatorInflater.loadAnimator(context, R.animator.right_in) as AnimatorSet
        // A check starts as soon as the view exists, without waiting for a tap.
        startCheck()
    }

    /**
     * Shown when networkStatus finds no connection. It hides the spinner and percentage, offers
     * the recheck prompt, and paints the circles red.
     */
    private fun handleNoNet() {
        requireView().findViewById<ImageView>(R.id.iv_network_loading).clearAnimation()
        requireView().findViewById<ImageView>(R.id.iv_network_loading).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.check_progress).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.recheck).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.cl_network_main).isClickable = true

        /*** 异常提示 */
        requireView().findViewById<TextView>(R.id.check_info).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.net_check_desc).text = "当前无网络"
        requireView().findViewById<TextView>(R.id.check_info_detail).text = "当前无网络"
        requireView().findViewById<TextView>(R.id.check_info_detail).visibility = View.VISIBLE
        /** 帮助 */
        requireView().findViewById<ImageView>(R.id.net_check_help).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.check_info_detail).setTextColor(resources.getColor(R.color.color_ff5b5e))
        requireView().findViewById<FrameLayout>(R.id.cl_network_main).background = resources.getDrawable(R.drawable.network_check_circle_red)
        requireView().findViewById<FrameLayout>(R.id.outer_circle).background = resources.getDrawable(R.drawable.network_check_outer_circle_red)
    }

    /**
     * Puts every widget back into the "checking" state with grey circles. It hides the result,
     * help, recheck and go-class views from any earlier run, so a second check starts from the
     * same layout as the first.
     */
    private fun preStart() {
        progress = 0
        requireView().findViewById<TextView>(R.id.net_check_desc).text = "正在为您匹配最优线路..."
        requireView().findViewById<TextView>(R.id.check_progress).visibility = View.VISIBLE
        /** 重新检测 */
        requireView().findViewById<TextView>(R.id.recheck).visibility = View.GONE

        /*** 异常提示 */
        requireView().findViewById<TextView>(R.id.check_info_detail).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.check_info).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_network_loading).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.cl_network_main).isClickable = false

        requireView().findViewById<ImageView>(R.id.net_check_help).visibility = View.GONE

        requireView().findViewById<CustomTextView>(R.id.go_class).visibility = View.GONE
        isCheckFinish = false
        requireView().findViewById<FrameLayout>(R.id.outer_circle).background = resources.getDrawable(R.drawable.network_check_outer_circle_grey)
        requireView().findViewById<FrameLayout>(R.id.cl_network_main).background = resources.getDrawable(R.drawable.network_check_circle_grey)
        /** 帮助 */
        requireView().findViewById<ImageView>(R.id.net_check_help).visibility = View.GONE
    }

    /**
     * 流畅
     */
    private fun netStatusGood() {
        requireView().findViewById<TextView>(R.id.check_info).text = "良好"
        requireView().findViewById<TextView>(R.id.net_check_desc).text = "网络状况良好"
        val rtt = "32~129ms"
        val spanStr = SpannableStringBuilder(rtt)
        // The span runs from the index of "m" to one past the index of "s". In "32~129ms" those
        // indexes are 6 and 7, so only "ms" is drawn at 14 dip.
        spanStr.setSpan(AbsoluteSizeSpan(14, true), rtt.indexOf("m"), rtt.indexOf("s") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.check_info_detail).text = spanStr
        requireView().findViewById<TextView>(R.id.check_info).setTextColor(resources.getColor(R.color.color_2eac43))
        requireView().findViewById<TextView>(R.id.check_info_detail).setTextColor(resources.getColor(R.color.color_2eac43))
        requireView().findViewById<FrameLayout>(R.id.cl_network_main).background = resources.getDrawable(R.drawable.network_check_circle_green)
        requireView().findViewById<FrameLayout>(R.id.outer_circle).background = resources.getDrawable(R.drawable.network_check_outer_circle_green)
        requireView().findViewById<CustomTextView>(R.id.go_class).visibility = View.VISIBLE
    }

    /**
     * 较差
     */
    private fun netStatusNotGood() {
        requireView().findViewById<ImageView>(R.id.net_check_help).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.check_info).text = "较差"
        val rtt = "300~129ms"
        val spanStr = SpannableStringBuilder(rtt)
        // The same "ms" span rule applies here: "m" is at 7 and "s" at 8, so the span covers index
        // 7 up to 9.
        spanStr.setSpan(AbsoluteSizeSpan(14, true), rtt.indexOf("m"), rtt.indexOf("s") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.check_info_detail).text = spanStr
        requireView().findViewById<TextView>(R.id.check_info_detail).setTextColor(resources.getColor(R.color.color_ff5b5e))
        requireView().findViewById<TextView>(R.id.net_check_desc).text = "网络状况较差"
        requireView().findViewById<ImageView>(R.id.net_check_help).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.check_info).setTextColor(resources.getColor(R.color.color_ff5b5e))
        requireView().findViewById<CustomTextView>(R.id.go_class).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.cl_network_main).background = resources.getDrawable(R.drawable.network_check_circle_red)
        requireView().findViewById<FrameLayout>(R.id.outer_circle).background = resources.getDrawable(R.drawable.network_check_outer_circle_red)
    }

    /**
     * 检测出错
     */
    private fun checkError() {
        // Failure layout for any completion state other than good, common or bad: it shows red
        // circles, the failure text, help and recheck, and keeps the rating label hidden.
        requireView().findViewById<TextView>(R.id.check_progress).visibility = View.GONE
        /** 重新检测 */
        requireView().findViewById<TextView>(R.id.recheck).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.cl_network_main).isClickable = true

        requireView().findViewById<TextView>(R.id.check_info).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.net_check_desc).text = "检测失败"
        requireView().findViewById<TextView>(R.id.check_info_detail).text = "检测失败"
        requireView().findViewById<TextView>(R.id.check_info_detail).visibility = View.VISIBLE
        /** 帮助 */
        requireView().findViewById<ImageView>(R.id.net_check_help).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.check_info_detail).setTextColor(resources.getColor(R.color.color_ff5b5e))
        requireView().findViewById<FrameLayout>(R.id.cl_network_main).background = resources.getDrawable(R.drawable.network_check_circle_red)
        requireView().findViewById<FrameLayout>(R.id.outer_circle).background = resources.getDrawable(R.drawable.network_check_outer_circle_red)
    }

    private fun startCheck() {
        // handleProgress only queues the first tick 100 ms later, so preStart, which runs
        // synchronously next, has reset progress and isCheckFinish before that tick fires.
        handleProgress()
        preStart()
        // The spinner turns a full circle about its own centre once per second, slowing within
        // each turn, and repeats until networkComplete or handleNoNet clears it.
        val animation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 1000
        animation.interpolator = DecelerateInterpolator()
        animation.repeatMode = Animation.RESTART
        animation.repeatCount = Animation.INFINITE
        requireView().findViewById<ImageView>(R.id.iv_network_loading).startAnimation(animation)
        // Each run creates a new manager; only the most recent one is kept for onDestroyView.
        mNetworkCheckManager = NetworkCheckManager()
        mNetworkCheckManager!!.networkCheck(object : NetworkCheckManager.INetStateCallback {
            override fun networkStatus(state: Int, rtt: Int) {
                // The no-network layout appears 500 ms later through message 1 on the Handler; if
                // networkComplete clears the queue first, that message is dropped.
                if (!NetworkUtils.isNetworkConnected(activity)) {
                    handler?.sendEmptyMessageDelayed(1, 500)
                }
            }

            override fun networkComplete(state: Int, rtt: Int) {
                // requireView throws IllegalStateException if the callback arrives after the view
                // is gone; any exception here is swallowed and the screen keeps whatever state it
                // had reached.
                try {
                    animation.cancel()
                    requireView().findViewById<ImageView>(R.id.iv_network_loading).clearAnimation()
                    requireView().findViewById<ImageView>(R.id.iv_network_loading).visibility = View.GONE
                    /***异常提示 */
                    requireView().findViewById<TextView>(R.id.check_info).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.check_progress).visibility = View.GONE
                    requireView().findViewById<CustomTextView>(R.id.go_class).visibility = View.VISIBLE
                    /** 重新检测 */
                    requireView().findViewById<TextView>(R.id.recheck).visibility = View.VISIBLE
                    /**时延 */
                    requireView().findViewById<TextView>(R.id.check_info_detail).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.check_info).visibility = View.VISIBLE

                    requireView().findViewById<FrameLayout>(R.id.cl_network_main).isClickable = true
                    // Removes both pending progress ticks and any queued no-network message, so
                    // neither can overwrite the result layout chosen below.
                    handler?.removeCallbacksAndMessages(null)
                    isCheckFinish = true
                    requireView().findViewById<ImageView>(R.id.set_progress).setImageDrawable(resources.getDrawable(R.drawable.check_step_five))
                    // NET_GOOD and NET_COMMON share the green layout, NET_BAD gets the red "poor"
                    // layout, and any other value is treated as a failed check.
                    if (state == NetworkCheckManager.NET_GOOD || state == NetworkCheckManager.NET_COMMON) {
                        netStatusGood()
                    } else if (state == NetworkCheckManager.NET_BAD) {
                        netStatusNotGood()
                    } else {
                        checkError()
                    }
                } catch (ignored: Exception) {
                }
            }
        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
        if (requireView().findViewById<ImageView>(R.id.iv_network_loading) != null) {
            requireView().findViewById<ImageView>(R.id.iv_network_loading).clearAnimation()
        }
        // Stops the running check so that its callbacks stop driving this screen after the view is
        // torn down.
        mNetworkCheckManager?.onDestroy()
        mRightOutSet?.cancel()
        mRightInSet?.cancel()
        mLeftOutSet?.cancel()
        mLeftInSet?.cancel()
        handler?.removeCallbacksAndMessages(null)
        // Setting the Handler to null makes handleProgress build a new one when the view is
        // created again.
        handler = null
    }

    private fun showHelpFragment() {
        // Adds the help fragment to the fragment_content container and removes this one in a
        // single transaction. Removing this fragment runs its onDestroyView, which stops the
        // check. commitAllowingStateLoss still commits after the activity's state has been saved,
        // but the change can then be lost if that state is restored.
        checkActivity?.supportFragmentManager?.run {
            beginTransaction()
                .add(R.id.fragment_content, NetCheckHelpFragment())
                .remove(this@NetCheckFragment)
                .commitAllowingStateLoss()
        }
    }
}
