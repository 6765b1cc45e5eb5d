/*
 * Lets the check-result fragment pass its retry and exit clicks to a host.
 */
package com.zenvevio.course.am.ai.callback

interface CheckResultCallBack {
    fun testAgain()

    fun exitClass()
}
