/*
 * Holds one public boolean, isshow, with no accessors or other state.
 */
package com.zenvevio.course.am.framework.entity;

public class ShowFindGuideBean {
    public boolean isshow;
}
