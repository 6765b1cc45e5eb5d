package com.dorlario.zml.localserver.core

import fi.iki.elonen.NanoHTTPD
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

/**
 * The ZmlServer class serves files from a local directory for GET requests.
 */
class ZmlLocalServer(private val dir: String, private val port: Int) : NanoHTTPD(port) {

    private val REQUEST_GET = "GET"

    /**
     * @param session Handler request response packet
     *          session.getMethod():get post delete put
     *          session.getUri(): url suffix
     *          session.getParms():Requesting parameters
     *          session.getHeaders():Request head information
     *          session.getCookies():Request cookie information
     * @return A response package containing content such as cookies, encoding, and data
     */
    override fun serve(session: IHTTPSession?): Response? {

        val uri: String? = session?.uri
        val method = session?.method


        var mimeType = "text/html"
        var responseStream: InputStream? = null
        // Only GET with a uri reads a file; any other request still falls through to the response
        // below with a null stream.
        if (uri != null && method.toString().equals(REQUEST_GET, ignoreCase = true)) {

            //Get the index.html page by default
            var filePath = "/index.html"
            // Any uri containing /index.html is served as the default page with the text/html
            // type.
            if (!uri.contains("/index.html")) { //If uri contains index.html, use the default.
                // Keeps only the last path segment, so "/a/b/app.js" is read as "$dir/app.js";
                // subdirectories are never reached.
                filePath = uri.substring(uri.lastIndexOf("/"))
                mimeType =
                    getMimeTypeForFile(uri) //Specify MimeType

            }
            val file = File("$dir$filePath")

            try {
                responseStream = FileInputStream(file)
            } catch (e: IOException) {
                e.printStackTrace()
                // A missing or unreadable file returns no response at all rather than an error
                // status.
                return null
            }
        }

        return try {
            newFixedLengthResponse(
                Response.Status.OK, mimeType,
                responseStream,
                responseStream?.available()?.toLong() ?: 0L
            )
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
