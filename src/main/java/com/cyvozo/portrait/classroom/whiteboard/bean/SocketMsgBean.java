/*
 * Re-exposes the library's generic SocketMsgBean in this package and adds nothing to it.
 */
package com.cyvozo.portrait.classroom.whiteboard.bean;

public class SocketMsgBean<T> extends com.zenvevio.lib.analyes.SocketMsgBean<T>  {

}
