/*
 * One product of a package, made Serializable so it can travel with SetMealPackageDataBean.
 * Prices, hours and discount are all kept as strings. Among the public fields only id has a
 * getter, and the nested gift info is private behind its own accessors.
 */
package com.zenvevio.course.am.usercenter.bean;

import java.io.Serializable;

public class SetMealProductListBean implements Serializable {
    public String discount;
    public String hours;
    public String id;
    public String originPrice;
    public String price;
    public String totalInfo;

    public String getId() {
        return id;
    }

    /**
     * Only reachable through the getter and setter below.
     */
    private GradeHourGiftInfoBean gradeHourGiftInfo;

    public GradeHourGiftInfoBean getGradeHourGiftInfo() {
        return gradeHourGiftInfo;
    }

    public void setGradeHourGiftInfo(GradeHourGiftInfoBean gradeHourGiftInfo) {
        this.gradeHourGiftInfo = gradeHourGiftInfo;
    }

    /**
     * The text leaves out totalInfo and gradeHourGiftInfo.
     */
    @Override
    public String toString() {
        String string = "SetMealProductListBean{" +
                "id:" + id + ";";
        string += "hours:" + hours + ";";
        string += "price:" + price + ";";
        string += "originPrice" + originPrice + ";";
        string += "discount:" + discount;

        return string;
    }

    /**
     * Must stay Serializable because SetMealProductListBean holds it in a non-transient field;
     * otherwise serializing a product would throw NotSerializableException.
     */
    public static class GradeHourGiftInfoBean implements Serializable {
        private String giftPubCou;

        public String getClassService() {
            return classService;
        }

        public void setClassService(String classService) {
            this.classService = classService;
        }

        private String classService  ;  //课程服务

        public String getGiftPubCou() {
            return giftPubCou;
        }

        public void setGiftPubCou(String giftPubCou) {
            this.giftPubCou = giftPubCou;
        }
    }
}
