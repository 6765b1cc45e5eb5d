/*
 * Extracts text-tool settings from a JSON array. An integer and a color come from a two-item array
 * at index 4. The text comes from index 6, which may be a plain string or an array whose second
 * item is the text. Fields that are not found keep their defaults.
 */
package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

public class TextToolOptionsBean extends BaseSocketEventFactory {
    private int first;

    private String color;

    public String text;

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException {
        TextToolOptionsBean bean = new TextToolOptionsBean();
        if (jsonArray.length() >= 5 && jsonArray.get(4) instanceof JSONArray) {
            JSONArray jo = (JSONArray) jsonArray.get(4);
            // Any other length at index 4 leaves first at 0 and color null.
            if (jo.length() == 2) {
                bean.setFirst(jo.getInt(0));
                bean.setColor(jo.getString(1));
            }
        }
        if (jsonArray.length() >= 7) {
            if (jsonArray.get(6) instanceof JSONArray) {
                JSONArray jo = (JSONArray) jsonArray.get(6);
                // Only item 1 is taken; item 0 and any later items are ignored.
                if (jo.length() >= 2) {
                    bean.text = jo.getString(1);
                }
            } else if (jsonArray.get(6) instanceof String){
                bean.text = jsonArray.getString(6);
            }
        }
        return bean;
    }
}
