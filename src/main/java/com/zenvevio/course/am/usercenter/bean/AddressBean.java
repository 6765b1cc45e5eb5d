/*
 * Holds one place entry parsed from the server, with its label and id, plus a checked flag that
 * only code on the client sets.
 */
package com.zenvevio.course.am.usercenter.bean;

/**
 * A province, city or area (value is the id asked for its children).
 */
public class AddressBean {
    private String label;
    private String value;
    /** Marked in the city picker (CityPickerPopupWindow), not sent by the server. */
    private boolean checked;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The only setter; label and value are read-only once the object is built.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
