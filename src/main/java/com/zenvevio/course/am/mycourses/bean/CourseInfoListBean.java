/*
 * Plain holder for one page of lessons: every getter returns its field as is, so a list that was
 * never set comes back as null, not as an empty list.
 */
package com.zenvevio.course.am.mycourses.bean;

import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.download.bean.TeacherBean;
import java.util.List;

/**
 * One page of upcoming lessons (or a calendar day's lessons) with the teacher and the empty-list text.
 */
public class CourseInfoListBean {
    private int total;
    /**
     * total and pageCount are separate counts, and nothing here keeps them consistent with the
     * size of lessonList.
     */
    private int pageCount;
    private String text;
    private boolean showPadFrm;
    private TeacherBean teacherDTO;
    private List<LessonInfoBean> lessonList;

    public int getTotal() {
        return total;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getText() {
        return text;
    }

    public boolean isShowPadFrm() {
        return showPadFrm;
    }

    public TeacherBean getTeacherDTO() {
        return teacherDTO;
    }

    public List<LessonInfoBean> getLessonList() {
        return lessonList;
    }

}
