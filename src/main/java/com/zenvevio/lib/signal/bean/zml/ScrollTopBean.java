/*
 * Plain holder for a scroll position: a double scroll ratio, an int uid and an attached
 * JSONObject. The setter keeps the JSONObject reference it is given, so later changes to that
 * object show through getObject.
 */
package com.zenvevio.lib.signal.bean.zml;

import org.json.JSONObject;

public class ScrollTopBean {

    /**
     * scrollRatio : 0.50
     */

    private double scrollRatio;
    private int uid;
    private JSONObject object;

    public double getScrollRatio() {
        return scrollRatio;
    }

    public void setScrollRatio(double scrollRatio) {
        this.scrollRatio = scrollRatio;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public JSONObject getObject() {
        return object;
    }

    public void setObject(JSONObject object) {
        this.object = object;
    }
}
