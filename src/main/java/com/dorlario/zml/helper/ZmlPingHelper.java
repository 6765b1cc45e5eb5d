/*
 * Runs the system ping binary with one echo request and a 300-second deadline, then blocks until
 * it exits. Returns the exit status as text, or the simple name of the IOException or
 * InterruptedException caught.
 */
package com.dorlario.zml.helper;

import java.io.IOException;

public class ZmlPingHelper {


    /**
     * 对给定地址 ping 一次，返回进程退出码或异常名
     */
    public static String pingZmlURL(String url) {

        String result = null;
        try {
            Runtime runtime = Runtime.getRuntime();
            Process process = runtime.exec(
                    "/system/bin/ping -c 1 -w 300 " + url);

            int status = process.waitFor();
            result = String.valueOf(status);

        } catch (IOException e) {
            e.printStackTrace();
            result = "IOException";
        } catch (InterruptedException e) {
            e.printStackTrace();
            result = "InterruptedException";
        }
        return result;
    }

}
