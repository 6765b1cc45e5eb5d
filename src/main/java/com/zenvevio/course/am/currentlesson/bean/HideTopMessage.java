/*
 * Field-less marker type; an instance carries meaning only through its class.
 */
package com.zenvevio.course.am.currentlesson.bean;

public class HideTopMessage {
}
