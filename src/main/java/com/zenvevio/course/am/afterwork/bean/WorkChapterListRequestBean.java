/*
 * Holds the parameters of a chapter-list style request as int fields on top of BaseRequestBean.
 * The two constructors fill different subsets: one sets grade, subject and chapter, and the other
 * sets paging, phase, grade, subject and the two version ids. Any field a constructor does not set
 * stays at the int default of zero until its setter is called.
 */
package com.zenvevio.course.am.afterwork.bean;

import com.zenvevio.course.am.base.BaseRequestBean;

public class WorkChapterListRequestBean extends BaseRequestBean {
    // 年级编码
    private int gradeId;
    // 学科编码
    private int subjectId;
    // 每页大小
    private int pageSize;
    // 页码
    private int pageNum;
    // 章节ID
    private int chapterId;
    // 学段ID
    private int phaseId;
    // 必修版本
    private int requiredVersionId;
    // 教材版本
    private int textbookVersionId;

    /**
     * Chapter form: pageNum, pageSize, phaseId and both version ids stay zero.
     */
    public WorkChapterListRequestBean(int gradeId, int subjectId, int chapterId) {
        this.gradeId = gradeId;
        this.subjectId = subjectId;
        this.chapterId = chapterId;
    }

    /**
     * Paged form, where chapterId stays zero. The parameter order does not match the field order:
     * pageNum comes before pageSize, and textbookVersionId before requiredVersionId. Callers must
     * follow this signature, because swapped ints still compile.
     */
    public WorkChapterListRequestBean(int pageNum, int pageSize, int phaseId, int gradeId, int subjectId, int textbookVersionId, int requiredVersionId) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.gradeId = gradeId;
        this.phaseId = phaseId;
        this.subjectId = subjectId;
        this.requiredVersionId = requiredVersionId;
        this.textbookVersionId = textbookVersionId;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getRequiredVersionId() {
        return requiredVersionId;
    }

    public void setRequiredVersionId(int requiredVersionId) {
        this.requiredVersionId = requiredVersionId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getTextbookVersionId() {
        return textbookVersionId;
    }

    public void setTextbookVersionId(int textbookVersionId) {
        this.textbookVersionId = textbookVersionId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getPhaseId() {
        return phaseId;
    }

    public void setPhaseId(int phaseId) {
        this.phaseId = phaseId;
    }
}
