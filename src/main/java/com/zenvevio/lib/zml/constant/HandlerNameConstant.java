/*
 * String names for the handlers on the bridge, kept in one place so that senders and receivers
 * agree on them.
 */
package com.zenvevio.lib.zml.constant;

/**
 * @des js发送来的handler名字 定义
 */
public class HandlerNameConstant {
    /**
     * The value keeps the mixed case "WebViewdidFinish" as it is, so a lookup by name has to match
     * it character for character.
     */
    public static final String WEB_VIEWDID_FINISH = "WebViewdidFinish";

    public static final String JS_LOG = "log";

    public static final String JSB_RECEIVE_MSG = "jsbReceiveMsg";

    public static final String JSB_MESSAGE = "jsbMessage";

    public static final String GET_PAGES_DATA = "getPagesData";

    public static final String GET_ACTION_DATA = "getActionData";
}
