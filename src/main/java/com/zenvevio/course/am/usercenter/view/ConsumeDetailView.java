/*
 * Receives consume detail data to show, or an error message when loading fails.
 */
package com.zenvevio.course.am.usercenter.view;

import com.zenvevio.course.am.usercenter.bean.ConsumeDetailDataBean;

public interface ConsumeDetailView {
    void showContent(ConsumeDetailDataBean mData);
    void showFail(String errorMsg);
}
