/*
 * Reads the triangle action's JSON array by position into width, color, two further corners (x2,
 * y2) and (x3, y3), and sincere. Each group is read only when the array is long enough to hold all
 * of it.
 */
package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Options of the "triangle" action: [width, color, x2, y2, x3, y3, filled] (points in whiteboard units).
 */
public class TriangleOptionBean extends BaseSocketEventFactory {
    private int width;
    private String color;
    private double x2;
    private double y2;
    private double x3;
    private double y3;
    /**
     * Holds index 6 of the array, and stays 0 when the array has fewer than seven entries.
     */
    private int sincere;

    public int getSincere() {
        return sincere;
    }

    public void setSincere(int sincere) {
        this.sincere = sincere;
    }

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

    public double getX3() {
        return x3;
    }

    public void setX3(double x3) {
        this.x3 = x3;
    }

    public double getY3() {
        return y3;
    }

    public void setY3(double y3) {
        this.y3 = y3;
    }

    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException {
        TriangleOptionBean bean = new TriangleOptionBean();
        if (jsonArray.length() >= 1) {
            bean.setWidth(jsonArray.getInt(0));
        }
        if (jsonArray.length() >= 2) {
            bean.setColor(jsonArray.getString(1));
        } else {
            // A one-entry array such as [4] gives width 4 and color "black", with every point at
            // 0.0.
            bean.setColor("black");
        }
        // Corners are read in pairs; with five entries, x2 and y2 are set, but the half-present
        // third corner is ignored and stays 0.0.
        if (jsonArray.length() >= 4) {
            bean.setX2(jsonArray.getDouble(2));
            bean.setY2(jsonArray.getDouble(3));
        }
        if (jsonArray.length() >= 6) {
            bean.setX3(jsonArray.getDouble(4));
            bean.setY3(jsonArray.getDouble(5));
        }
        if (jsonArray.length() >= 7) {
            bean.setSincere(jsonArray.getInt(6));
        }
        return bean;
    }
}
