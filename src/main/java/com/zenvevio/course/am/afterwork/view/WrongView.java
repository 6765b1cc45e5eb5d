/*
 * Two-method callback: showContent receives a WrongBean, and showFail receives an error message
 * instead.
 */
package com.zenvevio.course.am.afterwork.view;

import com.zenvevio.course.am.afterwork.bean.WrongBean;

public interface WrongView {

    void showContent(WrongBean wrongBean);

    void showFail(String error);
}
