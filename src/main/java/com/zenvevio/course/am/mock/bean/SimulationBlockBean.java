/*
 * Groups papers under one heading. examList uses SimulationItemBean, the same type as the paged
 * list.
 */
package com.zenvevio.course.am.mock.bean;

import java.util.List;

/**
 * One block of the recommended test papers: a title and its papers.
 */
public class SimulationBlockBean {
    private String name;
    private List<SimulationItemBean> examList;

    public String getName() {
        return name;
    }

    public List<SimulationItemBean> getExamList() {
        return examList;
    }
}
