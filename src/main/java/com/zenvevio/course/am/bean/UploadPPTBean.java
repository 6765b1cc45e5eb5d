/*
 * Holds a boolean flag and an integer document type; the constants 1 and 5 name the two document
 * types.
 */
package com.zenvevio.course.am.bean;

/**
 * <p>
 *   打开native端图片选择同时存储选择结果的类型
 *
 */
public class UploadPPTBean {

    /**课件-类型：1*/
    public static int COURSEWARE = 1;
    /**作业和测试-类型：5*/
    public static int HOMEWORK_OR_TEST = 5;

    private boolean type;
    private int docType;

    /**
     * With this constructor docType is 0, which matches neither constant.
     */
    public UploadPPTBean(boolean type){
        this.type = type;
        docType = 0;
    }

    /**
     * @param docType 类型：1课件；5作业或测试
     */
    public UploadPPTBean(boolean type, int docType) {
        this.type = type;
        this.docType = docType;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }
}
