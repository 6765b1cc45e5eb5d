/*
 * Helpers for the performance store: they split /proc lines on single spaces, sum tick fields, and
 * convert byte counts to megabytes.
 */
@file:JvmName("ZMMediaPerformanceStoreKt")

package com.cyvozo.media.base

const val mbSize = 1024 * 1024

fun String.splitArray(): Array<String> {
    return split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
}

fun Array<String>.getCpuTimeFromProcStats(): Long {
    return this[2].toLong() + this[3].toLong() + this[4].toLong() + this[5].toLong() + this[6].toLong() + this[7].toLong() + this[8].toLong()
}

fun Array<String>.getAppCpuTimeFromAppStats(): Long {
    return this[13].toLong() + this[14].toLong()
}


fun Long.MB(): Int {
    // Truncates toward zero: 268435456 bytes gives 256.
    return (this * 1F / mbSize).toInt()
}
