/*
 * Pairs a CPU reading with a memory reading; both fields stay mutable.
 */
package com.cyvozo.media.base

data class ZMMediaPerformance(var cpu: Long, var memory: ZMMediaMemory)
