package com.welvinix.lib.update.constant;

/**
 * 日志处理，可以在此类替换成自己的log框架，目前不输出任何日志
 */
public class UpdateLog {
    /**
     * 普通日志
     */
    public static void i(String tag,String msg){
    }

    /**
     * 错误日志
     */
    public static void e(String tag,String msg){
    }

}
