/*
 * Models one master-class grade by name and the subjects offered under it, each subject known only
 * by its name; both types are read-only.
 */
package com.zenvevio.course.am.publicclass.bean;

import java.util.List;

/**
 * A grade of the master classes with its subjects.
 */
public class MasterClassBean {
    private String name;
    private List<SubjectBean> subjects;

    public String getName() {
        return name;
    }

    public List<SubjectBean> getSubjects() {
        return subjects;
    }

    /**
     * A subject.
     */
    public static class SubjectBean {
        private String name;

        public String getName() {
            return name;
        }

    }
}
