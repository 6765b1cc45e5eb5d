/*
 * Holds one answer of the learning-ability test. It has two shapes, and status tells them apart.
 * One is a page of questions: list, current and total. The other is the result: starVal, summary,
 * suggest and introduct. code and message have setters, but the test fields are read-only. The
 * nested ListBean and AnswersBean are Serializable so they can travel in an Intent or Bundle. The
 * outer class is not.
 */
package com.zenvevio.course.am.bean.study;

import java.io.Serializable;
import java.util.List;

/**
 * The learning-ability test: its questions (one page of them) or, with status "diagnosis-score", the result.
 */
public class LearningAbilityTestBean {
    /**
     * Compared as text: "diagnosis-score" marks the result shape. Any other value, null included,
     * means a page of questions.
     */
    private String status;
    private String introduct;
    private float starVal;
    private String summary;
    private String suggest;
    /**
     * Page position. For example, current 2 with total 5 means the second of five pages. Both are
     * 0 when the answer has no paging.
     */
    private int current;
    private int total;
    /**
     * May be null in the result shape, so callers must check before iterating.
     */
    private List<ListBean> list;
    /** code and message of the answer, for the older study-record model (NetworkWrapperAppLib.diagnosisinit) */
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    /**
     * Unlike the test fields, code and message can be set by app code.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getIntroduct() {
        return introduct;
    }

    public float getStarVal() {
        return starVal;
    }

    public String getSummary() {
        return summary;
    }

    public String getSuggest() {
        return suggest;
    }

    public int getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A question with its answer options.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String question;
        private List<AnswersBean> answers;

        public String getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public List<AnswersBean> getAnswers() {
            return answers;
        }

        /**
         * An answer option; id, question and firstitem are filled in by the list adapter.
         */
        public static class AnswersBean implements Serializable {
            private String option;
            /**
             * The points this option is worth, 0 when absent.
             */
            private int score;
            private String id;
            private String question;
            /**
             * False until set, like id and question. Only setters fill these three; the other
             * fields come in with the answer.
             */
            private boolean firstitem;

            public String getOption() {
                return option;
            }

            public int getScore() {
                return score;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public boolean isFirstitem() {
                return firstitem;
            }

            public void setFirstitem(boolean firstitem) {
                this.firstitem = firstitem;
            }

        }
    }
}
