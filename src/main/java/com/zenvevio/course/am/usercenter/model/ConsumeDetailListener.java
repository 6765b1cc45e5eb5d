/*
 * Callback pair receiving either a parsed consumption-detail bean or an error message.
 */
package com.zenvevio.course.am.usercenter.model;

import com.zenvevio.course.am.usercenter.bean.ConsumeDetailDataBean;

public interface ConsumeDetailListener {
    void onSuccess(ConsumeDetailDataBean jsonData);
    void onFail(String errorMessage);
}
