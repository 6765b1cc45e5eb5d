/*
 * Result callback for OKHttpServer requests: either the body text with its parsed data and
 * envelope, or an exception.
 */
package com.zenvevio.lib.base.net

interface HttpCallback<T> {

    fun onSuccess(bodyString :String,bean:T?,baseBean : BaseBean<T>)


    fun onFail(e:Exception)
}
