/*
 * Has only getters, so an unfilled instance reports 0 pages and a null list. Callers must check
 * list for null.
 */
package com.zenvevio.course.am.studypartner.bean;

import java.util.List;

/**
 * One page of the study-partner focus list: the partners and the number of pages.
 */
public class PartnerFocusListBean {
    private int pageCount;
    private List<PartnerFocusBean> list;

    public int getPageCount() {
        return pageCount;
    }

    public List<PartnerFocusBean> getList() {
        return list;
    }
}
