/*
 * HTTP logging sink that writes each message to Logcat at info level under the LocalZml tag.
 */
package com.zenvevio.lib.base.net

import android.util.Log

import okhttp3.logging.HttpLoggingInterceptor

internal object LocalZmlLogger : HttpLoggingInterceptor.Logger{
    override fun log(message: String) {
        Log.i("LocalZml","log: $message")
    }

}
