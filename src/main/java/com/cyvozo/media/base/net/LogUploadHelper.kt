/*
 * Gathers the vendor log files from one app-private folder and sends them, together with the
 * lesson, app and user ids as form fields, in a single multipart POST. The request is enqueued on
 * OkHttp's dispatcher, so the method returns at once; the outcome is only logged, nothing is
 * retried, and the files stay on disk.
 */
package com.cyvozo.media.base.net

import android.content.Context
import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Uploads the RTC vendor's log files (files/zm_media_log/ *.log) of this device to `{host}api/media/log/upload`.
 */
class LogUploadHelper private constructor() {

    companion object {
        private const val tag = "zm_media_log_upload"

        /**
         * Kotlin's lazy is synchronized by default, so every caller gets the same instance.
         */
        @JvmStatic
        val instance: LogUploadHelper by lazy { LogUploadHelper() }
    }

    fun uploadLogfileOfPartner(context: Context, host: String?, sessionId: String?, lessonUid: String?, appId: String?, uid: String?) {
        // Without a host no request is built at all.
        if (host.isNullOrEmpty()) {
            Log.e(tag, "upload log: host is empty")
            return
        }
        // listFiles returns null when the folder does not exist; the filter keeps only regular
        // files ending in .log and does not descend into subfolders.
        val files = File(context.filesDir, "zm_media_log").listFiles { f -> f.isFile && f.name.endsWith(".log") }
        if (files == null || files.isEmpty()) {
            Log.i(tag, "upload log: no log file")
            return
        }
        // Null ids are sent as empty form fields rather than being left out.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("lessonUid", lessonUid ?: "")
            .addFormDataPart("appId", appId ?: "")
            .addFormDataPart("uid", uid ?: "")
        for (file in files) {
            // Every file is added as another part under the same field name files, and its content
            // is read from disk when the request body is written.
            body.addFormDataPart("files", file.name, RequestBody.create(MediaType.parse("text/plain"), file))
        }
        // Avoids a doubled slash: both a host ending in / and one without give the same path.
        val url = if (host.endsWith("/")) "${host}api/media/log/upload" else "$host/api/media/log/upload"
        val request = Request.Builder().url(url).post(body.build()).build()
        OkHttp3Helper().buildClient(sessionId).newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e(tag, "upload log error ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                Log.i(tag, "upload log code=${response.code()}")
                // The response is closed so its connection is released; its body is never read.
                response.close()
            }
        })
    }
}
