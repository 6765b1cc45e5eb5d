/*
 * Holds a single greaterThan flag carried by TimeGapBean responses.
 */
package com.zenvevio.course.am.mycourses.bean;

public class TimeGapDataBean {

    public boolean greaterThan;
}
