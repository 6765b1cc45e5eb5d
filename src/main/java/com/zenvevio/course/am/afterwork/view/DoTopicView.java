/*
 * Two-method callback: showContent receives a TopicShowIndexBean, and onFail receives an error
 * message instead.
 */
package com.zenvevio.course.am.afterwork.view;

import com.zenvevio.course.am.afterwork.bean.TopicShowIndexBean;

public interface DoTopicView {
    void showContent(TopicShowIndexBean bean);

    void onFail(String error);
}
