/*
 * Declares the network calls for an open class detail screen. The detail, recommendation, purchase
 * sign-up, registration and share-info calls each report through their own listener type, while
 * sharecourse takes only a context.
 */
package com.zenvevio.course.am.openclass.model;

import android.content.Context;

public interface GetDetailModel {
    void getDetail(String lesId, String stuId, GetOpenClassDetailListener listener);

    void getRecommend(int lesid, int idx, int pageNo, GetRecommendListener listener);

    void signUpPurchase(int proId, int stuid, SignUpPurchaseListener listener);

    void openClassRegister(int proId, int lesId, OpenClassRegisterListener listener);

    void getShare(String stuid, GetShareListener listener);


    void sharecourse(Context mcontext);
}
