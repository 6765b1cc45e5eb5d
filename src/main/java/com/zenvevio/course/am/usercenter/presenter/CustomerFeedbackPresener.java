/*
 * Declares the customer-service presenter: loading the service info, loading the FAQ list with
 * caller parameters, and releasing the view.
 */
package com.zenvevio.course.am.usercenter.presenter;

import android.content.Context;

import java.util.Map;

/**
 * Customer service page: service info (hotline, teacher page) and the FAQ list.
 */
public interface CustomerFeedbackPresener {
    void getCustomerInfo(Context context);

    void getProblems(Context context, Map<String, Object> map);

    void onDestroy();
}
