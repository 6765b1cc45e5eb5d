/*
 * Models one page of the product list. The outer object wraps CommodityInfosBean, which holds the
 * total page count and this page's products as ListBean items. No setters exist, so none of these
 * classes offers a way to change values once the object is built.
 */
package com.zenvevio.course.am.pointsmall.bean;

import java.util.ArrayList;

/**
 * A page of the points mall's products (ProductListFragment).
 */
public class ProductBean {
    private CommodityInfosBean commodityInfos;

    public CommodityInfosBean getCommodityInfos() {
        return commodityInfos;
    }

    public static class CommodityInfosBean {
        /**
         * When unset, pageCount reads 0 and list reads null, so callers must check list before
         * iterating.
         */
        private int pageCount;
        private ArrayList<ListBean> list;

        public int getPageCount() {
            return pageCount;
        }

        /**
         * Returns the list itself, not a copy, so callers that change it change this page's data.
         */
        public ArrayList<ListBean> getList() {
            return list;
        }

        /**
         * A product: its price (expenseDesc, in the unit costNameInfo) and how many are left (sells).
         */
        public static class ListBean {
            private String commodityId;
            private String commodityName;
            private String pics;
            private String expenseDesc;
            private String costNameInfo;
            private int sells;

            public String getCommodityId() {
                return commodityId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getPics() {
                return pics;
            }

            public String getExpenseDesc() {
                return expenseDesc;
            }

            public String getCostNameInfo() {
                return costNameInfo;
            }

            public int getSells() {
                return sells;
            }
        }
    }
}
