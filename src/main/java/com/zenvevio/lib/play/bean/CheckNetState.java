/*
 * Plain mutable holder with one public boolean field and no methods.
 */
package com.zenvevio.lib.play.bean;

/**
 * 网络状态
 */

public class CheckNetState {
    public boolean netstate;
}
