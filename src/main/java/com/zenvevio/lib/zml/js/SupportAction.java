/*
 * Names the action strings exchanged with the page over the JS bridge. JS_ACTIONS gathers the
 * subset it groups together, and the broadcast prefix comes with its precomputed length.
 */
package com.zenvevio.lib.zml.js;

public class SupportAction {


    public static final String ACTION_FETCH_APP_VERISON = "getAppVersion";//获取版本号
    public static final String ACTION_FETCH_APP_INFO = "getAppInfo";//获取appId
    public static final String ACTION_FETCH_APP_OS = "getCurrentOS";//获取操作系统
    public static final String ACTION_RESET_TITLE = "setTitle";//设置标题名字
    /**
     * viewAppear, viewDisappear and the two CallJs names are not in JS_ACTIONS, so a lookup in
     * that array will not find them.
     */
    public static final String ACTION_JS_VIEWAPPEAR = "viewAppear";//js进入前台的时候回调
    public static final String ACTION_JS_VIEWDISAPPEAR = "viewDisappear";//js滑出出前台的时候回调
    public static final String ACTION_IS_SUPPORT = "isSupport";//js查询某个方法Native是否支持
    public static final String ACTION_SHARE_PAGE = "sharePage";
    public static final String ACTION_SHOW_TOAST = "toast";
    public static final String ACTION_PAGE_SHAREABLE = "pageCanShare";
    public static final String ACTION_FETCH_APP_NETTYPE = "getNetType";
    public static final String ACTION_JS_PAGESHAREABLE = "pageCanShareCallJs";
    public static final String ACTION_JS_PAGESHARE_CONTENT = "sharePageCallJs";
    public static final String ACTION_H5_CALL_NATIVE_TRACK = "localtrack";
    public static final String ACTION_ALL_SUPPORT_HANDLES = "allSupportHandlers";
    public static final String[] JS_ACTIONS = {ACTION_FETCH_APP_VERISON, ACTION_FETCH_APP_INFO,
            ACTION_FETCH_APP_OS, ACTION_RESET_TITLE, ACTION_SHARE_PAGE,
            ACTION_SHOW_TOAST, ACTION_PAGE_SHAREABLE,
            ACTION_FETCH_APP_NETTYPE, ACTION_IS_SUPPORT, ACTION_H5_CALL_NATIVE_TRACK, ACTION_ALL_SUPPORT_HANDLES};
    //发送iframe的广播
    public static final String ACTION_BROADCAST = "broadcast==";
    //自定义广播的前缀长度
    public static final int ACTION_BROADCAST_LENGTH = ("broadcast==").length();
}
