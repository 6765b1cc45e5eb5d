/*
 * A read-only pair with no setters: an int key and its display name.
 */
package com.zenvevio.course.am.mock.bean;

/**
 * One option of a simulation filter (key sent back, name shown).
 */
public class FilterItemBean {
    private int key;
    private String name;

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

}
