/*
 * Builds the courseware URL and the per-webview JSON payloads for the page, keyed by sole id so
 * several webviews can share one instance. Each getter builds its JSON from ZmlProps on first
 * call, caches it in a ConcurrentHashMap and returns the cached object afterwards. Plugins found
 * through ServiceLoader at construction can rewrite the URL map and handle updates whose data is
 * not ZmlProps. destroy clears every cache and drops the plugins, so afterwards URL and update
 * calls no longer reach any plugin.
 */
package com.dorlario.zml.core

import android.os.SystemClock
import android.text.TextUtils
import com.dorlario.zml.interfaces.IZmlOpenConstructor
import com.dorlario.zml.log.ZmlLog
import java.util.Random
import java.util.ServiceLoader
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

/**
 *des 中台构造方法
 */
class ZmlConstructor {

    // 用户信息
    private val userInfoMap: MutableMap<Int, JSONObject> = ConcurrentHashMap()

    private val allUserArrayMap: MutableMap<Int, JSONArray> = ConcurrentHashMap()

    // 课件信息
    private val lessonInfoMap: MutableMap<Int, JSONObject> = ConcurrentHashMap()

    // 课件埋点信息
    private val trackInfoMap: MutableMap<Int, JSONObject> = ConcurrentHashMap()


    // 水印信息
    private val waterMarkInfoMap: MutableMap<Int, JSONObject> = ConcurrentHashMap()

    /**
     * Plugins discovered in init, called in discovery order; set to null by destroy.
     */
    private var zmlConstructorArray: ArrayList<IZmlOpenConstructor>? = ArrayList()
    private var zmlConstructor: IZmlOpenConstructor? = null

    init {
        // ServiceLoader instantiates each IZmlOpenConstructor registered in META-INF/services on
        // the classpath; finding none leaves the list empty.
        val serviceLoader = ServiceLoader.load(IZmlOpenConstructor::class.java)
        val iterator = serviceLoader?.iterator()
        if (iterator != null) {
            while (iterator.hasNext()) {
                val next = iterator!!.next()
                ZmlLog.log("ZmlConstructor", "ZmlConstructor init IZmlOpenConstructor: " + next.javaClass.canonicalName)
                zmlConstructorArray?.add(next)
            }
        }
        ZmlLog.log("ZmlConstructor", "ZmlController init IZmlOpenConstructor Size: " + zmlConstructorArray?.size)

    }


    /**
     * Returns a map with url and level keys. Example: level 0 with localFailTime 2 minutes ago
     * falls back to level one and oneDomain; with the failure 6 minutes ago and a non-empty
     * localDomain, localDomain is used. If data is not ZmlProps, url stays null and level passes
     * through unchanged. Each plugin then receives the previous map and its returned map replaces
     * it.
     */
    fun getZmlUrl(soleId: Int, level: Int, sessionId: String?, data: Any?): Map<String, Any?> {
        var map: MutableMap<String, Any?> = LinkedHashMap()
        var url: String? = null
        var levelDomain = level
        if (data is ZmlProps) {
            if (levelDomain == ZmlConstants.ZML_DOMAIN_LEVEL_LOCAL) {
                // 0级优先加载，且5分钟影响时间，。
                val localFailTime = data.localFailTime
                // uptimeMillis excludes deep sleep, so the 300000 ms window counts only awake time
                // and assumes localFailTime was recorded with the same clock.
                if (SystemClock.uptimeMillis() - localFailTime < 5 * 60 * 1000 || TextUtils.isEmpty(
                        data.localDomain
                    )
                ) {
                    levelDomain = ZmlConstants.ZML_DOMAIN_LEVEL_ONE
                } else {
                    url = data.localDomain
                    map["level"] = levelDomain
                }
            }
            if (TextUtils.isEmpty(url)) {
                when (levelDomain) {
                    ZmlConstants.ZML_DOMAIN_LEVEL_TWO -> url = data.twoDomain
                    ZmlConstants.ZML_DOMAIN_LEVEL_THREE -> url = data.threeDomain
                    else -> url = data.oneDomain
                }
            }
            // Query parameters are appended only when both the domain and sessionId are non-empty;
            // otherwise the bare domain is returned.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(sessionId)) {
                url = generateZmlUrl(url!!, sessionId!!, data)
            }
        }

        map["url"] = url
        map["level"] = levelDomain

        if (!zmlConstructorArray.isNullOrEmpty()) {
            zmlConstructorArray?.forEach {
                map = it.onHandleZmlUrl(soleId, map)
            }
        }
        return map
    }


    /**
     * 课件Json地址
     */
    fun getCourseUrl(soleId: Int,data: Any?):String?{
        // Returns an empty string, not null, when data is not ZmlProps.
        var dataUrl: String? = ""
        if (data is ZmlProps){
            dataUrl= data.courseJsonUrl
        }
        return dataUrl
    }

    /**
     * 返回用户信息
     */
    fun getUserInfo(soleId: Int, data: Any?): JSONObject? {
        // Once cached, later calls return the stored object and ignore new data, so changed user
        // fields do not show here until destroy clears the map.
        var userInfo = userInfoMap[soleId]
        // 本地构造数据
        if (null == userInfo && data is ZmlProps) {
            userInfo = JSONObject()
            userInfo.put("id", data.userId)
            userInfo.put("name", data.userName)
            userInfo.put("avatar", data.userAvatar)
            userInfo.put("grade", data.userGrade)
            userInfo.put("mobile", data.userMobile)
            userInfoMap[soleId] = userInfo
        }
        return userInfo
    }

    /**
     * 返回所有用户信息
     */
    fun getAllUserArray(soleId: Int):JSONArray?{
        // With nothing cached, a new empty array is returned; it is stored only if user info for
        // this id exists, so an array made before getUserInfo is replaced by a fresh one on the
        // next call.
        var allUserArray = allUserArrayMap[soleId]
        if (allUserArray == null){
            allUserArray = JSONArray()
            if (null != userInfoMap[soleId]){
                allUserArrayMap[soleId] = allUserArray
            }
        }
        return allUserArray
    }

    /**
     * 获取当前课程类型
     */
    fun getType(soleId: Int, data: Any?): String?{
        var type: String? = "unknown"
        if (data is ZmlProps){
            type = data.type
        }
        return type
    }

    /**
     *  返回课件信息
     */
    fun getLessonInfo(soleId: Int, data: Any?): JSONObject?{
        var lessonInfo  = lessonInfoMap[soleId]
        // 本地构造数据
        if (null ==lessonInfo && data is ZmlProps){
            lessonInfo = JSONObject()
            lessonInfo.put("lessonId",data.lessonId)
            lessonInfo.put("buType",data.buType)
            lessonInfo.put("lessonInfoUID",data.lessonUid)
            lessonInfo.put("device",data.deviceInfo)
            lessonInfoMap[soleId] = lessonInfo
        }
        return lessonInfo
    }
    /**
     *  返回水印信息
     */
    fun getWaterMarkInfo(soleId: Int, data: Any?): JSONObject? {
        var tmpWaterMarkInfo = waterMarkInfoMap[soleId]
        // 本地构造数据
        if (null ==tmpWaterMarkInfo && data is ZmlProps){
            tmpWaterMarkInfo = JSONObject()
            val student = JSONObject()
            student.put("id", data.userId)
            student.put("name", data.userName)
            tmpWaterMarkInfo.put("student", student)
            val teacher = JSONObject()
            teacher.put("id", data.teacherId)
            teacher.put("name", data.teacherName)
            tmpWaterMarkInfo.put("teacher", teacher)
            waterMarkInfoMap[soleId] = tmpWaterMarkInfo
        }
        return tmpWaterMarkInfo
    }

    /**
     *  返回课程跟踪信息
     */
    fun getTrackInfo(soleId: Int, data: Any?): JSONObject? {
        // Unlike the other getters, a cached entry is refreshed: later calls overwrite only the
        // four courseware fields, keeping the class, app, device and user fields from the first
        // build.
        var trackInfo = trackInfoMap[soleId]
        if (null == trackInfo){
            if (data is ZmlProps) {
                trackInfo = JSONObject()
                trackInfo.put("classScale", data.classScale)
                trackInfo.put("courseBuType", data.courseBuType)
                trackInfo.put("appId", data.appId)
                trackInfo.put("appVersion", data.appVersion)
                trackInfo.put("deviceId", data.deviceId)
                trackInfo.put("userId", data.userId)
                trackInfo.put("lessonUid", data.lessonUid)
                trackInfo.put("lessonType", data.lessonType)
                trackInfo.put("coursewareId", data.courseWareId)
                trackInfo.put("coursewareCategory", data.courseWareCategory)
                trackInfo.put("coursewareBuType", data.courseWareBuType)
                trackInfo.put("coursewareName", data.courseWareName)
                trackInfoMap[soleId] = trackInfo
            }
        }else{
            if (data is ZmlProps && trackInfo is JSONObject){
                trackInfo?.put("coursewareId", data.courseWareId)
                trackInfo?.put("coursewareCategory", data.courseWareCategory)
                trackInfo?.put("coursewareBuType", data.courseWareBuType)
                trackInfo?.put("coursewareName", data.courseWareName)
                trackInfoMap[soleId] = trackInfo
            }
        }
        return trackInfo
    }

    fun updateData(soleId: Int, currData: Any?, updateData: Any?) {
        // Both ZmlProps means a local merge and plugins are skipped; if either is anything else,
        // including null, every plugin is given the pair.
        if (currData !is ZmlProps || updateData !is ZmlProps) {
            if (!zmlConstructorArray.isNullOrEmpty()) {
                zmlConstructorArray?.forEach {
                    it.onHandleUpdateData(soleId, currData, updateData)
                }
            }
        } else {
            // 本地解析
            currData.updateData(updateData)
        }
    }

    /**
     * Clears the caches for all sole ids, not only soleId, then notifies each plugin and drops the
     * list.
     */
    fun destroy(soleId: Int) {
        userInfoMap.clear()
        allUserArrayMap.clear()
        lessonInfoMap.clear()
        trackInfoMap.clear()
        waterMarkInfoMap.clear()
        zmlConstructorArray?.forEach {
            it.onDestroy(soleId)
        }
        zmlConstructorArray?.clear()
        zmlConstructorArray = null
        zmlConstructor?.onDestroy(soleId)
        zmlConstructor = null

    }

    /**
     * 生成 UUID
     */
    fun generateSessionId(): String {
        // Produces 32 random hex digits with dashes before positions 8, 12, 16 and 20, giving the
        // 8-4-4-4-12 layout in 36 uppercase characters.
        val sBuffer = StringBuilder()

        val random = Random()
        for (i in 0..31) {
            if (i == 8 || i == 12 || i == 16 || i == 20) {
                sBuffer.append("-")
            }
            sBuffer.append(Integer.toHexString(random.nextInt(16)))
        }

        return sBuffer.toString().uppercase()
    }


    /**
     * 实时拼接url
     */
    private fun generateZmlUrl(url: String, sessionId: String, data: ZmlProps?): String {
        val sBuffer = StringBuilder()
        sBuffer.append(url)
        if (!url.contains("?")) {
            sBuffer.append("?")
        }

        if (!reviewSymlink(sBuffer.toString(), "?") && !reviewSymlink(sBuffer.toString(), "&")) {
            sBuffer.append("&")
        }
        sBuffer.append("appId=").append(data?.appId)
        sBuffer.append("&userId=").append(data?.userId)
        sBuffer.append("&lessonUid=").append(data?.lessonUid)
        sBuffer.append("&sessionId=").append(sessionId)
        sBuffer.append("&disableLogLine=").append("false")
        if (data?.urlParams != null) {
            // Extra params are appended in the map's iteration order without URL encoding.
            for (entry in data?.urlParams?.entries!!) {
                sBuffer.append("&").append(entry.key).append("=").append(entry.value)
            }
        }
        return sBuffer.toString()
    }

    /**
     * True only when valueCode occurs and its last occurrence starts at the final index; for a
     * single character this means tmp ends with it.
     */
    private fun reviewSymlink(tmp: String, valueCode: String): Boolean {
        if (TextUtils.isEmpty(tmp) || TextUtils.isEmpty(valueCode)) {
            return false
        }
        return if (tmp.lastIndexOf(valueCode) == tmp.length - 1) {
            return true
        } else false
    }

}
