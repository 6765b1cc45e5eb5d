/*
 * Declares an empty class with no fields or methods.
 */
package com.zenvevio.lib.wangyiyun.video.bean;

public class MoreBean { // 活动界面信息
}
