/*
 * Holds one subject's statistics as code, message and data. Data carries three counts and a
 * progress value, all read-only.
 */
package com.zenvevio.course.am.qusetionBank.bean;

/**
 * One question-bank subject's counts: questions mastered, answered and wrong, and the progress in percent.
 */
public class SubjectInfoBean {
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

    public static class DataBean {
        /**
         * Counts are ints and default to 0 when the response leaves them out, so a missing field
         * reads the same as zero.
         */
        private int know;
        private int answerCount;
        private int wrong;
        /**
         * A double, so a fractional percent survives. A missing value reads as 0.0.
         */
        private double progress;

        public int getKnow() {
            return know;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public int getWrong() {
            return wrong;
        }

        public double getProgress() {
            return progress;
        }
    }
}
