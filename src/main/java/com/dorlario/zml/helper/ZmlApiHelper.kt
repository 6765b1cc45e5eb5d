/*
 * Creates a single ZmlLocalEngine on first use and routes class start and end through it.
 */
package com.dorlario.zml.helper

import android.text.TextUtils
import com.dorlario.zml.localserver.core.ZmlLocalCallBack
import com.dorlario.zml.localserver.core.ZmlLocalEngine
import okhttp3.OkHttpClient
import java.util.concurrent.Executor

object ZmlApiHelper {
    private var localEngine: ZmlLocalEngine? = null

    /**
     * Arguments only matter on the first call: with a client, the engine gets the client and
     * executor, and without one the no-argument constructor is used and the executor is dropped.
     */
    fun localEngine(okHttpClient: OkHttpClient?, executor: Executor?): ZmlLocalEngine? {
        if (localEngine == null) {
            localEngine = if (okHttpClient != null)
                ZmlLocalEngine(okHttpClient, executor)
            else
                ZmlLocalEngine()
        }
        return localEngine
    }

    fun localEngine(): ZmlLocalEngine? {
        return localEngine(null, null)
    }

    fun startClass(zmApiConfig: ZmlApiConfig, callBack: ZmlLocalCallBack) {
        // With no class name stored, the full ZmlApi.init runs, which detects with true. Otherwise
        // only detection runs, passing false.
        if (TextUtils.isEmpty(ZmlConfig.ZML_ClASS)) {
            ZmlApi.init(zmApiConfig, callBack)
        } else {
            localEngine()?.detectionZmlLocal(false, ZmlConfig.ZML_ClASS, callBack)
        }
    }

    fun endClass() {
        localEngine()?.stopServer()
    }
}
