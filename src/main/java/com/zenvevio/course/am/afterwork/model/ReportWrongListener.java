/*
 * Receives results from ReportWrongModel. onSuccess and onFail answer both detail lookups, while
 * removeSuccess and removeFail answer removal.
 */
package com.zenvevio.course.am.afterwork.model;

import com.zenvevio.course.am.afterwork.bean.DetailBean;

import java.util.ArrayList;

public interface ReportWrongListener {
    void onSuccess(ArrayList<DetailBean> beans);
    void onFail(String message);
    void removeSuccess();
    void removeFail(String message);
}
