package com.zenvevio.course.am.usercenter.bean;

/**
 * A province, city or area (value is the id asked for its children).
 */
public class AddressBean {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

}
