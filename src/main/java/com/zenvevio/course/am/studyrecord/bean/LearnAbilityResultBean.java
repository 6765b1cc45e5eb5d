/*
 * Read-only pair of result code and message. Nothing here sets them, so whatever builds the object
 * fills them.
 */
package com.zenvevio.course.am.studyrecord.bean;

/**
 * Answer to saving the learning-ability diagnosis (NetworkWrapperAppLib.diafosissave); code "1" is success, "-1" a
 * lapsed login.
 */
public class LearnAbilityResultBean {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
