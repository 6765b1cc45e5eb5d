/*
 * Holder for one page of lessons not started yet; each getter returns its raw field and the
 * lessons sit in the nested DataEntity.
 */
package com.zenvevio.course.am.mycourses.bean;

import java.util.List;

/**
 * One page of the lessons not started yet (CoursesTypeBean's data, LessonModelmp.getCourseType):
 * pageNo is the page, pageCount the number of pages; showPadFrm asks tablets to confirm before
 * entering a lesson.
 */
public class CoursesTypeDataBean {

    private int pageNo;
    private int pageCount;
    private boolean showPadFrm;
    /**
     * May be null when the response has no list; the getter does not swap in an empty list.
     */
    private List<DataEntity> unStartList;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageCount() {
        return pageCount;
    }

    public boolean isShowPadFrm() {
        return showPadFrm;
    }

    public List<DataEntity> getUnStartList() {
        return unStartList;
    }

    /**
     * One lesson; the list row posts it on the RxBus to enter its classroom.
     */
    public static class DataEntity {
        /**
         * Public, unlike the other fields, because CoursesTypeViewHolder reads it directly; it has
         * no getter.
         */
        public String teacherName;
        private String lessonId;
        private String lessonUID;
        private String subject;
        private String type;
        /**
         * Epoch milliseconds; CoursesTypeViewHolder formats startTime as a date and time and
         * endTime as a time only.
         */
        private long startTime;
        private long endTime;
        private int lastMin;
        private boolean hasTencentChannel;

        public String getLessonId() {
            return lessonId;
        }

        public String getLessonUID() {
            return lessonUID;
        }

        public String getSubject() {
            return subject;
        }

        public String getType() {
            return type;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getLastMin() {
            return lastMin;
        }

        public boolean isHasTencentChannel() {
            return hasTencentChannel;
        }
    }
}
