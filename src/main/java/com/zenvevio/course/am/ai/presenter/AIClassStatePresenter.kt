/*
 * Keeps one shared copy of the AI lesson state from the server and passes each successful result
 * to registered listeners. getState runs one request at a time, guarded by isRequesting. On
 * success it stores the bean, notifies listeners in registration order, then saves a non-empty
 * zmlUrl to preferences. isAITestSuccess and isBlackListDevice read only the cached state, so both
 * return false until a fetch has returned a non-null bean.
 */
package com.zenvevio.course.am.ai.presenter

import android.text.TextUtils
import com.cyvozo.lib.basic.utils.PreferencesUtils
import com.zenvevio.course.am.ai.bean.AIStateBean
import com.zenvevio.course.am.apiservices.ApiCallBack
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib

class AIClassStatePresenter private constructor() {
    var aiState: AIStateBean? = null
        private set
    var isRequesting: Boolean = false
    private val listeners = mutableListOf<IStateListener>()

    companion object {
        @JvmStatic
        val presenter = AIClassStatePresenter()
    }

    fun getState() {
        // A call made while a request is in flight is dropped, not queued, so its caller learns
        // the result only through a listener.
        if (isRequesting) {
            return
        }
        isRequesting = true
        NetworkWrapperAppLib.getAILessonState(object : ApiCallBack<AIStateBean>() {
            override fun onSuccess(bean: AIStateBean?, msg: String?) {
                isRequesting = false
                // A null bean overwrites any earlier state, and a failure leaves the old state in
                // place.
                aiState = bean
                notifyAllListener(bean)

                if (null != bean && !TextUtils.isEmpty(bean.zmlUrl)) {
                    PreferencesUtils.putString("sp_debug_course_zml_url", bean.zmlUrl)
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                isRequesting = false
            }

            override fun onFinish() {

            }
        })
    }

    fun isAITestSuccess(): Boolean {
        if (aiState == null) {
            return false
        }

        // Only state 2 counts as success, so any other value gives false.
        return aiState!!.state == 2
    }

    fun isBlackListDevice(): Boolean {
        return aiState?.blackListDevice ?: false
    }

    private fun notifyAllListener(bean: AIStateBean?) {
        listeners.forEach {
            it.updateState(bean)
        }
    }

    fun registerStateListener(listener: IStateListener) {
        // Duplicate registrations are ignored, so each listener is notified at most once per
        // result.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun unRegisterStateListener(listener: IStateListener) {
        listeners.remove(listener)
    }

    interface IStateListener {
        fun updateState(bean: AIStateBean?)
    }

}
