/*
 * Shows a long toast asking the user to raise the low volume.
 */
package com.zenvevio.course.am.ai.fragment

import com.cyvozo.lib.basic.utils.ToastUtil

/**
 * 提示音量调节
 */
internal object LowVolumeToastRunnable : Runnable {
    override fun run() {
        ToastUtil.showLongToast("当前音量较低，请调大音量")
    }
}
