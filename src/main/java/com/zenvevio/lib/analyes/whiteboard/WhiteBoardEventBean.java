/*
 * Holds one parsed whiteboard event: a point, the action id and name, an options object, an end
 * flag, text, a graph id and any tool-change beans attached to it. Coordinates arrive as doubles
 * and are kept as floats. The change list is created lazily by whichever of saveChangeBean or
 * getChangeList runs first, so neither needs a prior setup call.
 */
package com.zenvevio.lib.analyes.whiteboard;

import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolChangeBean;

import java.util.ArrayList;
import java.util.List;

public class WhiteBoardEventBean {
    float x;
    float y;
    double actionId;
    String actionName;
    /**
     * Typed as Object, so callers must cast it back to whatever type was stored.
     */
    Object actionOptions;
    boolean isEnd;
    private String text;
    String graphId;
    /**
     * Null until the first save or get, and both of those paths allocate a list with initial
     * capacity 3 before using it.
     */
    private ArrayList<WhiteBoardToolChangeBean> changBeansList;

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

    public Object getActionOptions() {
        return actionOptions;
    }

    public void setActionOptions(Object actionOptions) {
        this.actionOptions = actionOptions;
    }


    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }


    public float getX() {
        return x;
    }

    /**
     * Narrows to float, so precision beyond float is dropped; for example 0.1234567891 is stored
     * as about 0.12345679.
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

    public String getGraphId() {
        return graphId;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public WhiteBoardEventBean setGraphId(String graphId) {
        this.graphId = graphId;
        return this;
    }

    public void saveChangeBean(WhiteBoardToolChangeBean whiteBoardToolChangeBean) {
        if (this.changBeansList == null) {
            this.changBeansList = new ArrayList<>(3);
        }
        this.changBeansList.add(whiteBoardToolChangeBean);
    }

    /**
     * Never returns null, and it returns the bean's own list, so items a caller adds to it stay in
     * the event.
     */
    public List<WhiteBoardToolChangeBean> getChangeList() {
        if (this.changBeansList == null) {
            this.changBeansList = new ArrayList<>(3);
        }
        return this.changBeansList;
    }

    @Override
    public String toString() {
        // graphId and the change list are left out of this string.
        return "WhiteBoardEventBean" +
                " x=" + x +
                ", y=" + y +
                ", actionId=" + actionId +
                ", actionName=" + actionName +
                ", actionOptions=" + (actionOptions != null ? actionOptions.toString():actionOptions) +
                ", isEnd=" + isEnd +
                ", text=" + text;
    }
}
