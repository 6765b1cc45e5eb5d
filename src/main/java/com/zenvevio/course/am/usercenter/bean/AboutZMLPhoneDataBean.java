/*
 * Holds the service phone number as a single public field.
 */
package com.zenvevio.course.am.usercenter.bean;

public class AboutZMLPhoneDataBean {
    public String servicePhone;
}
