/*
 * Holds one screen-direction value as a public mutable int field.
 */
package com.zenvevio.lib.wangyiyun.video.bean;

public class FullScreenBean {
    public int screenDir;
}
