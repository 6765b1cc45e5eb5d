/*
 * Holds one exam paper's summary for the home page: its id, title, cover, how many items it has
 * and how many are finished. It is a plain mutable holder with no checks, so nothing stops
 * finishCount from exceeding itemCount or a string field from being null.
 */
package com.zenvevio.course.am.homepage.bean;

/**
 * 试卷信息
 */
public class ExamDetailDTOBean {
        //试卷 id
        private int epId;
        //完成题目数
        private int finishCount;
        //题目数量
        private int itemCount;
        //试卷名称
        private String examTitle;
        //试卷封面
        private String icon;

        /**
         * The int fields default to 0 until set, so an unfilled bean reads as id 0 with no items.
         */
        public int getEpId() {
            return epId;
        }

        public void setEpId(int epId) {
            this.epId = epId;
        }

        public int getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(int finishCount) {
            this.finishCount = finishCount;
        }

        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        public String getExamTitle() {
            return examTitle;
        }

        public void setExamTitle(String examTitle) {
            this.examTitle = examTitle;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }


}
