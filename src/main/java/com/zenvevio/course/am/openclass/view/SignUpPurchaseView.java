/*
 * Callbacks for the sign-up purchase request; purchaseFailure also carries the model's int stat,
 * and closeProgress may arrive twice.
 */
package com.zenvevio.course.am.openclass.view;

import com.zenvevio.lib.signal.bean.find.OpenClassPurchaseBean;

public interface SignUpPurchaseView {

    void showProgress(String showProgress);

    void closeProgress();

    void purchaseSuccess(OpenClassPurchaseBean openClassPurchaseBean);

    void purchaseFailure(String message, int stat);

    void purchaseNextErro(Throwable throwable);

    void purchaseOnCompleted();
}
