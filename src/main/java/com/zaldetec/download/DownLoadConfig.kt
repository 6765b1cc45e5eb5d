/*
 * Holds process-wide download settings in one singleton: an application Context, three image base
 * URLs, a root URL and two directory paths on external storage. Each value has a setter; the
 * rootUrl, rootDic, cachRootDic and application setters return the object so calls can be chained.
 */
package com.zaldetec.download

import android.content.Context
import android.os.Environment

object DownLoadConfig {

    private var application: Context? = null

    fun getApplication() = application

    fun setApplication(application: Context?) {
        this.application = application
    }

    var img_base_url = "https://assets-base.example/"
    var img_two_level_url = "https://assets-two.example/"
    var img_three_level_url = "https://assets-three.example/"


    fun baseImgUrl(url: String) {
        img_base_url = url
    }

    fun twoLevelImgUrl(url: String) {
        img_two_level_url = url
    }

    fun threeLevelImgUrl(url: String) {
        img_three_level_url = url
    }


    var rootUrl = "https://assets-three.example/"

    var rootDic = "${Environment.getExternalStorageDirectory()}/zenvevio/"

    /**
     * Built from external storage when the object first initialises and not from rootDic, so
     * changing rootDic leaves this path where it was.
     */
    var cachRootDic = "${Environment.getExternalStorageDirectory()}/zenvevio/cache/"

    fun rootUrl(rootUrl: String):DownLoadConfig{
        this.rootUrl = rootUrl
        return this
    }
    fun rootDic(rootDic: String):DownLoadConfig{
        this.rootDic = rootDic
        return this
    }
    fun cachRootDic(cachRootDic: String):DownLoadConfig{
        this.cachRootDic = cachRootDic
        return this
    }

    fun application(application: Context):DownLoadConfig{
        this.application = application
        return this
    }

}
