/*
 * Two-method callback: showContent receives a HomeWorkBean, and onFail receives an error message
 * instead.
 */
package com.zenvevio.course.am.afterwork.view;

import com.zenvevio.course.am.afterwork.bean.HomeWorkBean;

public interface HomeWorkView {

    void showContent(HomeWorkBean homeWorkBean);

    void onFail(String error);
}
