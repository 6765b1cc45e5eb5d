/*
 * Every field is read-only, so whichever fields a response leaves unfilled stay at their defaults:
 * null for the lists and 0 for the counts.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrong questions of practice: counts per subject with the time/phase/source filter, or one page of knowledge points.
 */
public class PracticeWrongBean {
    private int allSubjectWrongCount;
    /**
     * Each time entry nests its own phases and their sources, while sourceFlagList below is a flat
     * list kept at the top level.
     */
    private List<TimePhaseSourceBean> timePhaseMapList;
    private List<SourceFlagBean> sourceFlagList;
    private List<SubjectInfoBean> subjectList;
    private int pageCount;
    private ArrayList<KnowledgeInfoBean> list;

    public int getAllSubjectWrongCount() {
        return allSubjectWrongCount;
    }

    public List<TimePhaseSourceBean> getTimePhaseMapList() {
        return timePhaseMapList;
    }

    public List<SourceFlagBean> getSourceFlagList() {
        return sourceFlagList;
    }

    public List<SubjectInfoBean> getSubjectList() {
        return subjectList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public ArrayList<KnowledgeInfoBean> getList() {
        return list;
    }

}
