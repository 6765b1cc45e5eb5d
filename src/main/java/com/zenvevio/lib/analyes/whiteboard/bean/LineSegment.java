/*
 * Reads the line action's JSON array by position into id, color and type. setId also copies its
 * value into width, so after create a line's width always equals its id.
 */
package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Options of the "line" action: [id (line width), color, type].
 */
public class LineSegment extends BaseSocketEventFactory {
    private int width;
    private String color;
    /**
     * create leaves x2 and y2 at 0.0; only their setters change them.
     */
    private double x2;
    private double y2;
    private int id;
    private int type;

    public int getId() {
        return id;
    }

    /**
     * Writing id overwrites width, so a later setWidth is the only way to make the two differ.
     */
    public void setId(int id) {
        this.id = id;
        this.width = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException {
        LineSegment bean = new LineSegment();
        if (jsonArray.length() >= 1) {
            bean.setId(jsonArray.getInt(0));
        }
        if (jsonArray.length() >= 2) {
            bean.setColor(jsonArray.getString(1));
        } else {
            // Without a second entry the color defaults to "black"; for example, [3] gives id 3,
            // width 3, color "black" and type 0.
            bean.setColor("black");
        }
        if (jsonArray.length() >= 3) {
            bean.setType(jsonArray.getInt(2));
        }
        return bean;
    }
}
