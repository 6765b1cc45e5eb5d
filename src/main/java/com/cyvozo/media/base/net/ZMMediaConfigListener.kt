/*
 * Receives a config fetch outcome: raw body text or an error message.
 */
package com.cyvozo.media.base.net

interface ZMMediaConfigListener {
    fun onSuccess(value: String)
    fun onFailure(msg: String)
}
