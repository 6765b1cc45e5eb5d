/*
 * Creates handlers that turn each incoming bridge call into a BridgeHandlerEvent posted on the
 * default EventBus, tagged with the id and action the handler was made with. Before posting, each
 * call is hashed and checked against the last accepted call, so a repeat within 300 ms is dropped.
 * The last-call state lives in the companion, so every handler shares it and compares calls across
 * all actions and ids.
 */
package com.dorlario.windvane.jsbridge

import android.os.SystemClock

import com.dorlario.windvane.interfaces.IWindvaneBridgeHandler
import com.dorlario.windvane.interfaces.IWindvaneCallBack

import org.greenrobot.eventbus.EventBus

class BridgeHandlerConstructor private constructor() {

    companion object {

        private const val TAG = "BridgeHandlerConstructor"

        private var prevAction: Int = 0 // 上次action
        private var prevTime: Long = 0 // 上次时间

        private const val ACTION_INTERVAL_TIME = 300 // 毫秒

        @JvmStatic
        fun generateBridgeHandler(soleId: Int, action: String): IWindvaneBridgeHandler {
            return generateWindvaneBridgeHandler(soleId, action)
        }

        //生成具体的handler
        private fun generateWindvaneBridgeHandler(
            soleId: Int,
            action: String
        ): IWindvaneBridgeHandler {
            val bridgeHandler = object : IWindvaneBridgeHandler {
                override fun handleBridge(
                    data: String?,
                    callBack: IWindvaneCallBack?
                ) {
                    // Two calls count as the same only when the id, action, data and callback hash
                    // all match.
                    val messageId =
                        "$soleId-$action-$data-${callBack?.hashCode()}".hashCode()
                    if (!checkAction(messageId)) {
                        return
                    }
                    EventBus.getDefault().post(
                        BridgeHandlerEvent()
                            .setSoleId(soleId)
                            .setAction(action)
                            .setData(data)
                            .setCallBack(callBack)
                    )
                }
            }
            return bridgeHandler
        }

        //防连续重复调用action
        internal fun checkAction(messageId: Int): Boolean {
            // Example: calls with the same hash at 0, 200 and 400 ms give accept, reject, accept,
            // because prevTime moves only on an accepted call and 400 - 0 is not below 300.
            val isQuickAction = prevAction == messageId && SystemClock.uptimeMillis() - prevTime < ACTION_INTERVAL_TIME
            if (isQuickAction) {
                return false
            }

            prevAction = messageId
            prevTime = SystemClock.uptimeMillis()
            return true
        }
    }

}
