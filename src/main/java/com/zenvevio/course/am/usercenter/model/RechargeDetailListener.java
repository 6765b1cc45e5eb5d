/*
 * Callbacks for two separate requests: recharge-detail results go through onSuccess and onFail,
 * and pay-type validation outcomes go through validateSuccess and validateFail.
 */
package com.zenvevio.course.am.usercenter.model;

import com.zenvevio.course.am.usercenter.bean.RechargeDetailDataBean;

public interface RechargeDetailListener {
    void onSuccess(RechargeDetailDataBean jsonData);
    void onFail(String errorMessage);
    void validateSuccess();
    void validateFail(String errorMessage);
}
