/*
 * Callbacks for a class-name match request: completion, an error throwable, a matched class-name
 * bean, a welcome picture bean, or a failure code.
 */
package com.zenvevio.course.am.framework.model;

import com.zenvevio.course.am.framework.bean.ClassNameDataGetBean;
import com.zenvevio.course.am.framework.bean.WelPicShowBean;

public interface ClassNameMacthGetListener {
    void getClassNameMacthOnCompleted();

    void getClassNameMacthOnNextErro(Throwable e);

    void getClassNameMacthSuccess(ClassNameDataGetBean classNameDataGetBean);
    void getPicUrlSuccess(WelPicShowBean welPicShowBean);

    void getClassNameMacthFailure(String code);
}
