/*
 * Holds CPU, disk, GPU and memory scores plus a total, all zero until set.
 */
package com.zenvevio.course.am.ai.bean

import com.zenvevio.course.am.base.BaseRequestBean

class DeviceScoreResult  :BaseRequestBean(){
    var cpuScore:Int=0
    var diskScore:Int=0
    var gpuScore:Int=0
    var memoryScore:Int=0

    var totalScore:Int=0
}
