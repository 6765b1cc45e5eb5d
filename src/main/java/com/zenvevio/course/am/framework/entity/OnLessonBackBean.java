package com.zenvevio.course.am.framework.entity;

/**
 * Posted (EventBus) by the classroom when it closes; FrameActivity then asks for the lesson evaluation.
 */
public class OnLessonBackBean {
    public String lessonUid;
    public String lessonType;
    /**
     * false when the student left through the lesson-end dialog
     */
    public boolean isStudentBack;
}
