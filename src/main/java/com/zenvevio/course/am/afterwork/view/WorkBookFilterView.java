/*
 * Success and failure callback pair: the success call receives a list of TextBookInfoBean, and the
 * failure call receives a message.
 */
package com.zenvevio.course.am.afterwork.view;

import com.zenvevio.course.am.afterwork.bean.TextBookInfoBean;

import java.util.List;

public interface WorkBookFilterView {
    void getChapterBookFailed(String msg);

    void getChapterBookSuccess(List<TextBookInfoBean> beans);
}
