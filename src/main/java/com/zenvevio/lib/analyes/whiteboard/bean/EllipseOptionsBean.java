/*
 * Turns the ellipse action's JSON array into a bean by position: index 0 goes to first, 1 to
 * second, 2 to three and 3 to third. Any missing trailing entries keep their defaults.
 */
package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Options of the "ellipse" action: [width, filled (0 outline / 1 filled), color, circle (0 ellipse / 1 circle)].
 */
public class EllipseOptionsBean extends BaseSocketEventFactory {
    private int first;
    private int second;
    private String three;
    private int third;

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

    public String getThree() {
        return three;
    }

    public void setThree(String three) {
        this.three = three;
    }

    public int getThird() {
        return third;
    }

    public void setThird(int third) {
        this.third = third;
    }

    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException {
        EllipseOptionsBean bean = new EllipseOptionsBean();
        // Each index is read only when the array reaches it; getInt and getString throw
        // JSONException when an entry that is present has the wrong type.
        if (jsonArray.length() >= 1) {
            bean.setFirst(jsonArray.getInt(0));
        }
        if (jsonArray.length() >= 2) {
            bean.setSecond(jsonArray.getInt(1));
        }
        if (jsonArray.length() >= 3) {
            bean.setThree(jsonArray.getString(2));
        } else {
            // A missing color falls back to "black"; for example, [2, 1] gives first 2, second 1,
            // three "black" and third 0.
            bean.setThree("black");
        }
        if (jsonArray.length() >= 4) {
            bean.setThird(jsonArray.getInt(3));
        }
        return bean;
    }
}
