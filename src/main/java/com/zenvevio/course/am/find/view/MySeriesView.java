/*
 * Screen callbacks for a series list: show progress, a multi or single class result, and a message
 * to show.
 */
package com.zenvevio.course.am.find.view;

import com.zenvevio.lib.signal.bean.find.MyClassBeanMulti;
import com.zenvevio.lib.signal.bean.find.MyClassBeanSingle;

public interface MySeriesView {
    void showProgress();
    void onMySeriesMultiSuccess(MyClassBeanMulti multiBean);
    void onMySeriesSingleSuccess(MyClassBeanSingle singleBean);
    void ShowMsg(String msg);
}
