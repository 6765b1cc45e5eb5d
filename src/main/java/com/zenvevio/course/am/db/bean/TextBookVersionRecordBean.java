package com.zenvevio.course.am.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * The textbook version and teaching node chosen for a grade and subject (one row per user, grade and
 * subject; tourists use userId "").
 */
@Entity(indexes = {@Index(value = "userId, gradeId, subjectId", unique = true)})
public class TextBookVersionRecordBean {

    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private int phaseId;
    private int gradeId;
    private int subjectId;
    private int bookVersionId;
    private int nodeVersionId;

    @Generated
    public TextBookVersionRecordBean(Long id, String userId, int phaseId, int gradeId, int subjectId, int bookVersionId, int nodeVersionId) {
        this.id = id;
        this.userId = userId;
        this.phaseId = phaseId;
        this.gradeId = gradeId;
        this.subjectId = subjectId;
        this.bookVersionId = bookVersionId;
        this.nodeVersionId = nodeVersionId;
    }

    @Generated
    public TextBookVersionRecordBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPhaseId() {
        return this.phaseId;
    }

    public void setPhaseId(int phaseId) {
        this.phaseId = phaseId;
    }

    public int getGradeId() {
        return this.gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public int getSubjectId() {
        return this.subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getBookVersionId() {
        return this.bookVersionId;
    }

    public void setBookVersionId(int bookVersionId) {
        this.bookVersionId = bookVersionId;
    }

    public int getNodeVersionId() {
        return this.nodeVersionId;
    }

    public void setNodeVersionId(int nodeVersionId) {
        this.nodeVersionId = nodeVersionId;
    }
}
