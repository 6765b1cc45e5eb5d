/*
 * Fetches a JSON config over HTTP asynchronously and hands the result to a listener. config builds
 * a cookie-less client and issues a GET to a URL made from the host, the version and the tracker
 * device id. It reports the body text or an error message through ZMMediaConfigListener on
 * OkHttp's callback thread.
 */
package com.cyvozo.media.base.net

import android.util.Log

import com.cyvozo.track.event.ZMTrackerConfig

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

class ZMMediaStatusConfigHelper{

    private val tag = "zm_media_config"


    private fun getDeviceId(): String {
        return ZMTrackerConfig.getInstance().trackDeviceId()
    }

    private fun getURL(host: String, version: String): String {
        // Query values are inserted as they are, without URL encoding.
        return "$host/setting/sdk/config/avs-android.json?version=${version}&deviceId=${getDeviceId()}"
    }



    fun config(host: String, version: String, listener: ZMMediaConfigListener?) {
        // An empty id makes HeaderInterceptor remove the Cookie header.
        val sessionId = ""
        val httpClient = OkHttp3Helper().buildClient(sessionId)
        val request = Request.Builder()
            .url(getURL(host, version))
            .get().build()

        try {
            val call = httpClient.newCall(request)
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    val message = e.localizedMessage ?: ""
                    Log.e(tag, "get config error $message")
                    listener?.onFailure(message)
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        val body = response.body()
                        // Any HTTP status reaches onSuccess, and a missing body becomes an empty
                        // string.
                        val json = body?.string() ?: ""
                        listener?.onSuccess(json)
                    } catch (e: java.lang.Exception) {
                        val message  = e?.localizedMessage ?: ""
                        e.printStackTrace()
                        Log.e(tag, "get onResponse error $message")
                        listener?.onFailure(message)
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(tag, "enqueue error ${e?.message}")
        }
    }
}
