/*
 * Shows a break countdown as zero-padded minutes and seconds. show() runs on the UI thread, sets
 * the remaining seconds and starts a java.util.Timer that ticks every second with no initial
 * delay. Each tick splits the remaining seconds, posts the text update back to the UI thread and
 * decrements the count; at zero it calls hide(), which hides the view and cancels the timer.
 * Detaching from the window also cancels it. The text views are bound in onFinishInflate, so the
 * view must be inflated from XML for updates to show.
 */
package com.zenvevio.course.am.currentlesson.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvevio.course.am.R
import java.util.Timer
import java.util.TimerTask

class ClassRestMaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var tvMinute: TextView? = null
    private var tvSecond: TextView? = null
    /**
     * Remaining seconds, read and decremented on the timer thread once per tick.
     */
    private var remindTimes: Int = 0
    var timer: Timer? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        tvMinute = findViewById(R.id.tv_class_recess_minute)
        tvSecond = findViewById(R.id.tv_class_recess_second)
    }

    /**
     * Formats with zero padding, for example minute 5 and second 7 become "05" and "07", while
     * minute 12 stays "12".
     */
    private class TimerRunnable(private val minute: Int, private val second: Int, private val view: ClassRestMaskView) : Runnable {
        override fun run() {
            if (minute >= 10) {
                view.tvMinute?.text = minute.toString()
            } else {
                view.tvMinute?.text = "0$minute"
            }

            if (second >= 10) {
                view.tvSecond?.text = second.toString()
            } else {
                view.tvSecond?.text = "0$second"
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Top padding is 26% of the height, for example h = 1000 gives 260px.
        setPadding(0, (h * 0.26).toInt(), 0, 0)
    }

    fun show(restTimeRemain: Int) {
        // Posting through tvMinute moves the work onto the UI thread; if tvMinute is null, nothing
        // runs.
        tvMinute?.post {
            remindTimes = restTimeRemain
            startCountDown()
            visibility = View.VISIBLE
        }
    }

    fun hide() {
        tvMinute?.post {
            visibility = View.GONE
            clearTimer()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearTimer()
    }

    /**
     * Trace for show(65): the first tick shows 01:05 and leaves 64, and a later tick shows 00:01
     * and leaves 0. The next tick calls hide().
     */
    private fun startCountDown() {
        clearTimer()
        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                if (remindTimes <= 0) {
                    hide()
                    return
                }

                val m = if (remindTimes > 0) {
                    remindTimes / 60
                } else {
                    0
                }

                val s = if (remindTimes > 0) {
                    remindTimes % 60
                } else {
                    0
                }

                // The m and s values are captured before the decrement and handed to the UI
                // thread, because TextViews must be updated there.
                tvMinute?.post(TimerRunnable(m, s, this@ClassRestMaskView))
                --remindTimes
            }
        }
        // A second show() without hide() cancels the earlier Timer before replacing the field.
        timer?.schedule(task, 0, 1000)
    }

    private fun clearTimer() {
        // Cancelling stops future ticks, and setting the field to null lets startCountDown create
        // a fresh Timer.
        timer?.cancel()
        timer = null
    }

}
