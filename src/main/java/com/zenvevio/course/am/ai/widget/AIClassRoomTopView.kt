/*
 * Top bar of the AI classroom with back, CPU, network and help buttons and a countdown clock. Each
 * click is forwarded to the assigned ClassRoomTopCallBack. startDownTime runs a fifteen-minute
 * timer that redraws the remaining time every second. When the timer finishes, the clock shows
 * zero and the listener's timeOut is called. Detaching the view cancels the timer.
 */
package com.zenvevio.course.am.ai.widget

import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.cyvozo.lib.basic.utils.TimeUtils
import com.zenvevio.course.am.R
import com.zenvevio.course.am.ai.callback.ClassRoomTopCallBack
import android.widget.ImageView
import android.widget.TextView

class AIClassRoomTopView : FrameLayout,View.OnClickListener{
    /**
     * These getters call findViewById on every access rather than caching the view, so they
     * resolve only after the layout is inflated in the constructor.
     */
    private val imgBack: ImageView get() = findViewById(R.id.imgBack)
    private val imgCpu: ImageView get() = findViewById(R.id.imgCpu)
    private val imgNetwork: ImageView get() = findViewById(R.id.imgNetwork)
    private val help_only: View get() = findViewById(R.id.help_only)
    private val tvClassTime: TextView get() = findViewById(R.id.tvClassTime)

    /**
     * Holds the running timer so that onDetachedFromWindow can cancel it.
     */
    private var timeCount: AIClassRoomTopView.TimeCount? = null

    var classRoomTopListener:ClassRoomTopCallBack?=null

    constructor(context: Context) : this(context,null)
    constructor(context: Context,attrs:AttributeSet?):this(context,attrs,0)
    constructor(context: Context,attrs:AttributeSet?,defStyleAttr:Int):super(context,attrs,0){
        LayoutInflater.from(context).inflate(R.layout.ai_classroom_top,this,true)
        imgBack.setOnClickListener(this)
        imgCpu.setOnClickListener(this)
        imgNetwork.setOnClickListener(this)
        help_only.setOnClickListener(this)
        // On Android O and above the CPU icon is hidden, so setImgCpu has no effect there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            imgCpu?.visibility=View.GONE
        }
    }

    fun startDownTime(){
        // 900000 ms is 15 minutes, with a tick every 1000 ms.
        timeCount=TimeCount(900000,1000)
        timeCount?.start()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.imgBack->{
                classRoomTopListener?.back()
            }
            R.id.imgCpu->{
                classRoomTopListener?.onCpu()
            }
            R.id.imgNetwork->{
                classRoomTopListener?.onNetwork()
            }
            R.id.help_only->{
                classRoomTopListener?.help()
            }
        }
    }

    fun setImgCpu(resId: Int) {
        imgCpu?.let {
            // Changes the icon only while it is visible, so hidden CPU icons keep their image.
            if (it.visibility == View.VISIBLE)
                it.setImageResource(resId)
        }

    }

    fun setImgNetwork(qualityResId: Int) {
        imgNetwork?.setImageResource(qualityResId)
    }


    /**
     * An inner class, so it can reach the clock view and the listener of its enclosing view.
     */
    inner class TimeCount(millisInFuture:Long, countDownInterval:Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished:Long) {
            // Converts the remaining milliseconds to whole seconds before formatting, e.g. 61500
            // ms becomes 61.
            tvClassTime?.setText(TimeUtils.formatTimeValue((millisUntilFinished / 1000).toInt()))
        }
        override fun onFinish() {
            tvClassTime?.setText("00:00:00")
           classRoomTopListener?.timeOut()
        }
    }

    /**
     * Cancelling here stops ticks and a timeOut call after the view has left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timeCount?.cancel()
    }
}
