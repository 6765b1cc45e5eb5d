/*
 * Holds one public boolean, isshow, that is read and written directly with no accessors.
 */
package com.zenvevio.course.am.framework.entity;

public class RxBusShowOpenClassBean {
    public boolean isshow;
}
