/*
 * Callbacks a screen implements to receive a loaded message list or its failure text.
 */
package com.zenvevio.course.am.message.view;

import com.zenvevio.course.am.message.bean.NewMessageBean;

public interface NewMessageView {
    void onMessageSuccess(NewMessageBean dataBean);
    void onMessageFail(String msg);
}
