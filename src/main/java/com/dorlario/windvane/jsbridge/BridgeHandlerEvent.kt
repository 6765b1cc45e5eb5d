/*
 * Carries one bridge call from a generated handler to EventBus subscribers: the handler's id and
 * action, the raw data string, and the callback to answer through. Each setter returns the
 * instance for chaining.
 */
package com.dorlario.windvane.jsbridge

import com.dorlario.windvane.interfaces.IWindvaneCallBack

class BridgeHandlerEvent {

    var soleId: Int = 0
    var action: String? = null
    var callBack: IWindvaneCallBack? = null
    var data: String? = null

    fun setSoleId(soleId: Int): BridgeHandlerEvent {
        this.soleId = soleId
        return this
    }

    fun setAction(action: String?): BridgeHandlerEvent {
        this.action = action
        return this
    }

    fun setData(data: String?): BridgeHandlerEvent {
        this.data = data
        return this
    }

    fun setCallBack(callBack: IWindvaneCallBack?): BridgeHandlerEvent {
        this.callBack = callBack
        return this
    }

}
