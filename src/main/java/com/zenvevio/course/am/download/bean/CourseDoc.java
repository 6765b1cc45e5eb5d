/*
 * Describes one courseware document whose type decides which content field applies: picture page
 * entries for TYPE_PPT, or a single zml content string for TYPE_ZML.
 */
package com.zenvevio.course.am.download.bean;

import java.util.ArrayList;

/**
 * One courseware document of a lesson (stored as JSON in LESSON_INFO_BEAN.COURSE_DOC).
 * type 1: picture pages (pptDocContents), type 2: zml document (zmlDocContent).
 */
public class CourseDoc {

    public static final int TYPE_PPT = 1;
    public static final int TYPE_ZML = 2;

    private String name;
    private int type;
    private ArrayList<String> pptDocContents;
    private String zmlDocContent;
    /**
     * docType is separate from type and is not consulted by isPPT.
     */
    private int docType;
    private String coursewareBu;
    private String coursewareId;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isPPT() {
        // Only type 1 counts as PPT; type 2 and any other value, including the default 0 of an
        // unset field, give false.
        return type == TYPE_PPT;
    }

    public ArrayList<String> getPptDocContents() {
        return pptDocContents;
    }

    public String getZmlDocContent() {
        return zmlDocContent;
    }

    public int getDocType() {
        return docType;
    }

    public String getCoursewareBu() {
        return coursewareBu;
    }

    public String getCoursewareId() {
        return coursewareId;
    }
}
