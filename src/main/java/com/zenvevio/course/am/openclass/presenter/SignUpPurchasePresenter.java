/*
 * Declares a sign-up purchase request taking a status and lesson id.
 */
package com.zenvevio.course.am.openclass.presenter;

public interface SignUpPurchasePresenter {
    void signUpPurchase(int satatus, int lesid);
}
