/*
 * Holds one public position index and has no behavior of its own.
 */
package com.zenvevio.course.am.qusetionBank.bean;

public class NextSubjectBean {
    public int position;
}
