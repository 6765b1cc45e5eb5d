/*
 * Reads one integer from the first element of a JSON array into first, leaving it at 0 when the
 * array is empty or that element is null.
 */
package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

public class EraserRectangle extends BaseSocketEventFactory {
    private int first;

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException {
        EraserRectangle bean = new EraserRectangle();
        // A JSON null prints as the text null, so this test skips it instead of letting getInt
        // throw.
        if (jsonArray.length() >= 1 && !"null".equals(jsonArray.get(0).toString())) {
            bean.setFirst(jsonArray.getInt(0));
        }

        return bean;
    }
}
