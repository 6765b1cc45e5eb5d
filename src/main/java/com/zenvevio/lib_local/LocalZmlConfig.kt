/*
 * Keeps the local engine's settings in one process-wide object: server environment, app id,
 * storage directory, archive name, port, context, activity and debug flag. Each setter stores its
 * value and returns the object, so the whole setup can be one chained call.
 */
package com.zenvevio.lib_local

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Environment

import java.io.File

/**
 * Suppresses the lint warning about keeping a Context and an Activity in a static object.
 */
@SuppressLint("StaticFieldLeak")
object LocalZmlConfig {

    const val pro ="pro"
    const val test = "test"
    const val uat = "uat"
    /**
     * The keys match the pro, test and uat constants, so a serverType set from one of them has an
     * entry here, while any other string has none.
     */
    val map = mapOf("test" to "http://api-test.company.example/",
            "uat" to "http://api-uat.company.example/",
            "pro" to "https://api.company.example/")

    var serverType = "pro"

    var appId = ""
    /**
     * Evaluated once, when the object is first accessed; preDic() replaces it.
     */
    var preDic = Environment.getExternalStorageDirectory().toString() + File.separator + "local"
    var fileName = "zml.zip"
    var port = 8080

    var context: Context? = null
    var currentActivity: Activity? = null

    var isDebug: Boolean = false


    fun serverType(type: String): LocalZmlConfig {
        this.serverType = type
        return this
    }

    fun appId(appId: String): LocalZmlConfig {
        this.appId = appId
        return this
    }

    fun preDic(preDic: String): LocalZmlConfig {
        this.preDic = preDic
        return this
    }

    fun fileName(fileName: String): LocalZmlConfig {
        this.fileName = fileName
        return this
    }

    fun port(port: Int): LocalZmlConfig {
        this.port = port
        return this
    }

    fun applicationContext(context: Context): LocalZmlConfig {
        this.context = context
        return this
    }

    fun activity(activity: Activity?): LocalZmlConfig {
        this.currentActivity = activity
        return this
    }

    fun setIsDebug(isDebug: Boolean): LocalZmlConfig {
        this.isDebug = isDebug
        return this
    }
}
