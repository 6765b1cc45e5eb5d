/*
 * A plain holder of the five bridge-frame fields with JSON conversion both ways. toJson writes one
 * frame for the page, and toArrayList turns the array text the page returns into frames. Both use
 * the same key constants, so a renamed key changes writing and reading together.
 */
package com.zenvevio.lib.zml;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One JS bridge frame: a call carries handlerName, data and callbackId; a reply carries responseId
 * and responseData. Same JSON form as the windvane BridgeMessage.
 */
public class Message {

    private static final String CALLBACK_ID_STR = "callbackId";
    private static final String RESPONSE_ID_STR = "responseId";
    private static final String RESPONSE_DATA_STR = "responseData";
    private static final String DATA_STR = "data";
    private static final String HANDLER_NAME_STR = "handlerName";

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    /**
     * Null fields are left out of the JSON.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(CALLBACK_ID_STR, getCallbackId());
            jsonObject.put(DATA_STR, getData());
            jsonObject.put(HANDLER_NAME_STR, getHandlerName());
            jsonObject.put(RESPONSE_DATA_STR, getResponseData());
            jsonObject.put(RESPONSE_ID_STR, getResponseId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A reply with responseId "7" and responseData "ok" gives an object with just those two
        // keys.
        return jsonObject.toString();
    }

    /**
     * Parses the JSON array the page hands back from its queue. Nested JSON values in data or
     * responseData arrive as their text.
     */
    public static List<Message> toArrayList(String jsonStr) {
        List<Message> list = new ArrayList<Message>();
        // null or empty text gives an empty list without parsing.
        if (TextUtils.isEmpty(jsonStr)) {
            return list;
        }
        try {
            // Text that is not a JSON array throws and gives an empty list.
            JSONArray jsonArray = new JSONArray(jsonStr);
            // Frames keep the array's order.
            for (int i = 0; i < jsonArray.length(); i++) {
                Message m = new Message();
                // An element that is not an object throws and ends the loop, so the list keeps
                // only the frames before it.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // has() keeps absent keys null instead of throwing; getString turns other values
                // to text, so callbackId 5 becomes "5".
                m.setHandlerName(jsonObject.has(HANDLER_NAME_STR) ? jsonObject.getString(HANDLER_NAME_STR) : null);
                m.setCallbackId(jsonObject.has(CALLBACK_ID_STR) ? jsonObject.getString(CALLBACK_ID_STR) : null);
                m.setResponseData(jsonObject.has(RESPONSE_DATA_STR) ? jsonObject.getString(RESPONSE_DATA_STR) : null);
                m.setResponseId(jsonObject.has(RESPONSE_ID_STR) ? jsonObject.getString(RESPONSE_ID_STR) : null);
                m.setData(jsonObject.has(DATA_STR) ? jsonObject.getString(DATA_STR) : null);
                list.add(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Always non-null, whatever the input.
        return list;
    }

    /**
     * Lists all five fields, with nulls shown as null.
     */
    @Override
    public String toString() {
        return "Message{callbackId='" + callbackId + "', responseId='" + responseId
                + "', responseData='" + responseData + "', data='" + data
                + "', handlerName='" + handlerName + "'}";
    }
}
