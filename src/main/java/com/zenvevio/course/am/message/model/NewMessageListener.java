/*
 * Receives the result of a message page load and of a mark-as-read, as success or failure.
 */
package com.zenvevio.course.am.message.model;

import com.zenvevio.course.am.message.bean.NewMessageBean;

public interface NewMessageListener {
    void onMessageSuccess(NewMessageBean dataBean);

    void onMessageFail(String message);

    void onReadSuccess();

    void onReadFail(String msg);
}
