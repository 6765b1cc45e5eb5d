/*
 * Fetches the Android SDK config JSON asynchronously over OkHttp and hands the raw response text,
 * or an error message, to an optional listener.
 */
package com.cyvozo.media.net

import android.util.Log

import com.cyvozo.track.event.ZMTrackerConfig

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * 获取配置
 */
class ZMMediaStatusConfigHelper {

    private val tag = "zm_media_config"

    private fun getDeviceId(): String {
        return ZMTrackerConfig.getInstance().trackDeviceId()
    }

    /**
     * Appends the version and the tracker's device id as query parameters. For example, version
     * 2.1 ends the URL with avs-android.json?version=2.1&deviceId= followed by the id.
     */
    private fun getURL(host: String, version: String): String {
        return host + "/setting/sdk/config/avs-android.json?" +
                "version=${version}&" +
                "deviceId=${getDeviceId()}"
    }

    fun config(host: String, version: String, listener: ZMMediaConfigListener?) {
        // An empty session id makes HeaderInterceptor remove the Cookie header, so this request
        // carries no session.
        val httpClient = OkHttp3Helper().buildClient("")
        val request = Request.Builder()
            .url(getURL(host, version))
            .get()
            .build()
        try {
            // enqueue returns at once, and the callbacks run later on an OkHttp dispatcher thread,
            // so the listener is not called on the main thread.
            httpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    var msg = e.localizedMessage
                    if (msg == null) msg = ""
                    Log.e(tag, "get config error $msg")
                    listener?.onFailure(msg)
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        // The status code is not checked, so an error response body still goes to
                        // onSuccess, and a null body becomes an empty string.
                        var responseString = response.body()?.string()
                        if (responseString == null) responseString = ""
                        listener?.onSuccess(responseString)
                    } catch (e: Exception) {
                        var error = e.localizedMessage
                        if (error == null) error = ""
                        e.printStackTrace()
                        Log.e(tag, "get onResponse error $error")
                        listener?.onFailure(error)
                    }
                }
            })
        } catch (e: Exception) {
            // Exceptions thrown while enqueueing are only logged; the listener is not told.
            e.printStackTrace()
            Log.e(tag, "enqueue error ${e.message}")
        }
    }

}
