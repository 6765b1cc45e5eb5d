/*
 * Holds the evaluation response as a code and a list of questions, each question holding its own
 * list of answers. Question fields and an answer's option, text and hasTextArea have only getters,
 * so they come from parsing alone; every other answer field has a setter and stays false or null
 * until the app fills it.
 */
package com.zenvevio.lib.signal.bean;

import java.util.List;

/**
 * The evaluation questions of a lesson type with their answers (NetworkWrapper.showevaluate);
 * code "0" is success. The screens flatten the answers into one list (OnJudgeDialog) and keep the
 * student's choice in them.
 */
public class EvaluateBean {

    private String code;
    /**
     * The getter hands back this field as it is, null included; no empty list is put in its place.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String question;
        /** select, checkbox or textarea */
        private String showType;
        /**
         * Returned as it is, so a question sent without answers gives null here.
         */
        private List<AnswersBean> answers;

        public String getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public String getShowType() {
            return showType;
        }

        public List<AnswersBean> getAnswers() {
            return answers;
        }

        /**
         * One answer to choose; the ans* fields, focus and selected are set by the app when it
         * lists the answers under their question.
         */
        public static class AnswersBean {
            /**
             * option and text are what a row shows; neither can be changed after parsing.
             */
            private String option;
            private String text;
            private boolean hasTextArea;
            /**
             * Null until something is typed; setTextAreastr replaces the whole text.
             */
            private String textAreastr;
            /**
             * Starts false; how many answers of one question may be selected is decided by the
             * screen, not here.
             */
            private boolean selected;
            private boolean focus;
            private boolean isanstitle;
            /**
             * ansid, ansquestion and anstype start null and are filled only through their setters.
             */
            private String ansid;
            private String ansquestion;
            private String anstype;

            public String getOption() {
                return option;
            }

            public String getText() {
                return text;
            }

            public boolean isHasTextArea() {
                return hasTextArea;
            }

            public String getTextAreastr() {
                return textAreastr;
            }

            public void setTextAreastr(String textAreastr) {
                this.textAreastr = textAreastr;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public boolean isFocus() {
                return focus;
            }

            public void setFocus(boolean focus) {
                this.focus = focus;
            }

            public boolean isanstitle() {
                return isanstitle;
            }

            public void setIsanstitle(boolean isanstitle) {
                this.isanstitle = isanstitle;
            }

            public String getAnsid() {
                return ansid;
            }

            public void setAnsid(String ansid) {
                this.ansid = ansid;
            }

            public String getAnsquestion() {
                return ansquestion;
            }

            public void setAnsquestion(String ansquestion) {
                this.ansquestion = ansquestion;
            }

            public String getAnstype() {
                return anstype;
            }

            public void setAnstype(String anstype) {
                this.anstype = anstype;
            }
        }
    }
}
