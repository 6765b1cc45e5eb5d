/*
 * BaseBean's type argument is a DataBean with the knowledge points and an error description; each
 * KnowlegePointsBean has a chapter name and a showtitle flag.
 */
package com.zenvevio.lib.signal.bean.study;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

import java.util.List;

/**
 * 试卷详情 (NetworkWrapper.getpaperdetail): the knowledge points of the wrong questions.
 */
public class ScoreDetailBean extends BaseBean<ScoreDetailBean.DataBean> {
    public static class DataBean {
        private List<KnowlegePointsBean> knowlegePoints;
        private String errorDesc;

        /**
         * Returns the list itself, so flags set on its items through setShowtitle show in the
         * bean.
         */
        public List<KnowlegePointsBean> getKnowlegePoints() {
            return knowlegePoints;
        }

        public String getErrorDesc() {
            return errorDesc;
        }

        public static class KnowlegePointsBean {
            private String chapterName;
            /**
             * Stays false unless something sets it; with chapterName it is one of the only
             * writable values here, so the flags can be changed after the answer is read.
             */
            private boolean showtitle;

            public String getChapterName() {
                return chapterName;
            }

            public void setChapterName(String chapterName) {
                this.chapterName = chapterName;
            }

            public boolean isShowtitle() {
                return showtitle;
            }

            public void setShowtitle(boolean showtitle) {
                this.showtitle = showtitle;
            }
        }
    }
}
