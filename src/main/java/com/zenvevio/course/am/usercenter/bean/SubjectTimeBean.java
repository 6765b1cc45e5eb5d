/*
 * Holds three name/value pairs of remaining hours for one subject: all, general and gift. Every
 * value is a String, so the hours are never parsed or added up here.
 */
package com.zenvevio.course.am.usercenter.bean;

/**
 * Remaining class hours of a subject: all, general and gift hours.
 */
public class SubjectTimeBean {
    /**
     * Each TypeName field pairs with the Value field that follows it.
     */
    private String allHoursTypeName;
    private String allHoursValue;
    private String generalHoursTypeName;
    private String generalHoursValue;
    private String giftHoursTypeName;
    private String giftHoursValue;

    public String getAllHoursTypeName() {
        return allHoursTypeName;
    }

    public String getAllHoursValue() {
        return allHoursValue;
    }

    public String getGeneralHoursTypeName() {
        return generalHoursTypeName;
    }

    public String getGeneralHoursValue() {
        return generalHoursValue;
    }

    public String getGiftHoursTypeName() {
        return giftHoursTypeName;
    }

    public String getGiftHoursValue() {
        return giftHoursValue;
    }

}
