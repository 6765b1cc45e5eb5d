/*
 * Mutable holder exposing a single public boolean field, without any behavior.
 */
package com.zenvevio.lib.play.bean;

/**
 * 判断后台下载是否出错
 */

public class DownErrorBean {
    public boolean iserror;
}
