/*
 * Carries one calendar day and its list of lessons. Both classes have getters only, so nothing in
 * them changes a value.
 */
package com.zenvevio.course.am.agendacalendar.bean;

import java.util.List;

/**
 * One day of the lesson calendar: its date (yyyy-MM-dd) and the lessons on it.
 */
public class AgendaDataBean {
    /**
     * The date is kept as a string, and this class never parses it.
     */
    private String date;
    private List<LessonsEntity> lessons;

    public String getDate() {
        return date;
    }

    public List<LessonsEntity> getLessons() {
        return lessons;
    }

    /**
     * One lesson of the day. Times, subject and teacher are all plain strings with no conversion.
     */
    public static class LessonsEntity {
        private String lessonId;
        /** Lesson kind; a device check ("调试") opens no lesson page. */
        private String type;
        private String startTime;
        private String endTime;
        private String subject;
        private String teacherName;

        public String getLessonId() {
            return lessonId;
        }

        public String getType() {
            return type;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getSubject() {
            return subject;
        }

        public String getTeacherName() {
            return teacherName;
        }
    }
}
