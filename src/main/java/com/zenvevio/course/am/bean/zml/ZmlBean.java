/*
 * Read-only holder of a lesson's courseware: content text, name, docType, coursewareBu and
 * couresewareHfiveId. There are no setters. The two ints are 0 and the strings are null when
 * absent.
 */
package com.zenvevio.course.am.bean.zml;

/**
 * The zml courseware of a lesson (GET_LESSON_ZML / GET_AI_LESSON_ZML).
 */
public class ZmlBean {
    private String content;
    private String name;
    private int docType;
    private String coursewareBu;
    private int couresewareHfiveId;

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public int getDocType() {
        return docType;
    }

    public String getCoursewareBu() {
        return coursewareBu;
    }

    public int getCouresewareHfiveId() {
        return couresewareHfiveId;
    }

}
