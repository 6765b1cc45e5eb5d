/*
 * Holds one page of papers and the page total, so a loader can stop once the next page number
 * passes pageCount.
 */
package com.zenvevio.course.am.mock.bean;

import java.util.List;

/**
 * One page of simulation exam papers.
 */
public class WorkSimulationListBean {
    private int pageCount;
    private List<SimulationItemBean> list;

    public int getPageCount() {
        return pageCount;
    }

    public List<SimulationItemBean> getList() {
        return list;
    }

}
