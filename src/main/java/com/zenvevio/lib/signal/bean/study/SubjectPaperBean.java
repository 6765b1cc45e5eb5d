/*
 * BaseBean's type argument is a list of DataBean, one per paper of the subject, each with exam
 * type and time, marks, rankings, paper status, photo URLs and textbook details. DataBean is
 * Serializable, so one paper can be serialized whole.
 */
package com.zenvevio.lib.signal.bean.study;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 一科的试卷成绩 (NetworkWrapper.subjectpaper).
 */
public class SubjectPaperBean extends BaseBean<List<SubjectPaperBean.DataBean>> {
    public static class DataBean implements Serializable {
        private String id;
        private String stuSubject;
        private String examType;
        private long examTime;
        private long updatedAt;
        private int fullMark;
        private int stuGrade;
        /**
         * Rankings are text, not numbers, so compare or sort them only after parsing.
         */
        private String classRanking;
        private String schoolRanking;
        /**
         * Text codes, so compare them with equals: == would compare references and could miss an
         * equal value.
         */
        private String paperStatus;
        private String stuPaperUrls;
        /**
         * txtVersion and txtBook are plain text, as the textbook version and book lists return
         * them.
         */
        private String txtVersion;
        private String txtBook;

        public String getId() {
            return id;
        }

        public String getStuSubject() {
            return stuSubject;
        }

        public String getExamType() {
            return examType;
        }

        public long getExamTime() {
            return examTime;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }

        public int getFullMark() {
            return fullMark;
        }

        public int getStuGrade() {
            return stuGrade;
        }

        public String getClassRanking() {
            return classRanking;
        }

        public String getSchoolRanking() {
            return schoolRanking;
        }

        /** "0" analysed (can be viewed), "1" being analysed, "2" no paper */
        public String getPaperStatus() {
            return paperStatus;
        }

        /** the paper photos, comma-separated */
        public String getStuPaperUrls() {
            // Split at commas to get the photos, e.g. "u1,u2" gives two entries, u1 and u2.
            return stuPaperUrls;
        }

        public String getTxtVersion() {
            return txtVersion;
        }

        public String getTxtBook() {
            return txtBook;
        }
    }
}
