/*
 * Callbacks through which a model reports either loaded home page data or a failure message.
 */
package com.zenvevio.course.am.homepage.model;

import com.zenvevio.course.am.homepage.bean.HomePageBean;

public interface OnLoadListener {
    void onSuccess(HomePageBean detailBean);
    void OnFail(String str);
}
