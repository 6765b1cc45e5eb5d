/*
 * Holds one public boolean, isshow, as its only field, with no methods.
 */
package com.zenvevio.course.am.framework.entity;

public class ShowUserGuideBean {
    public boolean isshow;
}
