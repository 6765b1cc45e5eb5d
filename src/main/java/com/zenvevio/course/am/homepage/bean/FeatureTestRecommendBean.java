/*
 * Holds one recommendation answer: an id for the whole recommendation and the papers it contains.
 * Both fields have setters, so the object can also be built by hand.
 */
package com.zenvevio.course.am.homepage.bean;

import java.util.List;

/**
 * Test papers recommended to the user (recId identifies the recommendation for feedback).
 */
public class FeatureTestRecommendBean {
    /**
     * A single id covers every paper in recContents, not one id per paper.
     */
    private String recId;
    private List<RecContentsBean> recContents;

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public List<RecContentsBean> getRecContents() {
        return recContents;
    }

    public void setRecContents(List<RecContentsBean> recContents) {
        this.recContents = recContents;
    }

    /**
     * One recommended paper.
     */
    public static class RecContentsBean {
        /**
         * Matches FeatureTestPaper.PaperDetailInfo's id, name, typeName and counts, but has cover
         * where that class has iconUrl and has no typeId.
         */
        private int id;
        private String cover;
        private String name;
        private String typeName;
        private int finishCount;
        private int questionAmount;

        public int getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getFinishCount() {
            return finishCount;
        }

        public int getQuestionAmount() {
            return questionAmount;
        }

    }
}
