package com.zenvevio.lib.signal.bean.study;

/**
 * 试卷图片上传 / 删除试卷 (NetworkWrapper.paperimgupload1, deletepaper): the uploaded picture's URL.
 */
public class PaperImgUploadBean {
    private String code;
    private String message;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
