/*
 * Callbacks a screen implements to receive ReportWrongPresenterImp's replies: a DetailBean list or
 * a failure message, and removal success or failure.
 */
package com.zenvevio.course.am.afterwork.view;

import com.zenvevio.course.am.afterwork.bean.DetailBean;

import java.util.ArrayList;

public interface ReportWrongView {

    void onSuccess(ArrayList<DetailBean> beanList);

    void onFail(String message);

    void removeSuccess();

    void removeFail(String message);

}
