/*
 * Callback contract the model uses to report results: the class-name match outcome, its completion
 * and error, a welcome picture, and tab icon success or failure. Messages passed to getTabIconFail
 * can be null.
 */
package com.zenvevio.course.am.framework.model;

import com.zenvevio.course.am.framework.bean.ClassNameDataGetBean;
import com.zenvevio.course.am.framework.bean.TabIconBean;
import com.zenvevio.course.am.framework.bean.WelPicShowBean;

public interface ClassNameMatchGetListener {
    void getClassNameMacthSuccess(ClassNameDataGetBean classNameDataGetBean);

    void getClassNameMacthFailure(String message);

    void getClassNameMacthOnCompleted();

    void getClassNameMacthOnNextErro(Throwable e);

    void getPicUrlSuccess(WelPicShowBean welPicShowBean);

    void getTabIconSuccess(TabIconBean tabIconBean);

    void getTabIconFail(String message);
}
