/*
 * Parsed answer of the user-info request; ModifiedInfoModelImp.getUserInfo passes it on only when
 * its code is "1", so readers of DataBean get a successful answer. The fields have getters only,
 * no setters.
 */
package com.zenvevio.course.am.usercenter.bean;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

import java.util.List;

/**
 * Answer of STUDENTINFO (a whole envelope) with the student's profile.
 */
public class UserCenterInfoBean extends BaseBean<UserCenterInfoBean.DataBean> {

    /**
     * The profile; gradeValues are the grades to pick from.
     */
    public static class DataBean {
        private String avatar;
        /**
         * firstName through stuArea are the seven values ModifiedInfoModelImp.modifyInfo sends
         * back, in the same order, so an edit screen can fill its inputs from here.
         */
        private String firstName;
        private String email;
        private String stuGender;
        private String stuGrade;
        private String stuProv;
        private String stuCity;
        private String stuArea;
        /**
         * Boxed, so it can hold null; unboxing a null Integer into an int throws a
         * NullPointerException, so check it before comparing it as a number.
         */
        private Integer hasPaidRecord;
        private List<String> gradeValues;

        public String getAvatar() {
            return avatar;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getEmail() {
            return email;
        }

        public String getStuGender() {
            return stuGender;
        }

        public String getStuGrade() {
            return stuGrade;
        }

        public String getStuProv() {
            return stuProv;
        }

        public String getStuCity() {
            return stuCity;
        }

        public String getStuArea() {
            return stuArea;
        }

        public Integer getHasPaidRecord() {
            return hasPaidRecord;
        }

        public List<String> getGradeValues() {
            return gradeValues;
        }

    }
}
