/*
 * Wraps a show flag, the recommendation payload and the user's experiment bucket, all read-only
 * through getters.
 */
package com.zenvevio.course.am.homepage.bean;

/**
 * The home paper recommendation (shown instead of the selected papers when show) and its experiment bucket.
 */
public class RecommendDataBeanX {
    private boolean show;
    private FeatureTestRecommendBean recommendData;
    private SelectBucketBean selectBucket;

    public boolean isShow() {
        return show;
    }

    public FeatureTestRecommendBean getRecommendData() {
        return recommendData;
    }

    public SelectBucketBean getSelectBucket() {
        return selectBucket;
    }

    /**
     * The experiment bucket the user is in (sent with feedback).
     */
    public static class SelectBucketBean {
        /**
         * Plain ints, so an unset bucket reads as experiment 0, bucket 0 rather than null.
         */
        private int expId;
        private int bucketId;

        public int getExpId() {
            return expId;
        }

        public int getBucketId() {
            return bucketId;
        }

    }
}
