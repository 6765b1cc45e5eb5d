/*
 * Holds one preferential offer as public strings: tag, mark, url, discount type and validity
 * period.
 */
package com.zenvevio.course.am.usercenter.bean;

public class PreferentialInfoDataBean {
    public String tagName;
    public String mark;
    public String url;
    public String discountType;
    public String periodOfValidity;

    @Override
    public String toString() {

        // Builds the text as name:value pairs separated by semicolons; a null field prints as
        // "null".
        String text = "PreferentialInfoDataBean{";
        text += "tagName:" + tagName + ";";
        text += "mark:" + mark + ";";
        text += "url:" + url + ";";
        text += "discountType:" + discountType + ";";
        text += "periodOfValidity:" + periodOfValidity + "}";

        return text;
    }
}
