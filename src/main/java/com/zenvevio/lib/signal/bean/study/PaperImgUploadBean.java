package com.zenvevio.lib.signal.bean.study;

/**
 * Answer envelope of a paper picture upload, also the delete-paper answer (paperimgupload1, deletepaper); code "1" is success.
 */
public class PaperImgUploadBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
