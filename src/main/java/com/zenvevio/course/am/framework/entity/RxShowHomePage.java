/*
 * Holds one public boolean, isshow, that is accessed directly as a bare state flag.
 */
package com.zenvevio.course.am.framework.entity;

public class RxShowHomePage {
    public boolean isshow;
}
