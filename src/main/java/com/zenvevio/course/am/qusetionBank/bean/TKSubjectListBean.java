/*
 * Describes one page of questions as code, message and data. Data carries the page number, the
 * page count and the list of questions on that page. Each ListBean holds a question's text,
 * options, answer and analysis, along with counters.
 */
package com.zenvevio.course.am.qusetionBank.bean;

import java.util.List;

/**
 * A page of question-bank questions to answer.
 */
public class TKSubjectListBean {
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
         * pageNo and pageCount are plain ints with no check that pageNo is at most pageCount. Both
         * default to 0 when missing.
         */
        private int pageNo;
        private int pageCount;
        private List<ListBean> list;

        public int getPageNo() {
            return pageNo;
        }

        public int getPageCount() {
            return pageCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One question. Everything is read-only except subjectNo and totalSubjectCount.
         */
        public static class ListBean {
            private String subjectId;
            private int phaseSubjectId;
            /**
             * These are the only two fields with setters, so code can overwrite the question's
             * number and the total after the page arrives.
             */
            private int subjectNo;
            private int totalSubjectCount;
            /** Question kind, e.g. "选择题" for a choice question. */
            private String cateName;
            private String knowledgeName;
            private String content;
            /**
             * answer is one String, while answerArr below holds a list. Nothing here keeps the two
             * in agreement.
             */
            private String answer;
            private String analyse;
            /**
             * options and optionMarks are separate lists. Nothing here makes them the same length,
             * so pairing by index must stop at the shorter one.
             */
            private List<String> options;
            private List<String> optionMarks;
            private List<String> answerArr;
            /**
             * right and wrong are ints that read as 0 when absent.
             */
            private int right;
            private int wrong;

            public String getSubjectId() {
                return subjectId;
            }

            public int getPhaseSubjectId() {
                return phaseSubjectId;
            }

            public int getSubjectNo() {
                return subjectNo;
            }

            public void setSubjectNo(int subjectNo) {
                this.subjectNo = subjectNo;
            }

            public int getTotalSubjectCount() {
                return totalSubjectCount;
            }

            public void setTotalSubjectCount(int totalSubjectCount) {
                this.totalSubjectCount = totalSubjectCount;
            }

            public String getCateName() {
                return cateName;
            }

            public String getKnowledgeName() {
                return knowledgeName;
            }

            public String getContent() {
                return content;
            }

            public String getAnswer() {
                return answer;
            }

            public String getAnalyse() {
                return analyse;
            }

            public List<String> getOptions() {
                return options;
            }

            public List<String> getOptionMarks() {
                return optionMarks;
            }

            public List<String> getAnswerArr() {
                return answerArr;
            }

            public int getRight() {
                return right;
            }

            public int getWrong() {
                return wrong;
            }
        }
    }
}
