/*
 * Sends GET and JSON POST requests through one lazily built OkHttpClient and reports each result
 * to an HttpCallback. Every public method ends in the private enqueue, which parses the body into
 * a BaseBean. It calls onSuccess only when the parsed code equals the expected success code, and
 * onFail otherwise. The client is built on the first client call and reused afterwards, so a
 * client passed to any later call is ignored.
 */
package com.zenvevio.lib.base.net

import com.google.gson.JsonObject

import com.zenvevio.lib.base.utils.GsonUtil

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

object OKHttpServer {
    private var client: OkHttpClient? = null

    val FORM_CONTENT_TYPE = MediaType.parse("application/json;charset=utf-8")

    fun client():OkHttpClient? {
        return client(null)
    }
    /**
     * When a base client is given, its builder is reused and HeaderTokenInterceptor is not added
     * here; without one, a new builder gets it. Both paths add HeaderInterceptor, 3-second
     * connect, read and write timeouts, and the delegating hostname verifier.
     */
    fun client(okHttpClient: OkHttpClient?): OkHttpClient? {
        if (client == null) {
            val builder = okHttpClient?.run {
                this.newBuilder()
            } ?: OkHttpClient.Builder().addInterceptor(HeaderTokenInterceptor())
            builder!!.addInterceptor(HeaderInterceptor())
            builder.connectTimeout(3, TimeUnit.SECONDS)
            builder.readTimeout(3, TimeUnit.SECONDS)
            builder.writeTimeout(3, TimeUnit.SECONDS)
            builder.hostnameVerifier(DefaultHostnameVerifier)
            client = builder.build()
        }
        return client
    }

    /**
     * GET defaults to success code 1, while the POST overloads default to 0.
     */
    fun <T> enqueueGet(url: String, clazz: Class<T>, callback: HttpCallback<T>){
        enqueueGet(url,1, clazz, callback)
    }

    fun <T> enqueueGet(url: String,successCode:Int, clazz: Class<T>, callback: HttpCallback<T>){
        val request = Request.Builder().url(url).get().build()
        val call = client()?.newCall(request)
        enqueue(call, clazz,successCode, callback)
    }

    fun <T> enqueuePost(url: String, params: HashMap<String, String>?, clazz: Class<T>, callback: HttpCallback<T>){
        enqueuePost(url,0,params, clazz, callback)
    }

    /**
     * Each map entry becomes a string property of one JSON object sent as the body. A null map
     * sends nothing and never calls the callback.
     */
    fun <T> enqueuePost(url: String,successCode :Int, params: HashMap<String, String>?, clazz: Class<T>, callback: HttpCallback<T>){
        if (params != null) {
            val jsonObject = JsonObject()
            jsonObject.run {
                params.map {
                    this.addProperty(it.key, it.value)
                }
            }
            this.enqueuePost(url,successCode, jsonObject.toString(), clazz, callback)
        }
    }

    fun <T> enqueuePost(url: String, jsonString: String?, clazz: Class<T>, callback: HttpCallback<T>){
        enqueuePost(url,0,jsonString, clazz, callback)
    }

    fun <T> enqueuePost(url: String,successCode: Int, jsonString: String?, clazz: Class<T>, callback: HttpCallback<T>){
        // A null jsonString likewise sends no request and leaves the callback uncalled.
        jsonString?.let {
            val requestBody = RequestBody.create(FORM_CONTENT_TYPE, it)
            val request = Request.Builder().url(url).post(requestBody).build()
            val call = client()?.newCall(request)
            this.enqueue(call,clazz,successCode, callback)
        }
    }

    private fun <T> enqueue(call: Call?,clazz :Class<T>,successCode: Int, callback: HttpCallback<T>?){
         call?.enqueue(object :Callback{
            override fun onFailure(call: Call, e: IOException) {
                val c = callback?:return
                c.run {
                    onFail(e)
                }
            }

            // For example, with successCode 0, a body that parses to code 0 goes to onSuccess.
            // Code 1, a null body or an unparsable body goes to onFail, with the body text, empty
            // when there is no body, or the exception text in the message.
            override fun onResponse(call: Call, response: Response) {
                var s = ""
                var succeeded = false
                try {
                    val body = response.body()
                    if (body != null) {
                        s = body.string()
                        val bean = GsonUtil.toBasebean(s, clazz)
                        if (bean != null && bean.code == successCode) {
                            if(callback ==null){
                                return
                            }
                            succeeded = true
                            return callback.run {
                                onSuccess(s,bean.data,bean)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An exception from the caller's onSuccess is not a failure of the request;
                    // rethrowing it would end OkHttp's thread, so it is only logged.
                    if (succeeded) {
                        e.printStackTrace()
                        return
                    }
                    // The parse error's text replaces the body text in the failure message.
                    s = e.toString()
                }
                if(callback ==null){
                    return
                }
                callback.run {
                    onFail(java.lang.Exception("接口返回数据异常 data : $s"))
                }

            }

        })
    }
}
