/*
 * Parses rectangle options from a JSON array laid out as [first, second, color, third]. Each
 * element is read only if the array is long enough, so integers missing from the end stay 0 and a
 * missing color becomes black.
 */
package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

public class RectangleOptionsBean extends BaseSocketEventFactory {
    private String color;
    private int first;
    private int second;
    private int third;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getThird() {
        return third;
    }

    public void setThird(int third) {
        this.third = third;
    }

    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException {
        RectangleOptionsBean bean = new RectangleOptionsBean();
        // The checks are independent and ascending, so a 2-element array sets first and second,
        // uses black for the color and leaves third at 0.
        if (jsonArray.length() >= 1) {
            bean.setFirst(jsonArray.getInt(0));
        }
        if (jsonArray.length() >= 2) {
            bean.setSecond(jsonArray.getInt(1));
        }
        if (jsonArray.length() >= 3) {
            bean.setColor(jsonArray.getString(2));
        } else {
            bean.setColor("black");
        }
        // third sits after the color at index 3, not next to the other integers.
        if (jsonArray.length() >= 4) {
            bean.setThird(jsonArray.getInt(3));
        }
        return bean;
    }
}
