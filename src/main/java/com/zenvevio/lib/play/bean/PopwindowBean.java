/*
 * Mutable holder carrying a single public boolean field and no methods.
 */
package com.zenvevio.lib.play.bean;

/**
 * popwindow显示状态
 */

public class PopwindowBean {
    public boolean ispophow;
}
