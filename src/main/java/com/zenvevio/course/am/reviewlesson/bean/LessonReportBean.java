/*
 * Holds the parsed report reply: BaseBean supplies the code and message read by the presenter, and
 * the data is a list of sections, each a title with its lines as strings.
 */
package com.zenvevio.course.am.reviewlesson.bean;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

import java.util.List;

/**
 * A lesson's report (NetworkWrapper.lessonReport): sections with a title and their lines; the
 * section "本节课知识点" lists the lesson's knowledge points. Code "1" is success.
 */
public class LessonReportBean extends BaseBean<List<LessonReportBean.DataBean>> {
    public static class DataBean {
        private String title;
        private List<String> content;

        public String getTitle() {
            return title;
        }

        public List<String> getContent() {
            return content;
        }
    }
}
