/*
 * Callback that receives either a loaded lesson list bean or a failure message.
 */
package com.zenvevio.course.am.publicclass.model;

import com.zenvevio.course.am.publicclass.bean.PublicLessonBean;

public interface PublicLessonListener {

    void showFail(String msg);

    void showContent(PublicLessonBean bean);
}
