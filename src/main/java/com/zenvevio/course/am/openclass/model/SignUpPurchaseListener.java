/*
 * Receives purchase results: the bean on code 1, otherwise the message together with the actual
 * code, plus completion or the error.
 */
package com.zenvevio.course.am.openclass.model;

import com.zenvevio.lib.signal.bean.find.OpenClassPurchaseBean;

public interface SignUpPurchaseListener {
    void purchaseSuccess(OpenClassPurchaseBean bean);

    void purchaseFailure(String message,int code);

    void purchaseOnCompleted();

    void purchaseNextErro(Throwable e);

}
