/*
 * Receives the result of a topic request: the loaded TopicBean or an error message.
 */
package com.zenvevio.course.am.homepage.view;

import com.zenvevio.course.am.homepage.bean.TopicBean;

public interface NewsView {
    void newsSuccess(TopicBean topicBean);
    void newsFail(String msg);
}
