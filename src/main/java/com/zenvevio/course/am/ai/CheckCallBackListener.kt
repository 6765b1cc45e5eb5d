/*
 * Turns passing device-check results from the status view into a one-time success notice and an
 * all-passed state report. Whether it acts depends on the activity's isAllCheckOk,
 * isAleardyShowNotice and check_step. On the first passing result outside the result step, it
 * waits 600 ms, shows tv_notice and the top bar, and schedules message 4 on the activity handler
 * after 5 s. It then fills checkResult with passing values and sends it to the presenter.
 */
package com.zenvevio.course.am.ai

import android.view.View
import android.widget.TextView

import com.zenvevio.course.am.R
import com.zenvevio.course.am.ai.widget.AICloassRoomStatuView

/**
 * @description: 检测设备状态回调
 *
 */
class CheckCallBackListener(private val activity: AIClassRoomActivity) : AICloassRoomStatuView.CheckCallBack {
    override fun onCheckResult(result: Boolean) {
        val isAllOk = result
        // isAllCheckOk is written only inside the delayed block, so a false result never changes
        // it.
        if (activity.isAllCheckOk == isAllOk) {
            // 当前ok 的状态 和之前的状态一样
            return
        }
        if (isAllOk && !activity.isAleardyShowNotice
                && activity.check_step != AIClassRoomActivity.STEP_RESULT) { // 检测成功 ，之前没有显示过 检测通过 的提示
            val tv = activity.findViewById<TextView>(R.id.tv_notice)
            if (tv != null) {
                tv.postDelayed({
                    activity.isAllCheckOk = isAllOk
                    val vc = activity.findViewById<TextView>(R.id.tv_notice)
                    // Checked again after the delay; only a notice that is still hidden triggers
                    // the report.
                    if (vc != null && vc.visibility == View.GONE) {
                        vc.visibility = View.VISIBLE

                        activity.showTop(true)


                        activity.isAleardyShowNotice = true
                        activity.myHandler?.sendEmptyMessageDelayed(4, 5000L)


                        //////////////// 主动通知  设备状态检测通过
                        activity.checkResult.coursewareState = 1

                        //设备参数检测结果
                        activity.checkResult.deviceLagState = 1

                        //扬声器结果
                        activity.checkResult.speakerState = 1
                        //视频状态
                        activity.checkResult!!.videoState = 1


                        //声音
                        activity.checkResult!!.voiceState = 1

                        //socket连接状态
                        activity.checkResult!!.socketState = 1
                        //网络延时测试状态
                        activity.checkResult.netTestState = 1

                        //网络速度
                        activity.checkResult.netState = "188ms"

                        activity.presenter?.updateDeviceState(activity.checkResult)


                    }
                }, 600)
            }


        }
    }
}
