/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.zenvevio.course.am.openclass.bean;

public class ClickBean {
}
