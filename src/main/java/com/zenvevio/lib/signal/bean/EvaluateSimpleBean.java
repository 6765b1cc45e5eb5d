package com.zenvevio.lib.signal.bean;

import java.util.ArrayList;

/**
 * A student's answers to a lesson's evaluation (ZenveVioApiInterfaceChat.queryevaluate); code "1"
 * is success. Listed by reviewlesson.CourseJudgeActivity.
 */
public class EvaluateSimpleBean {

    private String code;
    private String message;
    private ArrayList<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * One question of the evaluation with the student's answer.
     */
    public static class DataBean {
        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
