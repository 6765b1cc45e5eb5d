package com.zenvevio.lib.wangyiyun.bean;

/**
 * Holds the screen orientation code for full-screen switches.
 */
public class FullScreenBean {
    //屏幕的方向 正竖 正横 反横
    public int screenDir;
}
