/*
 * One sub-order of a split recharge order, shown as a row by RechargeDetailAdapter. Its
 * depositType string chooses between the paid label and the pay button. Its money must parse as a
 * double when that button is tapped.
 */
package com.zenvevio.course.am.usercenter.bean;

public class RechargeDetailSubDepositsBean {
    // 子订单号
    public String tradeNo;
    // 子订单金额
    public String money;
    // 交易完成类型 0 未完成 1 已完成
    public String depositType;
    /**
     * When null, the adapter passes true for both payment-method flags.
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
     * payType is left out of the text.
     */
    @Override
    public String toString() {
        return "RechargeDetailSubDepositsBean{" +
                "tradeNo='" + tradeNo + '\'' +
                ", money='" + money + '\'' +
                ", depositType='" + depositType + '\'' +
                '}';
    }
}
