/*
 * Each entry point runs the config's download and zml setup steps in that order. Every entry point
 * except initJustLogged then asks the shared local engine to run detection for
 * ZmlConfig.ZML_ClASS.
 */
package com.dorlario.zml.helper

import com.dorlario.zml.localserver.core.ZmlLocalCallBack

object ZmlApi {

    fun init(config: ZmlApiConfig) {
        init(config, null)
    }


    fun init(config: ZmlApiConfig, callback: ZmlLocalCallBack?) {
        config.downLoadConfig()
        config.zmlConfig()
        // The engine is shared, so the client and executor only count on the call that first
        // creates it.
        ZmlApiHelper.localEngine(config.okHttpClient, config.ioExecutor)?.detectionZmlLocal(true, ZmlConfig.ZML_ClASS, callback)
    }

    fun initJustLogged(config: ZmlApiConfig){
        config.downLoadConfig()
        config.zmlConfig()
    }

    fun initNotLogged(config: ZmlApiConfig){
        config.downLoadConfig()
        config.zmlConfig()
        ZmlApiHelper.localEngine(config.okHttpClient, config.ioExecutor)?.detectionZmlLocal(true, ZmlConfig.ZML_ClASS, null)
    }

}
