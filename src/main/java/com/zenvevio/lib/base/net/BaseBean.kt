/*
 * Response envelope parsed from JSON, holding a result code, a message and a typed data payload.
 */
package com.zenvevio.lib.base.net

class BaseBean<T> {

    var code:Int = 0
    var data:T? = null
    var message:String = ""
}
