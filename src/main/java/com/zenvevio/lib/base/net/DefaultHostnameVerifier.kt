/*
 * Hostname verifier that hands each check to HttpsURLConnection's default verifier at the moment
 * of the call.
 */
package com.zenvevio.lib.base.net

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

internal object DefaultHostnameVerifier : HostnameVerifier {
    override fun verify(p0: String?, p1: SSLSession?): Boolean {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(p0, p1)
    }

}
