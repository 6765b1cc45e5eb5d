/*
 * Adds to the library courseware listener: showing or hiding the PPT view, receiving name, type
 * and extension strings, and sending a whiteboard edit bean for an int result.
 */
package com.cyvozo.portrait.classroom.whiteboard.listener;

import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitEditBean;

public interface CoursewareSignalListener extends com.zenvevio.lib.analyes.course.CoursewareSignalListener{

    void showPPT(boolean isShow);

    void zmlInfo(String s_name, String s_type, String s_ext);

    int sendWhiteBoard(WhiteBoardPortraitEditBean whiteBoardEditBean);
}
