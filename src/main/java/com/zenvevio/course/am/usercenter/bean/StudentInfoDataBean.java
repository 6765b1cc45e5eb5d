/*
 * Holds a student's grade, school and parent mobile number, plus a list of grade values and a
 * string-to-string map of area values. It is Serializable, but serializing only succeeds when the
 * runtime Map behind areaValues is itself serializable.
 */
package com.zenvevio.course.am.usercenter.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class StudentInfoDataBean implements Serializable{
    public String grade;
    public String school;
    public String parentMobile;
    public ArrayList<String> gradeValues;
    public Map<String,String> areaValues;

    @Override
    public String toString() {
        return "StudentInfoDataBean{" +
                "grade='" + grade + '\'' +
                ", school='" + school + '\'' +
                ", parentMobile='" + parentMobile + '\'' +
                ", gradeValues=" + gradeValues +
                ", areaValues=" + areaValues +
                '}';
    }
}
