/*
 * Describes the question-bank home page as a response with code, message and data. Data holds one
 * list of subjects that can be practised, one list of subjects not yet open, and a heading for the
 * second list. All classes are read-only, with getters returning the stored values as they are.
 * Lists that were never filled come back as null, and ints come back as 0.
 */
package com.zenvevio.course.am.qusetionBank.bean;

import java.util.List;

/**
 * Question-bank home: the subjects that can be practised (finished) and those still to come (waiting).
 */
public class SubjectIndexBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Holds both lists. A caller must check each list for null before use, because nothing here
     * supplies an empty default.
     */
    public static class DataBean {
        /**
         * Heading text for the waiting list only. The finished list has no title field.
         */
        private String waitingTitle;
        private List<FinishedBean> finished;
        private List<WaitingBean> waiting;

        public String getWaitingTitle() {
            return waitingTitle;
        }

        public List<FinishedBean> getFinished() {
            return finished;
        }

        public List<WaitingBean> getWaiting() {
            return waiting;
        }

        /**
         * FinishedBean and WaitingBean have the same three fields but are separate types, so one
         * list cannot hold both without converting.
         */
        public static class FinishedBean {
            /**
             * The numeric subject id. It is an int here, the same type used by AnswerBean and
             * RemoveSubjectBean.
             */
            private int phaseSubjectId;
            private String subjectName;
            private String picUrl;

            public int getPhaseSubjectId() {
                return phaseSubjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }

        public static class WaitingBean {
            private int phaseSubjectId;
            private String subjectName;
            private String picUrl;

            public int getPhaseSubjectId() {
                return phaseSubjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }
    }
}
