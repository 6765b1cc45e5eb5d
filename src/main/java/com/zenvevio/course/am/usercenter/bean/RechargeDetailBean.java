package com.zenvevio.course.am.usercenter.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

import java.util.ArrayList;

/**
 * Response wrapper of the older recharge-detail screen (usercenter.RechargeDetailActivity): one page of orders.
 */
public class RechargeDetailBean extends ZenveVioBaseResponseBean<RechargeDetailBean.PageBean> {

    public static class PageBean {
        public int pageNo;
        public int pageCount;
        public ArrayList<RechargeDetailDataListBean> list;
    }
}
