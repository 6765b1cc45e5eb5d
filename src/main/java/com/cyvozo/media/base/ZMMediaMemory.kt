/*
 * Carries one memory reading as four integer values: max, total, free, use.
 */
package com.cyvozo.media.base

data class ZMMediaMemory(val max: Int, val total: Int, val free: Int, val use: Int)
