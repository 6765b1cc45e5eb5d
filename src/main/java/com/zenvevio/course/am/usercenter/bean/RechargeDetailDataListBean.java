/*
 * Describes one recharge order row. RechargeDetailHolder compares the flag fields as text:
 * splitType "1" switches the row to its sub-orders in subDeposits, and otherwise depositType "1"
 * marks it paid. When the recharge button is tapped, money is parsed as a double and sent to the
 * pay screen with tradeNo. If payType is present, its two flags are passed along as well.
 */
package com.zenvevio.course.am.usercenter.bean;

import java.util.List;

public class RechargeDetailDataListBean {
    //交易单号
    public String tradeNo;
    //交易课时数
    public String mins;
    //交易金额
    public String money;
    //交易完成类型 0 未完成 1已完成
    public String depositType;
    //是否已拆单 0 未拆单 1已拆单
    public String splitType;
    //交易完成时间
    public String dealAt;
    //过期时间
    public String expiredAt;
    //已拆单数据存在的list对象
    public List<RechargeDetailSubDepositsBean> subDeposits;


    /**
     * When the contract link is tapped, id and contactId are passed to the protocol screen;
     * showContract decides whether that link is visible.
     */
    public int id;
    public int  contactId;
    public boolean showContract;

    /**
     * May be null; in that case the holder passes true for both payment-method flags.
     */
    private PayTypeBean payType;

    public PayTypeBean getPayType() {
        return payType;
    }

    public void setPayType(PayTypeBean payType) {
        this.payType = payType;
    }

    public static class PayTypeBean {
        private boolean aliPay;
        private boolean jdBaiTiao;

        public boolean isAliPay() {
            return aliPay;
        }

        public void setAliPay(boolean aliPay) {
            this.aliPay = aliPay;
        }

        public boolean isJdBaiTiao() {
            return jdBaiTiao;
        }

        public void setJdBaiTiao(boolean jdBaiTiao) {
            this.jdBaiTiao = jdBaiTiao;
        }
    }




    /**
     * The text leaves out id, contactId, showContract and payType.
     */
    @Override
    public String toString() {
        return "RechargeDetailDataListBean{" +
                "tradeNo='" + tradeNo + '\'' +
                ", mins='" + mins + '\'' +
                ", money='" + money + '\'' +
                ", depositType='" + depositType + '\'' +
                ", splitType='" + splitType + '\'' +
                ", dealAt='" + dealAt + '\'' +
                ", expiredAt='" + expiredAt + '\'' +
                ", subDeposits=" + subDeposits +
                '}';
    }
}
