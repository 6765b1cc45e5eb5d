/*
 * Receives the local engine's outcome: a served URL, or failure details.
 */
package com.zenvevio.lib_local

interface LocalZmlCallBack {
    fun serverSuccess(url: String)
    fun serverFail(isLatestVersion: Boolean, isGrayVersion: Boolean, errorMsg: String?)
}
