/*
 * Callback pair that receives either the fetched config text or an error message.
 */
package com.cyvozo.media.net

interface ZMMediaConfigListener {
    fun onSuccess(value: String)
    fun onFailure(msg: String)
}
