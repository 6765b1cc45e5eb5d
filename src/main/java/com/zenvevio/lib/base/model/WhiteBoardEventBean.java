/*
 * Carries one whiteboard event: a position, a numeric action id, an action name, typed action
 * options, an end flag and optional text. The coordinates are stored as float although their
 * setters take double, and toString prints every field, writing null when there are no options.
 */
package com.zenvevio.lib.base.model;

public class WhiteBoardEventBean<T> {

    float x;

    float y;

    /**
     * Held as double, so whole ids above 2^53 are no longer exact.
     */
    double actionId;

    String actionName;

    T actionOptions;

    boolean isEnd;
    /**
     * text  回传文字
     */
    private String text;

    public double getActionId() {
        return actionId;
    }

    public void setActionId(double actionId) {
        this.actionId = actionId;
    }


    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public T getActionOptions() {
        return actionOptions;
    }

    public void setActionOptions(T actionOptions) {
        this.actionOptions = actionOptions;
    }


    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }


    public float getX() {
        return x;
    }


    /**
     * The cast narrows the value, e.g. 0.1 is stored as a float that reads back as
     * 0.10000000149011612 when widened.
     */
    public void setX(double x) {
        this.x = (float) x;
    }

    public float getY() {
        return y;
    }


    public void setY(double y) {
        this.y = (float) y;
    }


    public boolean isEnd() {
        return isEnd;
    }


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


    @Override
    public String toString() {
        return "WhiteBoardEventBean x=" + x + ", y=" + y
                + ", actionId=" + actionId + ", actionName="
                + actionName + ", actionOptions="
                + (actionOptions != null ? actionOptions.toString() : actionOptions) + ", isEnd=" + isEnd + ", text=" + text;
    }
}
