/*
 * Receives the BaseBean result of a feedback submission or its error message.
 */
package com.zenvevio.course.am.usercenter.view;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

public interface FeedbackView {
    void onSubmitSuccess(BaseBean res);
    void onSubmitFailed(String errorMsg);
}
