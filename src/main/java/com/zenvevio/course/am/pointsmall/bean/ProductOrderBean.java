/*
 * Models a page of orders. The outer bean carries the page count and a list of DataBean orders.
 * Each order holds a ConsigneeInfoBean with delivery data, which in turn lists AccountBean cards.
 * All fields are read through getters only. The outer bean is not Serializable, but a single
 * DataBean is, together with everything it reaches, so one order can be passed on its own.
 */
package com.zenvevio.course.am.pointsmall.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the student's points-mall orders (MyOrderActivity); each order opens OrderInfoActivity.
 */
public class ProductOrderBean {
    /**
     * When unset, pageCount is 0 and data is null, so check data before iterating.
     */
    private int pageCount;
    private ArrayList<DataBean> data;

    public int getPageCount() {
        return pageCount;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * An order: the product (name, picture, type), the points paid (pointsInfo each, totalPointsInfo in all, in the
     * unit costNameInfo), its code, time (inTime, ms) and status (OrderStateUtil), and where it went.
     */
    public static class DataBean implements Serializable {
        /**
         * Serializing a DataBean also serializes consigneeInfo and every AccountBean in
         * accountList, which is why all three classes implement Serializable. Removing it from
         * either nested class would make writing an order throw NotSerializableException. No
         * serialVersionUID is declared, so the default one is computed from the class shape and
         * changes when fields change.
         */
        private String orderCode;
        private String commodityName;
        private String pics;
        private int commodityType;
        private int quantity;
        /**
         * totalPointsInfo is held as given; nothing here multiplies pointsInfo by quantity. For a
         * quantity of 3 at 50 each, the total is whatever was set, not necessarily 150.
         */
        private int pointsInfo;
        private int totalPointsInfo;
        private String costNameInfo;
        private int orderStatus;
        private long inTime;
        /**
         * consigneeInfo is null when unset, so check it before calling its getters.
         */
        private ConsigneeInfoBean consigneeInfo;

        public String getOrderCode() {
            return orderCode;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getPics() {
            return pics;
        }

        public int getCommodityType() {
            return commodityType;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getPointsInfo() {
            return pointsInfo;
        }

        public int getTotalPointsInfo() {
            return totalPointsInfo;
        }

        public String getCostNameInfo() {
            return costNameInfo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public long getInTime() {
            return inTime;
        }

        public ConsigneeInfoBean getConsigneeInfo() {
            return consigneeInfo;
        }

        /**
         * Where the order went: the consignee's address, and once sent the carrier (nameCode), the tracking number
         * (giftCode) and time (deliverTime, ms); a virtual product's card accounts.
         */
        public static class ConsigneeInfoBean implements Serializable {
            private String consigneeName;
            private String consigneePhone;
            private String consigneeProvince;
            private String consigneeCity;
            private String consigneeDistrict;
            private String consigneeAddressDetail;
            private String nameCode;
            private String giftCode;
            private long deliverTime;
            /**
             * accountList is null when unset, so check it before iterating. ArrayList is itself
             * Serializable, which lets the list travel with the order.
             */
            private ArrayList<AccountBean> accountList;

            public String getConsigneeName() {
                return consigneeName;
            }

            public String getConsigneePhone() {
                return consigneePhone;
            }

            public String getConsigneeProvince() {
                return consigneeProvince;
            }

            public String getConsigneeCity() {
                return consigneeCity;
            }

            public String getConsigneeDistrict() {
                return consigneeDistrict;
            }

            public String getConsigneeAddressDetail() {
                return consigneeAddressDetail;
            }

            public String getNameCode() {
                return nameCode;
            }

            public String getGiftCode() {
                return giftCode;
            }

            public long getDeliverTime() {
                return deliverTime;
            }

            public ArrayList<AccountBean> getAccountList() {
                return accountList;
            }
        }

        /**
         * A card of a virtual product: its account and password.
         */
        public static class AccountBean implements Serializable {
            private String account;
            private String password;

            public String getAccount() {
                return account;
            }

            public String getPassword() {
                return password;
            }
        }
    }
}
