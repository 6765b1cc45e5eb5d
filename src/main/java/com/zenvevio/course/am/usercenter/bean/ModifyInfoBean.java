/*
 * Holds a reply code and a message, both strings, with getters only.
 */
package com.zenvevio.course.am.usercenter.bean;

/**
 * Answer of MODIFY_INFO (a whole envelope; the message is shown).
 */
public class ModifyInfoBean {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

}
