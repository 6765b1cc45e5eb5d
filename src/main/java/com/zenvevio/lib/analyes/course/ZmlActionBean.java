/*
 * Parses the JSON array of a zml action into a bean: element 0 becomes the action name, and
 * element 1 is stored both as data and as jsonObject.
 */
package com.zenvevio.lib.analyes.course;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;

/**
 * Options of a "zmlMessage" whiteboard action: the zml action name, its typed data (number, object or a bean)
 * and the raw JSON value it came from.
 */
public class ZmlActionBean extends BaseSocketEventFactory {
    private String action;
    private Object data;
    private Object jsonObject;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(Object jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) {
        ZmlActionBean bean = new ZmlActionBean();
        // Reads through opt and optString, so unlike the shape beans this create never throws on a
        // wrong type, and a missing element leaves its field null.
        if (jsonArray.length() >= 1) {
            bean.setAction(jsonArray.optString(0));
        }
        if (jsonArray.length() >= 2) {
            // Both fields receive the same object, so jsonObject still holds the parsed value if
            // data is replaced later.
            bean.setJsonObject(jsonArray.opt(1));
            bean.setData(jsonArray.opt(1));
        }
        return bean;
    }
}
