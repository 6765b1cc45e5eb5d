package com.zenvevio.course.am.interceptors;

/**
 * Static values read for the common request headers and parameters (ZmHttp header providers,
 * ZenveVioRequestParamsUtils); an empty or null field drops the matching header.
 */
public class HeaderParams {
    public static String mSessionId;//临时分配的Id
    public static String mAccessToken;//验证成功后系统分配的口令，在后续请求中需要带上，类似Basic验证

    public static String mApiVersion;//API版本号,如果不设置将使用默认的，一般设置为这样的样式 [1.0, 2.0, 3.0...]
    public static String mEnv;
    public static String mDeviceToken;//设备唯一标识

    public static String mPlatform;//终端类型 [Web, iOS, Android...]


    /***
     * 清除token
     */
    public static void clearToken(){
        // Empty strings make HeaderInterceptor drop the Cookie and accessToken headers.
        mSessionId = "";
        mAccessToken = "";

    }

    /***
     * 设置token
     *
     * @param sid
     * @param access_token
     */
    public static void setToken(String sid,String access_token) {
        mSessionId = sid;
        mAccessToken = access_token;
    }

}
