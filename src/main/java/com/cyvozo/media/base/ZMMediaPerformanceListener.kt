/*
 * Callback contract for receiving one performance snapshot per change notification.
 */
package com.cyvozo.media.base

interface ZMMediaPerformanceListener {
    fun onZMMediaPerformanceChange(state: ZMMediaPerformance)
}
