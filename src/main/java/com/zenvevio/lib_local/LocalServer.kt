package com.zenvevio.lib_local

import fi.iki.elonen.NanoHTTPD

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

import kotlin.text.contains
import kotlin.text.lastIndexOf

class LocalServer(private val dir: String,
                  private val port: Int):NanoHTTPD("127.0.0.1", port) {

    private val REQUEST_GET = "GET"

    override fun serve(session: IHTTPSession?): Response? {
        val method = session?.method
        val uri = session?.uri
        var fileName = ""
        var is_Stream: InputStream? = null
        var mineType = "text/html"
        if (uri != null && method.toString().equals(REQUEST_GET, true)) {
            // Any URI containing /index.html, such as /a/index.html, becomes /index.html and keeps
            // text/html. Otherwise only the last segment is kept, so /static/app.js gives /app.js,
            // with a MIME type taken from its extension.
            fileName = uri.let {
                //请求包含"/index.html"时，加载目录下的"index.html"文件
                if (it.contains("/index.html")) {
                    "/index.html"
                } else {
                    //否则按uri最后一段加载目录下的文件
                    val fileName = it.substring(it.lastIndexOf("/"))
                    mineType = getMimeTypeForFile(uri)
                    fileName
                }
            }
            var file  = File(dir+fileName)
            try {
                is_Stream =  FileInputStream(file)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return try {
            // available() is taken as the length; with a null stream the length is 0.
            return newFixedLengthResponse(Response.Status.OK, mineType,
                    is_Stream, is_Stream?.available()?.toLong() ?: 0L)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }

    }
}
