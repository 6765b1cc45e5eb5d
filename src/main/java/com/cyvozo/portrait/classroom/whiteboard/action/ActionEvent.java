/*
 * Holds the string keys for courseware events: loading, switching, scrolling, showing and rotating
 * slides, plus document and default messages. Source retention drops the annotation at compile
 * time, but its String fields remain compile-time constants.
 */
package com.cyvozo.portrait.classroom.whiteboard.action;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ActionEvent {
    //加载课件
    String LOAD_PPT="!load-ppt";
    //加载课件
    String LOAD_SLIDES="!load-slides";
   //切换课件的某一页
    String SWITCH_SLIDE="!switch-slide";
    //课件滚动
    String SCROLL_SLIDE="!scroll-slide";
    //显示课件
    String SHOW_PPT="showPPT";
    //文档
    String ZML_DOC="zmlDocActive";
    //默认消息
    String ZML_MESSAGE="zmlDefaultMessage";
    //课件旋转
    String ROTATE_SLIDE="rotateSlide";
}
