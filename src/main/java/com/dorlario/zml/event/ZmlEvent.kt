/*
 * Carries an action name together with string data as one event.
 */
package com.dorlario.zml.event

class ZmlEvent {
    var action: String? = null
    var data: String? = null

    companion object {
        const val ZML_EVENT_UPLOAD_ZMLOGAN = "zml_event_upload_zmlogan"
    }
}
