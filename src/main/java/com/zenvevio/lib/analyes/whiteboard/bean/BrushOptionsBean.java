/*
 * Builds brush options from a JSON array laid out as [radius, color], and falls back to the color
 * #56BEFF when the color element is absent.
 */
package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

public class BrushOptionsBean extends BaseSocketEventFactory {
    int brushRadius;
    String brushColor;//#56BEFF

    public String getBrushColor() {
        return brushColor;
    }

    public void setBrushColor(String brushColor) {
        this.brushColor = brushColor;
    }

    public int getBrushRadius() {
        return brushRadius;
    }

    public void setBrushRadius(int brushRadius) {
        this.brushRadius = brushRadius;
    }

    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException {
        BrushOptionsBean bean = new BrushOptionsBean();
        // A one-element array still sets the radius but takes the default color, and an empty
        // array leaves the radius at 0.
        if (jsonArray.length() >= 2) {
            bean.setBrushColor(jsonArray.getString(1));
        } else {
            bean.setBrushColor("#56BEFF");
        }
        if (jsonArray.length() >= 1) {
            bean.setBrushRadius(jsonArray.getInt(0));
        }
        return bean;
    }
}
