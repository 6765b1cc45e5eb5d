/*
 * Read-only pair of an int key, which reads 0 when unset, and its display text.
 */
package com.zenvevio.course.am.afterwork.bean;

/**
 * A question source of the wrong-question filter (key sent back, value shown).
 */
public class SourceFlagBean {
    private int key;
    private String value;

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

}
