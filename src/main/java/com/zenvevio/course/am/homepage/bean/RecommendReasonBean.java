/*
 * Holds the feedback form's choices as read-only lists, plus the student's province id and name.
 * Reasons, subjects and grades share ItemBean, so each of those choices carries only its display
 * name, while provinces also carry an int id.
 */
package com.zenvevio.course.am.homepage.bean;

import java.util.List;

/**
 * Options of the "recommendation inaccurate" feedback: the student's province, the provinces and the reasons, subjects and grades to tick.
 */
public class RecommendReasonBean {
    /**
     * An int, so a student with no province set reads 0 instead of null.
     */
    private int stuProvinceId;
    private String stuProvinceName;
    private List<ProvinceListBean> provinceList;
    private List<ItemBean> reasonList;
    private List<ItemBean> subjectList;
    private List<ItemBean> gradeList;

    public int getStuProvinceId() {
        return stuProvinceId;
    }

    public String getStuProvinceName() {
        return stuProvinceName;
    }

    public List<ProvinceListBean> getProvinceList() {
        return provinceList;
    }

    public List<ItemBean> getReasonList() {
        return reasonList;
    }

    public List<ItemBean> getSubjectList() {
        return subjectList;
    }

    public List<ItemBean> getGradeList() {
        return gradeList;
    }

    /**
     * A province.
     */
    public static class ProvinceListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

    }

    /**
     * A reason, subject or grade to tick.
     */
    public static class ItemBean {
        /**
         * The only field, so a ticked choice can be told from the others by this name alone; two
         * entries with the same name look identical.
         */
        private String name;

        public String getName() {
            return name;
        }

    }
}
