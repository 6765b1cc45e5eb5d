/*
 * Routes a class start to ZMApi.init when ZmlConfig has no local class, or else to a lazily
 * created LocalZmlEngine. endClass stops that engine and drops it, so the next start builds a
 * fresh one.
 */
package com.zenvevio.lib_helper

import android.text.TextUtils

import com.zenvevio.lib_local.LocalZmlCallBack
import com.zenvevio.lib_local.LocalZmlEngine

object ZMApiHelper {

    private var localEngine: LocalZmlEngine? = null

    fun localEngine(): LocalZmlEngine? {
        if (localEngine == null) {
            localEngine = LocalZmlEngine()
        }
        return localEngine
    }

    fun startClass(zmApiConfig: ZMApiConfig, callBack: LocalZmlCallBack) {
        if (TextUtils.isEmpty(ZmlConfig.ZML_ClASS)) {
            ZMApi.init(zmApiConfig, callBack)
        } else {
            localEngine()?.checkSwitch(false, ZmlConfig.ZML_ClASS, callBack)
        }
    }


    fun endClass() {
        localEngine()?.stopServer()
        localEngine = null
    }
}
