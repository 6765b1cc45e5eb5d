/*
 * Holds a school name array; toString prints it through Arrays.toString, so a null array shows as
 * "null".
 */
package com.zenvevio.course.am.usercenter.bean;

import java.util.Arrays;

public class AutoSchoolInfoDataBean {
    public String[] schoolList;

    @Override
    public String toString() {
        return "AutoSchoolInfoDataBean{" +
                "schoolList=" + Arrays.toString(schoolList) +
                '}';
    }
}
