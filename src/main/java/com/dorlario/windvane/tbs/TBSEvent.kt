/*
 * Holds an event's action name and an insertion-ordered key/value payload, built by chaining
 * setAction and setData on one instance; the companion constants name view, core-init and download
 * events.
 */
package com.dorlario.windvane.tbs

import java.util.LinkedHashMap

class TBSEvent {
    fun setAction(action: String?): TBSEvent {
        this.action = action
        return this
    }

    fun setData(key: String, data: Any): TBSEvent {
        // The map is created lazily and replaced while still empty, so later keys append in order
        // and a repeated key overwrites its earlier value.
        if (this.data == null || this.data!!.isEmpty()) {
            this.data = LinkedHashMap()
        }
        this.data?.put(key, data)

        return this
    }

    var action: String? = null
        private set

    var data: MutableMap<String, Any?>? = null
        private set

    companion object {
        const val VIEW_INIT_FINISHED: String = "VIEW_INIT_FINISHED"
        const val CORE_INIT_FINISHED: String = "CORE_INIT_FINISHED"

        const val DOWNLOAD_PROGRESS: String = "DOWNLOAD_PROGRESS"
        const val DOWNLOAD_FINISH: String = "DOWNLOAD_FINISH"
        const val DOWNLOAD_INSTALL_FINISH: String = "DOWNLOAD_INSTALL_FINISH"
        const val DOWNLOAD_FINISH_ERROR: String = "DOWNLOAD_FINISH_ERROR"
    }
}
