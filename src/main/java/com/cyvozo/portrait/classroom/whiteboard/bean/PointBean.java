/*
 * One point of a generated shape: an action code, x and y coordinates, and a flag marking the end
 * of the drawing. The no-argument constructor leaves all of these at zero or false.
 */
package com.cyvozo.portrait.classroom.whiteboard.bean;

/**
 * 生成图形的点
 */
public class PointBean {

    public int action;

    public float x;
    public float y;

    //绘制是否结束
    public boolean isEnd;

    public PointBean() {
    }


    public PointBean(float x, float y) {
        this.x = x;
        this.y = y;

    }

    public PointBean(int action, float x, float y, boolean isEnd) {
        this.action = action;
        this.x = x;
        this.y = y;
        this.isEnd = isEnd;
    }
}
