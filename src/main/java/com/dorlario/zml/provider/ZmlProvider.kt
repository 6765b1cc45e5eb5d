/*
 * Holds process-wide settings for the SDK in a companion object. initZml stores the application,
 * reloads the two switch flags from ZmlSPHelper under keys named after the fields, then hands the
 * domain to ZmlEngineer and starts preloading. The switch setters change the in-memory flag and
 * persist it through the stored application. initZml should therefore run first, or application is
 * still null when it is passed to ZmlSPHelper.put.
 */
package com.dorlario.zml.provider

import android.app.Application
import android.content.Context
import com.dorlario.zml.core.ZmlInitParams
import com.dorlario.zml.db.ZmlSPHelper
import com.dorlario.zml.engineer.ZmlEngineer
import com.dorlario.zml.kit.ZmlWebView

class ZmlProvider {
    companion object {
        var application: Application? = null
        var switchLocalserver: Boolean = true //开启切换域名入口
        var switchToast: Boolean = false //开启切换域名 Toast展示

        fun initZml(params: ZmlInitParams) {
            application = params.application
            application?.apply {
                // The third argument is the default when nothing is stored, and the cast requires
                // that any stored value is a Boolean.
                switchLocalserver = ZmlSPHelper.get(this, "switchLocalserver", true) as Boolean
                switchToast = ZmlSPHelper.get(this, "switchToast", false) as Boolean
            }
            ZmlEngineer.intZmlDomain(params.engineerDomain)

            //提前打个预加载zml sdk的Log
            ZmlEngineer.prestrainZmlSdk(application, params.userId)
        }

        fun switchLocalserver(liveChecked: Boolean) {
            switchLocalserver = liveChecked
            ZmlSPHelper.put(application, "switchLocalserver", switchLocalserver)
        }

        fun switchToast(toastChecked: Boolean) {
            switchToast = toastChecked
            ZmlSPHelper.put(application, "switchToast", switchToast)
        }

        fun generateZmlWebView(soleId: Int, context: Context, params: Any?): ZmlWebView {
            return ZmlWebView(soleId, context, params)
        }

        fun generateZmlWebView(context: Context, params: Any?): ZmlWebView {
            // Without a soleId, every view made here gets the fixed id 131073.
            return ZmlWebView(131073, context, params)
        }
    }

}
