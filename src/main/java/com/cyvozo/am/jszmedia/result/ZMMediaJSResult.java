/*
 * Holds one status string, set only through the constructor.
 */
package com.cyvozo.am.jszmedia.result;

public class ZMMediaJSResult {
    public String status;
    public ZMMediaJSResult(String leavechannel){
        this.status = leavechannel;
    }

}
