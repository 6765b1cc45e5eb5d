/*
 * Response wrapper whose BaseBean payload is a list of question and answer pairs, each pair
 * read-only text taken from parsing.
 */
package com.zenvevio.lib.signal.bean;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

import java.util.ArrayList;

/**
 * A student's answers to a lesson's evaluation (ZenveVioApiInterfaceChat.queryevaluate); code "1"
 * is success. Listed by reviewlesson.CourseJudgeActivity.
 */
public class EvaluateSimpleBean extends BaseBean<ArrayList<EvaluateSimpleBean.DataBean>> {


    /**
     * One question of the evaluation with the student's answer.
     */
    public static class DataBean {
        private String question;
        /**
         * The answer text as sent; nothing here joins several choices or replaces a null.
         */
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
