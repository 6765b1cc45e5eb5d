/*
 * Self-check panel that shows pass, fail or "checking" for CPU, speaker, microphone, camera and
 * network. Speaker, microphone, camera and courseware states are integers: -1 means still
 * checking, 1 and 2 are automatic pass and fail, and 3 and 4 are pass and fail set by the user.
 * User-set states are never overwritten by automatic setters. CPU and network are stored as
 * nullable Booleans, so the first result of each can be logged once and later results redraw only
 * when they change. checkResult combines all of these states and reports one result through
 * callback, but only after the network state is known.
 */
package com.zenvevio.course.am.ai.widget

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.cyvozo.lib.basic.utils.TextDrawableUtil
import com.zenvevio.course.am.R
import com.zenvevio.course.am.constants.AgentConstant

class AICloassRoomStatuView : FrameLayout{
    private val tv_cpu: TextView get() = findViewById(R.id.tv_cpu)
    private val tv_vol: TextView get() = findViewById(R.id.tv_vol)
    private val tv_micro: TextView get() = findViewById(R.id.tv_micro)
    private val tv_camera: TextView get() = findViewById(R.id.tv_camera)
    private val tv_network: TextView get() = findViewById(R.id.tv_network)

    /**
     * Null until the first CPU reading. It is used to log that reading once and to skip redraws
     * when the result does not change.
     */
    private var mCPUEnable: Boolean?=null

    /**
     * Network latency in ms. A value of -1 means no reading yet, so a video-network update alone
     * does not redraw the label.
     */
    private var netTime: Int=-1

    /**
     * Null until setVideoNetWork is called. A value of false fails the network check whatever the
     * latency is.
     */
    private var isVideoNetGood: Boolean?=null

    var callback:CheckCallBack?=null

    private var mVolEnable = -1 //1:true 2:false 3:user true 4:user false
    var localMirco:Boolean=false
    private var mMircoEnable= -1 //1:true 2:false 3:user true 4:user false
    var localCamera:Boolean=false
    /**
     * Uses the same 1 to 4 encoding as the speaker and microphone states.
     */
    private var mCameraEnable= -1
    /**
     * Courseware sharing state with the same encoding. It has no label and only affects
     * checkResult.
     */
    var mKeJianEnable= -1

    constructor(context: Context) : this(context,null)
    constructor(context: Context,attrs: AttributeSet?):this(context,attrs,0)
    constructor(context: Context,attrs: AttributeSet?,defStyleAttr:Int):super(context,attrs,0){
        LayoutInflater.from(context).inflate(R.layout.ai_classroom_statu,this,true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            tv_cpu.visibility=View.GONE
        }
        // Must be set before the analyStatu calls below, because they draw their icons through it.
        textDUtil= TextDrawableUtil()
        mVolEnable=-1
        mMircoEnable=-1
        mCameraEnable=-1
        analyStatu(mVolEnable,"扬声器",tv_vol)
        analyStatu(mMircoEnable,"麦克风",tv_micro)
        analyStatu(mCameraEnable,"摄像头",tv_camera)
    }

    fun setVideoNetWork(isGood: Boolean) {
        isVideoNetGood=isGood
        if (netTime>0){
            checkNetStatu()
        }
    }

    fun setNetworkTime(time: Int) {
        netTime=time
        checkNetStatu()
    }
    private var textDUtil:TextDrawableUtil?=null
    /**
     * Latency above 400 ms fails with the number shown, 0 to 400 ms passes, and a negative value
     * fails with no number. For example, 120 ms shows "网络:120ms " with the pass icon.
     */
    private fun checkNetStatu(){
        val bulder=StringBuilder()
        bulder.append("网络:")
        var config= when{
            netTime>400->{
                bulder.append(netTime).append("ms ")
                false
            }
            netTime>=0->{
                bulder.append(netTime).append("ms ")
                true
            }
            else->{
                false
            }
        }
        isVideoNetGood?.let {
            if (!it){
                // A bad video network clears the latency text and forces a fail.
                bulder.clear()
                bulder.append("网络:")
                config=false
            }
        }
        // Logs the event only for the first result, while mNetEnable is still null.
        if (mNetEnable==null) AgentConstant.onEventType("Z_ttjc_wangluo",if (config)"通过"else"不通过")

        tv_network.setText(bulder.toString())

        // The text is always updated, but the icon is redrawn only when the pass or fail state
        // changes.
        if (mNetEnable==config){
            return
        }
        mNetEnable=config
        if (config)
            textDUtil?.setRightDrawable(R.drawable.ai_class_icon_ok,tv_network)
        else textDUtil?.setRightDrawable(R.drawable.ai_class_icon_no,tv_network)
    }

    private var mNetEnable: Boolean?=null
     fun setCPU(pre: Int) {
       // A CPU load under 90 passes, so 89 passes and 90 fails.
       val config= when{
            pre<90->{
                true
            }
           else->{
               false
           }
        }
        tv_cpu.setText("CPU:$pre% ")
        if (mCPUEnable==null) AgentConstant.onEventType("Z_ttjc_cpu",if (config)"通过"else"不通过")
        if (mCPUEnable==config){
            return
        }
        mCPUEnable=config
        if (config)
            textDUtil?.setRightDrawable(R.drawable.ai_class_icon_ok,tv_cpu)
        else textDUtil?.setRightDrawable(R.drawable.ai_class_icon_no,tv_cpu)
    }

    /**
     * States 1 and 3 show the pass icon and states 2 and 4 show the fail icon. Any other value
     * removes the icon and adds a "checking" suffix.
     */
    private fun analyStatu(statu:Int,tag:String,view:TextView){
        when(statu){
            1->{
                textDUtil?.setRightDrawable(R.drawable.ai_class_icon_ok,view)
                view.setText("$tag ")
            }
            3->{
                textDUtil?.setRightDrawable(R.drawable.ai_class_icon_ok,view)
                view.setText("$tag ")
            }
            2->{
                textDUtil?.setRightDrawable(R.drawable.ai_class_icon_no,view)
                view.setText("$tag ")
            }
            4->{
                textDUtil?.setRightDrawable(R.drawable.ai_class_icon_no,view)
                view.setText("$tag ")
            }
            else->{
                textDUtil?.removeDrawable(view)
                val ss= SpannableString("$tag 检测中")
                //将" 检测中"缩小为0.8倍
                val ss2 = RelativeSizeSpan(0.8f)
                // The span covers the four characters after the tag, which are the space and the
                // suffix.
                ss.setSpan(ss2, tag.length, tag.length+4, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                view.setText(ss)
            }
        }
    }

    /**
     * Returns the three device rows to "checking" and clears the network icon. mNetEnable and the
     * courseware state keep their values.
     */
    fun refeash(){
        mVolEnable=-1
        mMircoEnable=-1
        mCameraEnable=-1
        analyStatu(mVolEnable,"扬声器",tv_vol)
        analyStatu(mMircoEnable,"麦克风",tv_micro)
        analyStatu(mCameraEnable,"摄像头",tv_camera)
        textDUtil?.removeDrawable(tv_network)
        tv_network.setText("网络:检测中")
    }

    //音量
    fun setVolEnanble(enable: Boolean) {
        // A state already set by the user (3 or 4) is not replaced by an automatic result.
        if (mVolEnable>=3) return
        mVolEnable=when(enable){
            true->{
                1
            }
            else->2
        }
        analyStatu(mVolEnable,"扬声器",tv_vol)
        checkResult()
    }

    fun setVolUserEnanble(enable: Boolean){
        mVolEnable=when(enable){
            true->{
                3
            }
            else->4
        }
        analyStatu(mVolEnable,"扬声器",tv_vol)
        checkResult()
    }

    //麦克风

    fun setMicroEnanble(enable: Boolean){
        // Without local microphone support the row is forced to fail, and checkResult is not
        // called.
        if (!localMirco){
            mMircoEnable=2
            analyStatu(mMircoEnable,"麦克风",tv_micro)
            return
        }
        // An automatic pass or a user-set state is final for automatic updates, but an automatic
        // fail can still be upgraded to a pass.
        if (mMircoEnable>=3||mMircoEnable==1) return
        mMircoEnable=when(enable){
            true->{
                1
            }
            else->2
        }
        analyStatu(mMircoEnable,"麦克风",tv_micro)
        checkResult()
    }

    fun setMicroUserEnanble(enable: Boolean){
        mMircoEnable=when(enable){
            true->{
                3
            }
            else->4
        }
        analyStatu(mMircoEnable,"麦克风",tv_micro)
        checkResult()
    }

    //共享课件

    fun setKejianEnanble(enable: Boolean){
        if (mKeJianEnable>=3||mKeJianEnable==1) return
        mKeJianEnable=when(enable){
            true->{
                1
            }
            else->2
        }
        checkResult()
    }

    fun setKejianUserEnanble(enable: Boolean){
        mKeJianEnable=when(enable){
            true->{
                3
            }
            else->4
        }
        checkResult()
    }

    //摄像头

    fun setCameraEnanble(enable: Boolean){
        // Without local camera support the row is forced to fail, and checkResult is not called.
        if (!localCamera){
            mCameraEnable=2
            analyStatu(mCameraEnable,"摄像头",tv_camera)
            return
        }
        if (mCameraEnable>=3||mCameraEnable==1) return
        mCameraEnable=when(enable){
            true->{
                1
            }
            else->2
        }
        analyStatu(mCameraEnable,"摄像头",tv_camera)
        checkResult()
    }

    fun setCameraUserEnanble(enable: Boolean){
        mCameraEnable=when(enable){
            true->{
                3
            }
            else->4
        }
        analyStatu(mCameraEnable,"摄像头",tv_camera)
        checkResult()
    }

    /**
     * Does nothing until the network has a result. After that it passes only if speaker, camera,
     * courseware and microphone are each 1 or 3 and the network passed. For example, speaker 3,
     * camera 1, courseware -1 gives false.
     */
    fun checkResult(){
        mNetEnable?.let {
           val realNetValue:Boolean=it
           callback?.apply {
               var result=false
               when{
                   mVolEnable!=1&&mVolEnable!=3->{
                       result=false
                   }
                   mCameraEnable!=1&&mCameraEnable!=3->{
                       result=false
                   }
                   mKeJianEnable!=1&&mKeJianEnable!=3->{
                       result=false
                   }
                   mMircoEnable!=1&&mMircoEnable!=3->{
                       result=false
                   }
                   realNetValue==false->{
                       result=false

                   }
                   else->{
                       result=true
                   }
               }

               onCheckResult(result)
           }
        }
    }

    /**
     * Maps a Boolean to a short " OK" or " X" suffix.
     */
    fun transEnable(enable:Boolean):String{
        if (enable) return " OK"

        return " X"
    }

    interface CheckCallBack{
        fun onCheckResult(result:Boolean)
    }
}
