/*
 * Declares an empty class with no fields or methods.
 */
package com.zenvevio.course.am.currentlesson.bean;

public class IsHelpBean {
}
