/*
 * Carries the service-and-feedback answer: a service phone, the user's seller, and one page of
 * questions with their answers. Each nested type exposes only getters. The two RSA flags are
 * carried alongside the phone numbers; no decryption happens in these classes.
 */
package com.zenvevio.course.am.usercenter.bean;

import java.util.ArrayList;

/**
 * Service and feedback: the service phone, the user's seller and one page of questions.
 */
public class CustomerFeedBackBean {
    private String serviePhone;
    private boolean needRSAServicePhone;
    /**
     * May be null, since nothing here creates a default SellerInfo.
     */
    private SellerInfo sellerInfo;
    /**
     * Read together with list when paging through the questions.
     */
    private int pageCount;
    /**
     * Never initialised, so it is null unless the data set it.
     */
    private ArrayList<ProblemBean> list;

    public String getServiePhone() {
        return serviePhone;
    }

    public boolean isNeedRSAServicePhone() {
        return needRSAServicePhone;
    }

    public SellerInfo getSellerInfo() {
        return sellerInfo;
    }

    public int getPageCount() {
        return pageCount;
    }

    public ArrayList<ProblemBean> getList() {
        return list;
    }

    /**
     * The user's seller (mobile RSA-encrypted when needRSAMobile).
     */
    public static class SellerInfo {
        private String sellerName;
        /**
         * Returned exactly as stored; needRSAMobile tells whether this is the encrypted form.
         */
        private String mobile;
        private boolean needRSAMobile;

        public String getSellerName() {
            return sellerName;
        }

        public String getMobile() {
            return mobile;
        }

        public boolean isNeedRSAMobile() {
            return needRSAMobile;
        }

    }

    /**
     * A question with its answer.
     */
    public static class ProblemBean {
        /** An int: the detail screen reads it back with getIntExtra. */
        private int id;
        private String title;
        private String content;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

    }
}
