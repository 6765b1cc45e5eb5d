package com.zenvevio.course.am.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * The last filter chosen on a simulation exam list (one row per user and exam type; tourists use userId "").
 */
@Entity(indexes = {@Index(value = "userId, typeId", unique = true)})
public class SimulationFilterRecordBean {

    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private int typeId;
    private int gradeId;
    private int subjectId;
    private int year;
    private int areaId;

    @Generated
    public SimulationFilterRecordBean(Long id, String userId, int typeId, int gradeId, int subjectId, int year, int areaId) {
        this.id = id;
        this.userId = userId;
        this.typeId = typeId;
        this.gradeId = gradeId;
        this.subjectId = subjectId;
        this.year = year;
        this.areaId = areaId;
    }

    @Generated
    public SimulationFilterRecordBean() {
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

    public int getTypeId() {
        return this.typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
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

    public int getYear() {
        return this.year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getAreaId() {
        return this.areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }
}
