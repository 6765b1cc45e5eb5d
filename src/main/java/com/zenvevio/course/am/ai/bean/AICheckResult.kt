/*
 * Carries the result of a pre-class device check: integer state codes for the socket, network,
 * courseware, CPU, lag, speaker, camera and microphone, plus the CPU core count, lesson uid,
 * channel (ZMChannel.AGORA by default) and network state and failure text.
 */
package com.zenvevio.course.am.ai.bean

import com.zenvevio.course.am.base.BaseRequestBean
import com.zenvevio.course.am.constants.ZMChannel

class AICheckResult : BaseRequestBean() {
    var socketState: Int = 0 //socket连接
    var netTestState: Int = 0 //网络
    var coursewareState: Int = 0 //课件加载
    var cpuState: Int = 0 //CPU健康
    var cpu: Int = 0 //CPU 核数
    var deviceLagState: Int = 0
    var speakerState: Int = 0 //扬声器
    var videoState: Int = 0 //摄像头状态
    var voiceState: Int = 0 //麦克风
    var lessonUid: String = ""
    var channel: String = ZMChannel.AGORA
    var netState:String=""
    var netFailReason:String=""
}
