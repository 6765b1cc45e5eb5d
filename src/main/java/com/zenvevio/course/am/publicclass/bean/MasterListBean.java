/*
 * Holds one page of master-class packages alongside an integer total; both are read-only, and the
 * list stays null when absent.
 */
package com.zenvevio.course.am.publicclass.bean;

import java.util.List;

/**
 * One page of master-class packages.
 */
public class MasterListBean {
    private int total;
    private List<MasterLessonBean> pageResult;

    public int getTotal() {
        return total;
    }

    public List<MasterLessonBean> getPageResult() {
        return pageResult;
    }

}
