/*
 * String constants for courseware signals. The annotation is kept only in source, so it groups
 * values and has no effect at runtime. Values starting with "!" name slide commands, the doc
 * values name web document kinds, and the ACTION_ values name action strings.
 */
package com.zenvevio.lib.analyes.course;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * //这个处理课件的数据类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CoursewareSignalType {

    String SWITCH_SLIDE = "!switch-slide";//切图
    String LOAD_SLIDES = "!load-slides";//第一次进入加载
    String SCROLL_SLIDE = "!scroll-slide";//课件滚动
    String ROTATE_SLIDE = "!rotate-slide";//课件方向旋转
    String LOAD_PPT = "!load-ppt";

    /*---------------------------------*/
    String ZMLDOC = "zmldoc";//代表网页端
    String ZMGDOC = "zmgdoc";//代表网页端
    /*---------------------------------*/
    String DRAFTBOARD = "draftboard";//文档编辑区显示
    String ZML_MESSAGE = "zmlMessage";

    String ACTION_SET_HEIGHTRATIO = "setHeightRatio";//设置whiteboard高度比例
    String ACTION_SCROLLTOP = "scrollTop";
    String ACTION_SETMEDIAMODAL = "setMediaModal";
    String ACTION_SENDPAGEINFO = "sendPageInfo";

    String ACTION_QUESTIONLISTENINGOPERATION = "questionListeningOperation";
}
