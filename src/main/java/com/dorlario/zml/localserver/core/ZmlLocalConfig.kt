/*
 * Holds the local server settings in one process-wide object: environment key, Context, current
 * Activity, app id, preDic, archive file name and port. Each setting can be changed through a
 * plain setter or through a same-named fluent method that returns the object, so calls can be
 * chained. Until they are set, the values are pro, an empty app id, "zml.zip" and port 8080. The
 * map turns the environment key into a base URL. Because a Context and an Activity are kept in a
 * static field, the lint warning about static leaks is suppressed.
 */
package com.dorlario.zml.localserver.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context

@SuppressLint("StaticFieldLeak")
object ZmlLocalConfig {
    //测试环境
    const val test = "test"

    const val uat = "uat"

    const val pro = "pro"

    /**
     * Look up map[getServerType()] to get the base URL. A type other than the three keys gives
     * null.
     */
    val map: Map<String, String> = mapOf(
        test to "http://test.api.example/",
        uat to "http://uat.api.example/",
        pro to "https://api.example/",
    )

    /**
     * setServerType and serverType(...) both write this field.
     */
    private var serverType = pro
    private var context: Context? = null
    /**
     * A static reference keeps that Activity reachable until activity(null) or
     * setCurrentActivity(null) clears it.
     */
    private var currentActivity: Activity? = null
    private var appId = ""
    private var preDic: String? = null
    private var fileName = "zml.zip"
    private var port = 8080

    fun getServerType(): String {
        return serverType
    }

    fun setServerType(serverType: String) {
        this.serverType = serverType
    }

    fun getContext(): Context? {
        return context
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    fun getCurrentActivity(): Activity? {
        return currentActivity
    }

    fun setCurrentActivity(currentActivity: Activity?) {
        this.currentActivity = currentActivity
    }

    fun getAppId(): String {
        return appId
    }

    fun setAppId(appId: String) {
        this.appId = appId
    }

    fun getPreDic(): String? {
        return preDic
    }

    fun setPreDic(preDic: String?) {
        this.preDic = preDic
    }

    fun getFileName(): String {
        return fileName
    }

    fun setFileName(fileName: String) {
        this.fileName = fileName
    }

    fun getPort(): Int {
        return port
    }

    fun setPort(port: Int) {
        this.port = port
    }

    fun serverType(type: String): ZmlLocalConfig {
        serverType = type
        return this
    }

    fun appId(appId: String): ZmlLocalConfig {
        this.appId = appId
        return this
    }

    fun preDic(preDic: String?): ZmlLocalConfig {
        this.preDic = preDic
        return this
    }

    fun fileName(fileName: String): ZmlLocalConfig {
        this.fileName = fileName
        return this
    }

    fun port(port: Int): ZmlLocalConfig {
        this.port = port
        return this
    }

    /**
     * Unlike setContext, this method requires a non-null Context.
     */
    fun applicationContext(context: Context): ZmlLocalConfig {
        this.context = context
        return this
    }

    fun activity(activity: Activity?): ZmlLocalConfig {
        currentActivity = activity
        return this
    }

}
