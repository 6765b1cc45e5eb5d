/*
 * Parses star options from a JSON array laid out as [radius, color, sincere]. Missing integer
 * elements stay 0 and a missing color defaults to black, so any array length, including zero,
 * yields a bean.
 */
package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

public class StarOptionsBean extends BaseSocketEventFactory {
    int starRadius;
    String starColor;
    private int sincere;

    public int getSincere() {
        return sincere;
    }

    public void setSincere(int sincere) {
        this.sincere = sincere;
    }

    public int getStarRadius() {
        return starRadius;
    }

    public void setStarRadius(int starRadius) {
        this.starRadius = starRadius;
    }

    public String getStarColor() {
        return starColor;
    }

    public void setStarColor(String starColor) {
        this.starColor = starColor;
    }

    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException {
        StarOptionsBean bean = new StarOptionsBean();
        if (jsonArray.length() >= 1) {
            bean.setStarRadius(jsonArray.getInt(0));
        }
        // With a single element such as [5], the radius becomes 5, the color black and sincere 0.
        if (jsonArray.length() >= 2) {
            bean.setStarColor(jsonArray.getString(1));
        } else {
            bean.setStarColor("black");
        }
        if (jsonArray.length() >= 3) {
            // Index 2 must be readable as an integer, or getInt throws JSONException.
            bean.setSincere(jsonArray.getInt(2));
        }
        return bean;
    }
}
