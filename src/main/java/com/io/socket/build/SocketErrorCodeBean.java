/*
 * Result of matching a socket error message against known error codes.
 */
package com.io.socket.build;

public class SocketErrorCodeBean {
    public String code;
    public String errorTip;
    public String btnTip;
    //btnTip类型
    public int type;

    @Override
    public String toString() {
        // btnTip and type are left out of this text.
        return "code : " + code + " errormsg : " + errorTip;
    }
}
