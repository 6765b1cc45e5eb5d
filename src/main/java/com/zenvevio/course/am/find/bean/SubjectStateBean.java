/*
 * Serializable holder of three strings (isSelected, subjectstate and stateName), each read and
 * written only through its own getter and setter, with no checks or derived values.
 */
package com.zenvevio.course.am.find.bean;

import java.io.Serializable;

public class SubjectStateBean implements Serializable{

    private String isSelected;
    private String subjectstate;
    private String stateName;

    /**
     * Fills subjectstate from the first argument and stateName from the second; isSelected stays
     * null until setIsSelected is called.
     */
    public SubjectStateBean(String subjectid, String subjectName) {
        this.subjectstate = subjectid;
        this.stateName = subjectName;
    }


    public SubjectStateBean() {
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public String getSubjectstate() {
        return subjectstate;
    }

    public void setSubjectstate(String subjectid) {
        this.subjectstate = subjectid;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String subjectName) {
        this.stateName = subjectName;
    }
}
