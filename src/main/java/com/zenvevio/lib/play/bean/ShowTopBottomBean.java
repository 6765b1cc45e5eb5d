/*
 * Plain mutable holder with one public boolean field and nothing else.
 */
package com.zenvevio.lib.play.bean;

/**
 * 课程顶部栏和底部栏显示隐藏状态
 */

public class ShowTopBottomBean {
    public boolean ishow;
}
