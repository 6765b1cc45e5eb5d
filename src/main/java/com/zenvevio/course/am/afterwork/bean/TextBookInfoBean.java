/*
 * Recursive node: each entry holds an id, a name and a list of children of its own type, which may
 * nest further or stay null.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.List;

/**
 * A textbook version with its teaching nodes (the same shape, one level down).
 */
public class TextBookInfoBean {
    private int id;
    private String name;
    private List<TextBookInfoBean> textbook;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<TextBookInfoBean> getTextbook() {
        return textbook;
    }

}
