/*
 * Its factory ignores the array and always returns null, so callers receive no bean for this
 * event.
 */
package com.zenvevio.lib.analyes.whiteboard.bean;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;

import org.json.JSONArray;
import org.json.JSONException;

public class ShapeEndBean extends BaseSocketEventFactory {

    @Override
    public BaseSocketEventFactory create(JSONArray jsonArray) throws JSONException {

        return null;
    }
}
