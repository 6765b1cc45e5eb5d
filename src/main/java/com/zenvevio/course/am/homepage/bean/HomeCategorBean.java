/*
 * Carries a class name and a key name, each filled through its own setter; a new instance holds
 * null in both until they are set.
 */
package com.zenvevio.course.am.homepage.bean;

/**
 * RxBus event from the old home page: open the module named by className ("cyvozo://..." ) under keyName.
 */
public class HomeCategorBean {
    private String className;
    private String keyName;

    public void setClassName(String className) {
        this.className = className;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
}
