/*
 * Reads an eraser radius from the first element of a JSON array; with an empty array the radius
 * stays 0.0.
 */
package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

public class EraserOptionsBean extends BaseSocketEventFactory {
    double eraserRadius;

    public double getEraserRadius() {
        return eraserRadius;
    }

    public void setEraserRadius(double eraserRadius) {
        this.eraserRadius = eraserRadius;
    }

    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException {
        EraserOptionsBean bean = new EraserOptionsBean();
        if(jsonArray.length()>=1){
            // getDouble throws JSONException if element 0 cannot be read as a number, and that
            // exception passes to the caller.
            bean.setEraserRadius(jsonArray.getDouble(0));
        }

        return bean;
    }
}
