/*
 * Holds one teacher's profile as public string fields plus a list of school and education entries.
 * TeacherInfoActivity reads realname, teaIntro and avatar from it and logs its toString.
 */
package com.zenvevio.course.am.mycourses.bean;

import java.util.List;

public class TeacherInfoDataBean {

    public String realname;
    public String teaIntro;
    public String lessonPeriod;
    public String teaArea;
    public String teaGoods;
    public String teaHonor;
    public String avatar;
    public List<EducationListEntity> educationList;

    @Override
    public String toString() {
        // Leaves out teaIntro. educationList prints through each entry's toString, e.g.
        // [EducationListEntity{school:A;education:B}].
        return "TeacherInfoDataBean{" +
                "realname='" + realname + '\'' +
                ", lessonPeriod='" + lessonPeriod + '\'' +
                ", teaArea='" + teaArea + '\'' +
                ", teaGoods='" + teaGoods + '\'' +
                ", teaHonor='" + teaHonor + '\'' +
                ", avatar='" + avatar + '\'' +
                ", educationList=" + educationList +
                '}';
    }

    public static class EducationListEntity {

        public String school;
        public String education;

        @Override
        public String toString() {
            return "EducationListEntity{" +
                    "school:" + school + ";" +
                    "education:" + education + "}";
        }
    }
}
