/*
 * Wraps a single integer uid, set through the constructor.
 */
package com.cyvozo.am.jszmedia.result;

public class ZMMediaJSResultUid {
    public int uid;
    public ZMMediaJSResultUid(int uid){ this.uid = uid;}

}
