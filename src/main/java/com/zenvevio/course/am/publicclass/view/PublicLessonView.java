/*
 * Receives a public-lesson load result: one bean, or a failure message.
 */
package com.zenvevio.course.am.publicclass.view;

import com.zenvevio.course.am.publicclass.bean.PublicLessonBean;

public interface PublicLessonView{
    void showFailData(String msg);

    void showSuccessData(PublicLessonBean lessonBean);
}
