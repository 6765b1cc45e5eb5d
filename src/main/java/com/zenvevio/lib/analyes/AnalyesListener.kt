/*
 * Callback pair fired before a parsing task starts and after it ends.
 */
package com.zenvevio.lib.analyes

interface AnalyesListener {

    /**
     * 解析任务开始前回调
     */
    fun start()

    /**
     * 解析任务结束回调
     */
    fun end()
}
