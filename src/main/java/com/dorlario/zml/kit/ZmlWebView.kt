/*
 * Wraps a WindvaneWebView so that courseware work goes to a ZmlController, which is created and
 * told to load the player during initWebView. Loading, data sending and teardown are all passed to
 * that controller. The four sendData overloads all feed one method, which builds a ZmlSendData
 * stamped with the uptime clock. Readiness is a single counter that can only climb one step at a
 * time, and the three readiness checks compare it against the companion thresholds.
 */
package com.dorlario.zml.kit

import android.content.Context
import android.os.SystemClock
import com.dorlario.windvane.core.IWebViewProvider
import com.dorlario.windvane.webkit.WindvaneWebView
import com.dorlario.zml.core.ZmlController
import com.dorlario.zml.core.ZmlSendData
import org.json.JSONException
import java.util.concurrent.atomic.AtomicInteger

class ZmlWebView : WindvaneWebView {

    private var mController: ZmlController? = null
    /**
     * Readiness level; it starts at 0 and only updateStatus changes it.
     */
    private val status = AtomicInteger()

    constructor(soleId: Int, context: Context, params: Any?) : super(soleId, context, params)

    override fun initWebView(soleId: Int) {
        super.initWebView(soleId)
        // Every other method reaches the controller through a null-safe call, so each of them does
        // nothing while it is unset.
        mController = ZmlController(this)
        mController?.loadZmlPlayer()
    }

    fun loadZmlCourseware(params: Any?, isLoadUrl: Boolean) {
        if (params != null){
            mController?.updateParams(params)
        }
        mController?.apply {
            if (isLoadUrl) loadUrl() else loadZmlCourseware()
        }
    }

    fun updateStatus(status: Int): Boolean {
        // The status advances only from the value just below it: updateStatus(2) succeeds only
        // when the status is 1. Levels must therefore be reached in the order 1, 2, 3, and
        // repeating a level returns false.
        return this.status.compareAndSet(status - 1, status)
    }

    fun isReady(): Boolean {
        // The thresholds are cumulative, so reaching ZML_STATUS_DATA_READY (3) also makes isReady
        // and isAllReady true.
        return status.get() >= ZML_STATUS_READY
    }

    fun isAllReady(): Boolean {
        return status.get() >= ZML_STATUS_ALL_READY
    }

    fun isDataReady(): Boolean {
        return status.get() >= ZML_STATUS_DATA_READY
    }

    fun sendData(action: String, data: Any?) {
        // Sends at once without repeat, while the overload that takes repeat always passes isImme
        // as false.
        sendData(true, action, data, false)
    }

    fun sendData(action: String, data: Any?, repeat: Boolean) {
        sendData(false, action, data, repeat)
    }

    fun sendData(isImme: Boolean, action: String, data: Any?) {
        sendData(isImme, action, data, false)
    }

    fun sendData(
        isImme: Boolean, action: String, data: Any?,
        repeat: Boolean
    ) {
        val sendData = ZmlSendData().apply {
            this.action = action
            this.data = data
            // The uptime clock counts from boot and does not jump when the wall clock is changed.
            this.time = SystemClock.uptimeMillis()
            this.repeat = repeat
        }
        mController?.sendDataToWeb(isImme, sendData)
    }

    @Throws(JSONException::class)
    fun updateData(action: String, data: Any?) {
        mController?.updateDataToWeb(action, data)
    }

    fun getWebViewProvider(): IWebViewProvider? {
        return getWebViewConstructor()?.webViewProvider()
    }

    override fun destroy() {
        super.destroy()
        mController?.destroy()
    }

    companion object {
        const val ZML_STATUS_READY = 1
        const val ZML_STATUS_ALL_READY = 2
        const val ZML_STATUS_DATA_READY = 3
    }
}
