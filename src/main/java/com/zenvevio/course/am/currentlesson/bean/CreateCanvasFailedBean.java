/*
 * Empty marker type with no fields or methods; only its class carries meaning.
 */
package com.zenvevio.course.am.currentlesson.bean;

public class CreateCanvasFailedBean {
}
