/*
 * Holds one page of payments, each with an amount, type fields, dates and its parts. The page
 * fields are public and also have getters, so they can be read either way; pageNo has no getter.
 */
package com.zenvevio.course.am.usercenter.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of payments (the older screen reads the fields directly).
 */
public class RechargeDetailDataBean {
    public int pageNo;
    public int pageCount;
    public ArrayList<ListBean> list;
    
    public int getPageCount() {
        return pageCount;
    }
    
    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * A payment (depositType/splitType "1" = ...), with its parts.
     */
    public static class ListBean {
        /**
         * Amounts and dates are all strings, so no parsing or arithmetic happens in these classes.
         */
        private String money;
        private String hourAndCourseType;
        private String dealAt;
        private String expiredAt;
        private String depositType;
        private String splitType;
        /**
         * Declared as List, unlike the ArrayList used at page level; it stays null unless the data
         * set it.
         */
        private List<SubDepositsBean> subDeposits;

        public String getMoney() {
            return money;
        }

        public String getHourAndCourseType() {
            return hourAndCourseType;
        }

        public String getDealAt() {
            return dealAt;
        }

        public String getExpiredAt() {
            return expiredAt;
        }

        public String getDepositType() {
            return depositType;
        }

        public String getSplitType() {
            return splitType;
        }

        public List<SubDepositsBean> getSubDeposits() {
            return subDeposits;
        }

        /**
         * A part of a payment.
         */
        public static class SubDepositsBean {
            private String depositName;
            private String money;
            /**
             * depositType appears both on the payment and on each part, each with its own value.
             */
            private String depositType;

            public String getDepositName() {
                return depositName;
            }

            public String getMoney() {
                return money;
            }

            public String getDepositType() {
                return depositType;
            }

        }
    }
}
