/*
 * Builds a lifecycle event that pairs an integer id and an action string, such as one of the
 * companion constants, with an optional key-value payload. Each setter returns the same instance
 * so calls can be chained, and the getters read the values back.
 */
package com.dorlario.windvane.event

class WindvaneLifecycleEvent {

    companion object {
        const val WINDVANE_LIFECYCLE_EVENT_PAGE_STARTED = "page_started"   //页面开始加载
        const val WINDVANE_LIFECYCLE_EVENT_PAGE_FINISHED = "page_finished" //页面结束加载
        const val WINDVANE_LIFECYCLE_EVENT_OVERRIDE = "should_override_url_loading" //页面拦截加载资源
        const val WINDVANE_LIFECYCLE_EVENT_LOAD_ERROR = "load_error" //页面加载失败
        const val WINDVANE_LIFECYCLE_EVENT_INJECT_FINISHED = "inject_finished" //页面注入完成
        const val WINDVANE_LIFECYCLE_EVENT_COURSEWARE_LOAD_TIME_OUT = "courseware_load_time_out" //课件超时
        const val WINDVANE_LIFECYCLE_EVENT_URL_LOAD_TIME_OUT = "url_load_time_out" //链接超时
        const val WINDVANE_LIFECYCLE_EVENT_URL_DEMOTION = "url_demotion" //链接降级
    }

    private var soleId = 0

    private var action: String? = null
    private var data: MutableMap<String, Any>? = null

    fun setSoleId(soleId: Int): WindvaneLifecycleEvent {
        this.soleId = soleId
        return this
    }

    fun setAction(action: String?): WindvaneLifecycleEvent {
        this.action = action
        return this
    }

    fun setData(key: String, data: Any): WindvaneLifecycleEvent {
        // The map is created on the first setData call; a later call with the same key replaces
        // the earlier value.
        if (this.data == null || this.data!!.isEmpty()) this.data = mutableMapOf()
        this.data?.put(key, data)
        return this
    }

    fun getGetSoleId(): Int {
        return soleId
    }

    fun getGetAction(): String? {
        return action
    }

    /**
     * Returns the live map, not a copy, so later setData calls show up in it.
     */
    fun getGetData(): Map<String, Any>? {
        return data
    }

}
