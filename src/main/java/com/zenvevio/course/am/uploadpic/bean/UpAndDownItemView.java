/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package com.zenvevio.course.am.uploadpic.bean;

public interface UpAndDownItemView {

}
