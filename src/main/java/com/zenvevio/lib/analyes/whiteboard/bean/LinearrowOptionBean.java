/*
 * Reads the linearrow action's JSON array by position: width, then color (default "black"), then
 * the end point x2, y2.
 */
package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Options of the "linearrow" action: [width, color, x2, y2] (points in whiteboard units).
 */
public class LinearrowOptionBean extends BaseSocketEventFactory {
    private int width;
    private String color;
    private double x2;
    private double y2;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public double getX2() {
        return x2;
    }

    public void setX2(double x2) {
        this.x2 = x2;
    }

    public double getY2() {
        return y2;
    }

    public void setY2(double y2) {
        this.y2 = y2;
    }

    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException {
        LinearrowOptionBean bean = new LinearrowOptionBean();
        if (jsonArray.length() >= 1) {
            // getInt throws JSONException if index 0 is not a number, so a malformed array fails
            // the whole create.
            bean.setWidth(jsonArray.getInt(0));
        }
        if (jsonArray.length() >= 2) {
            bean.setColor(jsonArray.getString(1));
        } else {
            bean.setColor("black");
        }
        // The end point is read only as a pair; a three-entry array such as [2, "red", 10.5]
        // leaves both x2 and y2 at 0.0 because index 3 is missing.
        if (jsonArray.length() >= 4) {
            bean.setX2(jsonArray.getDouble(2));
            bean.setY2(jsonArray.getDouble(3));
        }
        return bean;
    }
}
