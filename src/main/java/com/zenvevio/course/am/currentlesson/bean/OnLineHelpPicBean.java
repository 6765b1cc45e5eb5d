package com.zenvevio.course.am.currentlesson.bean;

/**
 * Answer of api/lesson/update_device_image (ClipWindowsService): code "1" is success; data is the stored
 * picture, message the server's reason otherwise.
 */
public class OnLineHelpPicBean {

    private String code;
    private String message;
    private Object data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
