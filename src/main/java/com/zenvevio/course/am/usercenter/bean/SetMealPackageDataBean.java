/*
 * Serializable package payload holding a grade array, a single grade string and a product list;
 * toString prints the array contents through Arrays.toString.
 */
package com.zenvevio.course.am.usercenter.bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class SetMealPackageDataBean implements Serializable {
    public String[] gradeList;
    public String grade;
    public List<SetMealProductListBean> productList;

    @Override
    public String toString() {
        return "SetMealPackageDataBean{" +
                "gradeList=" + Arrays.toString(gradeList) +
                ", grade='" + grade + '\'' +
                ", productList=" + productList +
                '}';
    }
}
