/*
 * Two-method callback: showContent receives a SheetResultBean, and onFail receives an error
 * message instead.
 */
package com.zenvevio.course.am.afterwork.view;

import com.zenvevio.course.am.afterwork.bean.SheetResultBean;

public interface AnswerOverviewView {
    void showContent(SheetResultBean bean);

    void onFail(String error);
}
