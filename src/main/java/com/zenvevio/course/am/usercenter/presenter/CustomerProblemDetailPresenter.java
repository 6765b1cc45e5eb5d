/*
 * Declares the presenter for one FAQ entry: load its detail with caller parameters, then release
 * the view.
 */
package com.zenvevio.course.am.usercenter.presenter;

import android.content.Context;

import java.util.Map;

/**
 * One FAQ entry of the customer service page.
 */
public interface CustomerProblemDetailPresenter {
    void getProblemDetail(Context context, Map<String, Object> map);

    void onDestroy();
}
