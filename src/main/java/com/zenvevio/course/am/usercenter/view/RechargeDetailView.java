/*
 * Receives recharge detail data from RechargeDetailPresenterImp, or the failure message.
 */
package com.zenvevio.course.am.usercenter.view;

import com.zenvevio.course.am.usercenter.bean.RechargeDetailDataBean;

public interface RechargeDetailView {
    void showSuccess(RechargeDetailDataBean mData);
    void showFail(String errorMsg);
}
