package com.cyvozo.portrait.classroom.whiteboard.bean;

/**
 * 画笔设置类
 */
public class BrushOptionsBean {
}
