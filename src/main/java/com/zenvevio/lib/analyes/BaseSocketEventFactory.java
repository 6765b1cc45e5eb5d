/*
 * Collects the state that subclasses need to build one socket drawing event: client id, start
 * point, scale factors and pen settings. `create` parses the event from a JSON array. Each setter
 * returns `this` so that calls can be chained. `startPoint` reads the current scales, so
 * `widthScale` and `heightScale` must be set before it is called.
 */
package com.zenvevio.lib.analyes;

import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolChangeBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class BaseSocketEventFactory {
    public int clientId;
    public float x0;
    public float y0;
    public float startX;
    public float startY;
    public List<WhiteBoardToolChangeBean> changeBeanList;
    public String penColor;
    public WhiteBoardToolChangeBean changeBean;
    public float widthScale;
    public float heightScale;
    public float textScale;
    public float penScale;
    public int penWidth;

    public BaseSocketEventFactory widthScale(float widthScale) {
        this.widthScale = widthScale;
        return this;
    }

    public BaseSocketEventFactory heightScale(float heightScale) {
        this.heightScale = heightScale;
        return this;
    }

    public BaseSocketEventFactory penScale(float penScale) {
        this.penScale = penScale;
        return this;
    }

    public BaseSocketEventFactory textScale(float textScale) {
        this.textScale = textScale;
        return this;
    }


    public abstract BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException;

    public BaseSocketEventFactory clientId(int clientId) {
        this.clientId = clientId;
        return this;

    }

    /**
     * Keeps the raw point and stores a scaled copy, e.g. x0=100 with widthScale 1.5 gives
     * startX=150. If a scale was never set, the float default of 0 makes that coordinate 0.
     */
    public BaseSocketEventFactory startPoint(float x0, float y0) {
        this.x0 = x0;
        this.y0 = y0;
        startX = x0 * widthScale;
        startY = y0 * heightScale;
        return this;
    }

}
