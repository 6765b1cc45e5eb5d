/*
 * Screen-side callbacks that the presenter forwards results to: class-name match success, failure,
 * completion and error, plus the welcome picture and tab icon results. getTabIconFail may receive
 * null.
 */
package com.zenvevio.course.am.framework.view;

import com.zenvevio.course.am.framework.bean.ClassNameDataGetBean;
import com.zenvevio.course.am.framework.bean.TabIconBean;
import com.zenvevio.course.am.framework.bean.WelPicShowBean;

public interface ClassNameMacthGetView {
    void getClassNameMacthSuccess(ClassNameDataGetBean classNameDataGetBean);
    void getClassNameMacthFailure(String message);
    void getClassNameMacthOnCompleted();
    void getClassNameMacthOnNextErro(Throwable e);
    void getWelPicSuccess(WelPicShowBean welPicShowBean);
    void getTabIconSuccess(TabIconBean tabIconBean);
    void getTabIconFail(String message);
}
