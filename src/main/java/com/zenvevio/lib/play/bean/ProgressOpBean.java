/*
 * Plain mutable holder exposing one public boolean field and no behavior.
 */
package com.zenvevio.lib.play.bean;

/**
 * SeekBar移动状态
 */

public class ProgressOpBean {
    public boolean moveback;
}
