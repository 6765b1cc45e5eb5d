/*
 * Holds a boolean flag and a mobile string with plain accessors. toString prints both values and
 * wraps the mobile in single quotes, so logging an instance includes the full mobile value.
 */
package com.zenvevio.course.am.afterwork.bean;

/**
 * 功能：检查token后返回结果实体
 */

public class ValidateTokenResultBean {

    private boolean mySelf;
    private String validMobile;

    public boolean isMySelf() {
        return mySelf;
    }

    public void setMySelf(boolean mySelf) {
        this.mySelf = mySelf;
    }

    public String getValidMobile() {
        return validMobile;
    }

    public void setValidMobile(String validMobile) {
        this.validMobile = validMobile;
    }

    @Override
    public String toString() {
        return "ValidateTokenResultBean{" +
                "mySelf=" + mySelf +
                ", validMobile='" + validMobile + '\'' +
                '}';
    }
}
