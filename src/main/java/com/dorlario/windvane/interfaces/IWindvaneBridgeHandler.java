package com.dorlario.windvane.interfaces;

/**
 * @description js调用native能力处理类
 */
public interface IWindvaneBridgeHandler {

    /**
     * js调用bridge 回调
     *
     * @param params 参数
     * @param callBack 回调
     */
    void handleBridge(String params, IWindvaneCallBack callBack);

}
