/*
 * Holds the token, user id and API version that the header interceptors read. The setters return
 * the object so calls can be chained, and apiVersion(null) restores 6.9.0.
 */
package com.zenvevio.lib.base.model

object ZMBaseConfig {
    var token:String? = ""
    var user_id :String? = ""
    var api_version :String = "6.9.0"

    fun token(token :String?) :ZMBaseConfig{
        this.token = token
        return this
    }

    fun user_id(user_id :String?) :ZMBaseConfig{
        this.user_id = user_id
        return this
    }

    fun apiVersion(apiversion :String?) :ZMBaseConfig{
        this.api_version = apiversion ?: "6.9.0"
        return this
    }

}
