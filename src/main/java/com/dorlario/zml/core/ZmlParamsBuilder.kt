/*
 * Collects the inputs for a ZmlParams through chained setters, each of which stores its argument
 * and returns this same builder. build() then hands the builder itself to the ZmlParams
 * constructor. Fields start null, except distributed, which starts true.
 */
package com.dorlario.zml.core

import org.json.JSONArray
import org.json.JSONObject

class ZmlParamsBuilder {
    var userInfo: JSONObject? = null
    var lessonInfo: JSONObject? = null
    var waterMarkInfo: JSONObject? = null
    var allUserInfo: JSONArray? = null
    var trackInfo:JSONObject? = null
    var dataUrl: String? = null
    var linkUrl: String? = null
    var type: String? = null
    var distributed = true

    fun setUserInfo_2(userInfo: JSONObject?): ZmlParamsBuilder {
        this.userInfo = userInfo
        return this
    }

    fun setLessonInfo_2(lessonInfo: JSONObject?): ZmlParamsBuilder {
        this.lessonInfo = lessonInfo
        return this
    }

    fun setWaterMarkInfo_2(waterMarkInfo: JSONObject?): ZmlParamsBuilder {
        this.waterMarkInfo = waterMarkInfo
        return this
    }

    /**
     * Unlike the other setters, this one takes a non-null array, yet allUserInfo stays null until
     * it is called.
     */
    fun setAllUser(allUserInfo: JSONArray): ZmlParamsBuilder{
        this.allUserInfo = allUserInfo
        return this
    }

    fun setDataUrl_2(dataUrl: String?): ZmlParamsBuilder {
        this.dataUrl = dataUrl
        return this
    }

    fun setLinkUrl_2(linkUrl: String?): ZmlParamsBuilder {
        this.linkUrl = linkUrl
        return this
    }

    fun setType_2(type: String?): ZmlParamsBuilder {
        this.type = type
        return this
    }

    fun setTrackInfo_2(trackInfo:JSONObject?): ZmlParamsBuilder{
        this.trackInfo = trackInfo
        return this
    }

    fun setDistributed_2(distributed: Boolean) : ZmlParamsBuilder{
        this.distributed = distributed
        return this
    }


    /**
     * Nothing is checked or copied here, so any field that was never set reaches ZmlParams as
     * null, or as true for distributed.
     */
    fun build(): ZmlParams {
        return ZmlParams(this)
    }
}
