/*
 * Holds one delivery address as text fields that only have getters, plus a selected flag that
 * callers can toggle. It is Serializable, so it can travel as an Intent or Bundle extra.
 */
package com.zenvevio.course.am.pointsmall.bean;

import java.io.Serializable;

/**
 * A delivery address of the user.
 */
public class EditAddressBean implements Serializable {
    private String id;
    private String addressee;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String addressDetail;
    /**
     * selected is the only field with a setter. It defaults to false, while unset strings read as
     * null.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getAddressee() {
        return addressee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
