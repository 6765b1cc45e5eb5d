/*
 * Reads Build fields and joins the manufacturer, the whitespace-stripped model and the Android
 * release into one label.
 */
package com.dorlario.zml.util

import android.os.Build

/**
 * Describe: 获取设备基础数据类
 */
object ZmlUtils {

    val model: String
        get() {
            var str = Build.MODEL
            str = str?.trim { it <= ' ' }
                ?.replace("\\s*".toRegex(), "") ?: ""
            return str
        }

    val sdkVersionName: String
        @JvmName("getSDKVersionName")
        get() = Build.VERSION.RELEASE

    val manufacturer: String
        get() = Build.MANUFACTURER

    /**
     * 供应厂商 + 设备型号 + 安卓版本
     */
    val device: String
        get() = "$manufacturer $model Android$sdkVersionName"
}
