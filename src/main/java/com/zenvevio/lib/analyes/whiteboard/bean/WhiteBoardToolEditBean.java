/*
 * Parses a drawn stroke from a JSON array: pen width and color from index 4, and from index 6 a
 * mark flag and a point list rounded to two decimals. penWidth and penColor are inherited from
 * BaseSocketEventFactory. Missing parts leave defaults, and points stays null.
 */
package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class WhiteBoardToolEditBean extends BaseSocketEventFactory {

    public boolean isMark;
    public float[] points;

    private ArrayList<Integer> markInfoList;

    public ArrayList<Integer> getMarkInfoList() {
        return markInfoList;
    }

    public void setMarkInfoList(ArrayList<Integer> markInfoList) {
        this.markInfoList = markInfoList;
    }

    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException {
        WhiteBoardToolEditBean bean = new WhiteBoardToolEditBean();
        if (jsonArray.length() >= 5 && jsonArray.get(4) instanceof JSONArray) {
            JSONArray jo = (JSONArray) jsonArray.get(4);
            // A two-item pen array is [width, color]; a four-item one holds the width at 0 and the
            // color at 2; any other length sets neither.
            if (jo.length() == 2) {
                bean.penWidth = jo.getInt(0);
                bean.penColor = jo.getString(1);
            } else if (jo.length() == 4) {
                bean.penWidth = jo.getInt(0);
                bean.penColor = jo.getString(2);
            }
        }
        if (jsonArray.length() >= 7 && jsonArray.get(6) instanceof JSONArray) {
            JSONArray jo = (JSONArray) jsonArray.get(6);
            if (jo.length() >= 3) {
                bean.isMark = jo.getInt(2) == 1;
            }
            if (jo.length() >= 2) {
                // Item 1 must be an array; any other value makes this cast throw
                // ClassCastException.
                JSONArray array = (JSONArray) jo.get(1);
                bean.points = new float[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    // Scales by 100, rounds and divides back: 3.14159 gives 314.159, which rounds
                    // to 314 and is stored as 3.14.
                    bean.points[i] = Math.round((float)array.getDouble(i)*100)/100f;
                }
            }
        }
        return bean;
    }
}
