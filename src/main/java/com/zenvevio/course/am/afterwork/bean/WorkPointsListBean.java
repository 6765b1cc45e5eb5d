/*
 * Read-only page result: pageCount and hasDoneNum are ints that default to 0, accuracyStr is kept
 * as text rather than a number, and knowledgeList holds the points on this page.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.List;

/**
 * One page of knowledge points of a subject with the user's progress.
 */
public class WorkPointsListBean {
    private int pageCount;
    private int hasDoneNum;
    private String accuracyStr;
    private List<KnowledgeInfoBean> knowledgeList;

    public int getPageCount() {
        return pageCount;
    }

    public int getHasDoneNum() {
        return hasDoneNum;
    }

    public String getAccuracyStr() {
        return accuracyStr;
    }

    public List<KnowledgeInfoBean> getKnowledgeList() {
        return knowledgeList;
    }

}
