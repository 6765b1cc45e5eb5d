package com.zenvevio.course.am.afterwork.bean;

/**
 * Holds one flag only; it is read through isAllRemove().
 */
public class PracticeWrongCountBean {

    private boolean isAllRemove;

    public boolean isAllRemove() {
        return isAllRemove;
    }

    public void setAllRemove(boolean allRemove) {
        isAllRemove = allRemove;
    }
}
