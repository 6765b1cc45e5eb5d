/*
 * Callback contract that courseware signal handling calls into. It covers rotation, switching,
 * loading and scrolling slides, view sizing, the file name, visibility, input text and lesson
 * type, and it passes data on to the web page or the white board.
 */
package com.zenvevio.lib.analyes.course;

import com.zenvevio.lib.analyes.SocketMsgBean;

public interface CoursewareSignalListener {
    void pptRotation(int currentOrientation);

    void swithSlides(CoursewareSignalBean coursewareSignalBean);

    void loadSlides(CoursewareSignalBean coursewareSignalBean);

    void sendSlidesMessage();

    void scrollSlide(double ratio);

    void zmlScroll(int scrollY);

    void setViewGroupHeight(int statusBarHeight, int parentHeightHeight);

    void setPptName(String s);

    void sendDataToWebImme(String webMethodName,Object webMethodOptions);//这个是立即发送

    void sendDataToWeb(String from,Object object);

    void controlVisible(boolean isVisible);

    String getInputText();

    void setLessonType(boolean b);

    void sendWhiteData(SocketMsgBean whiteBoardEvent);
}
