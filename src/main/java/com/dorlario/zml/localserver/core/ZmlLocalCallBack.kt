package com.dorlario.zml.localserver.core

/**
 * Both methods report the outcome of bringing up the local server; serverSuccess gets the url to
 * load.
 */
interface ZmlLocalCallBack {
    /**
     * @param isLatestVersion 已经是最新版本
     * @param isGrayVersion   是否是灰度策略
     */
    fun serverFail(isLatestVersion: Boolean, isGrayVersion: Boolean, errorMsg: String?)

    fun serverSuccess(url: String)
}
