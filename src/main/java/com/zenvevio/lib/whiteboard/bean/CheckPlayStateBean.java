/*
 * Holds one public boolean flag, isplay, read and written directly without accessors.
 */
package com.zenvevio.lib.whiteboard.bean;

public class CheckPlayStateBean {
    public boolean isplay;
}
