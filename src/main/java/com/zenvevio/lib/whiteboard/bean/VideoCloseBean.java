/*
 * Field-less type whose instances carry no data beyond their class.
 */
package com.zenvevio.lib.whiteboard.bean;

public class VideoCloseBean {
}
